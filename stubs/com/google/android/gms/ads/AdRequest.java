// Stand-in for the ad service's AdRequest: the real ad library is not part of this build.
// It carries nothing; the stand-in AdView and InterstitialAd take it and load no ad.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
