// Stand-in for the ad service's full-screen ad: the real ad library is not part of this build.
// It reaches no network, so an ad never loads and there is nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		// no ad service here: the unit id is not used
	}

	public void loadAd(AdRequest request) {
		// no ad service here: nothing is loaded
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		// never loaded, so never shown
	}
}
