// Stand-in for the ad service's banner view: the real ad library is not part of this build.
// Layouts can hold it; it reaches no network and shows no ad, only its empty space.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// no ad service here: nothing is loaded
	}
}
