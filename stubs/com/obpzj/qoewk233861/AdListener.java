// Stand-in for an ad service: it takes the calls and shows no ad.
package com.obpzj.qoewk233861;

public interface AdListener {

	void onAdLoadingListener();
	void onAdLoadedListener();
	void noAdListener();
	void onAdShowing();
	void onCloseListener();
	void onAdClickedListener();
	void onAdCached(AdConfig.AdType type);
	void onAdError(String message);
	void onAdClosed();
	void onAdExpandedListner();
	void onIntegrationError(String error);
}
