// Stand-in for an ad service: it takes the calls and shows no ad.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

	public enum LOG_TYPE { DEBUG }

	public enum AD_UNITS { INTERSTITIAL, NATIVE_ADS, STICKEEZ }

	public enum EStickeezPosition { BOTTOM_RIGHT }

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {}
	public static void showStickee(Activity activity) {}
	public static void setStickeezPosition(EStickeezPosition position) {}
	public static void showInterstitial(Activity activity, Object callback) {}
}
