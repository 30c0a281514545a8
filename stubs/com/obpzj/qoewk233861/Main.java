// Stand-in for an ad service: it takes the calls and shows no ad.
package com.obpzj.qoewk233861;

import android.app.Activity;

public class Main {

	public Main(Activity activity) {}
	public void start360BannerAd(Activity activity) {}
}
