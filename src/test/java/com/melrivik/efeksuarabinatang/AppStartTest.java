/*
 * Checks the app's start under Robolectric. The first test resolves the launcher activity from the
 * manifest's launch intent and runs it. It expects a splash showing the app name that starts
 * nothing at first, then finishes no sooner than two seconds and starts MainActivity with 23
 * tiles. The second test expects Back during the splash to finish it with nothing started. Both
 * tests wait in real wall-clock time, sleeping and then idling the main looper so delayed work
 * runs.
 */
package com.melrivik.efeksuarabinatang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher activity that the manifest names shows the splash, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherShowsSplashThenOpensMainScreen() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		// The class comes from the launch intent rather than being named, so the test follows
		// whatever the manifest marks as launcher; asSubclass fails at once if that class is not
		// an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// Taken before setup so the later two-second bound counts from the splash's creation.
		long start = System.currentTimeMillis();
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

		TextView shown = (TextView) shadowOf(splash).getContentView();
		assertEquals(splash.getString(R.string.app_name), shown.getText().toString());
		assertNull(shadowOf(splash).peekNextStartedActivity());

		// Polls every 50 ms and idles the looper so posted runnables fire; the 10 s cap turns a
		// splash that never finishes into a failed assertion instead of a hang.
		while (!splash.isFinishing() && System.currentTimeMillis() - start < 10000) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(splash.isFinishing());
		assertTrue(System.currentTimeMillis() - start >= 2000);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		int tiles = ((GridView) main.findViewById(R.id.gridview)).getAdapter().getCount();
		assertEquals(23, tiles);
		System.out.println("Started " + launcher.getSimpleName() + ", then MainActivity with " + tiles + " tiles");
	}

	@Test
	public void backDuringTheSplashOpensNoMainScreen() throws Exception {
		Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
		splash.onBackPressed();
		// 2500 ms is past the two-second delay, so any delayed start would be recorded by now.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).peekNextStartedActivity());
	}
}
