// Stand-in for an ad service: it takes the calls and shows no ad.
package com.obpzj.qoewk233861;

public class AdConfig {

	public enum EulaLanguage { ENGLISH }

	public enum AdType {}
	public static void setAppId(int appId) {}
	public static void setApiKey(String apiKey) {}
	public static void setEulaListener(EulaListener listener) {}
	public static void setAdListener(AdListener listener) {}
	public static void setCachingEnabled(boolean enabled) {}
	public static void setPlacementId(int placementId) {}
	public static void setEulaLanguage(EulaLanguage language) {}
}
