// Stand-in for an ad service: it takes the calls and shows no ad.
package com.obpzj.qoewk233861;

public interface EulaListener {

	void optinResult(boolean result);
	void showingEula();
}
