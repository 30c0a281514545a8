// Stand-in for an ad service: it takes the calls and shows no ad.
package com.appnext.appnextsdk;

import android.app.Activity;

public class Appnext {

	public Appnext(Activity activity) {}
	public void setAppID(String appId) {}
	public void showContextMenu() {}
	public void showMoreGames() {}
	public void showBubble() {}
}
