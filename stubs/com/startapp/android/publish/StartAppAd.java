// Stand-in for an ad service: it takes the calls and shows no ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {}
	public void showAd() {}
	public void loadAd() {}
	public static void showSlider(Activity activity) {}
}
