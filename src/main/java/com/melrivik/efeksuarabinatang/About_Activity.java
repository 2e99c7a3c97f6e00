/*
 * Shows the about layout without a title bar; the no-title request is made before setContentView,
 * since window features must be requested before content is set.
 */
package com.melrivik.efeksuarabinatang;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class About_Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
	}
}
