/*
 * Drives MainActivity under Robolectric through its grid, its about and share icons and its Back
 * key. It reads the activity's fields adapter, gridlsv, imgabout and imgshare directly. The tiles
 * must show pictures gambar1 to gambar23 and names that match SongPlay_Activity.song_heading. The
 * tests also check that column count and cell size come from the photo_size and photo_spacing
 * dimensions, and that tapping a tile passes its position to the sound screen. Back must open a
 * quit dialog: Yes finishes the activity and No opens the app's rating page.
 */
package com.melrivik.efeksuarabinatang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * A field initializer, so JUnit's new instance per test gives every test its own fully set-up
	 * activity.
	 */
	private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void gridShowsTheTwentyThreeTilesInOrderWithTheirOwnPictureAndName() {
		assertTrue(main.findViewById(R.id.adView) instanceof AdView);
		assertEquals(23, main.adapter.getCount());
		for (int i = 0; i < 23; i++) {
			View tile = main.adapter.getView(i, null, main.gridlsv);
			BitmapDrawable picture = (BitmapDrawable) ((ImageView) tile.findViewById(R.id.item_image)).getDrawable();
			// Tile i must show drawable gambar(i+1), so tile 0 shows gambar1; getCreatedFromResId
			// reports which resource the bitmap was decoded from.
			int gambar = main.getResources().getIdentifier("gambar" + (i + 1), "drawable", main.getPackageName());
			assertEquals(gambar, shadowOf(picture.getBitmap()).getCreatedFromResId());
			// the sound screen indexes its arrays with the tile's position
			assertEquals(SongPlay_Activity.song_heading[i], ((TextView) tile.findViewById(R.id.item_text)).getText().toString());
		}
		// Pins both ends of the list, so a reordered or shortened array fails here.
		assertEquals("Anak Ayam", SongPlay_Activity.song_heading[0]);
		assertEquals("Sirine Polisi", SongPlay_Activity.song_heading[22]);
	}

	@Test
	public void layoutSetsColumnCountAndSquareCellsFromPhotoSizeAndSpacing() {
		int size = main.getResources().getDimensionPixelSize(R.dimen.photo_size);
		int spacing = main.getResources().getDimensionPixelSize(R.dimen.photo_spacing);
		int width = main.gridlsv.getWidth();
		// Integer division: for example, a width of 480 with size plus spacing of 110 gives 4
		// columns.
		int columns = width / (size + spacing);
		assertTrue(columns > 0);
		assertEquals(columns, main.adapter.getNumColumns());
		View firstTile = main.gridlsv.getChildAt(0);
		// Each cell is the column width minus spacing; with 480 and 4 columns that is 120 minus
		// spacing, the same as the cell's width, so cells are square.
		assertEquals(width / columns - spacing, firstTile.getHeight());
		assertEquals(firstTile.getWidth(), firstTile.getHeight());

		// Only create(), so the grid gets no real layout pass and layOut supplies each width by
		// hand.
		MainActivity unlaid = Robolectric.buildActivity(MainActivity.class).create().get();
		layOut(unlaid, 0);
		// A zero width must leave the column count at 0.
		assertEquals(0, unlaid.adapter.getNumColumns());
		layOut(unlaid, 5 * (size + spacing));
		assertEquals(5, unlaid.adapter.getNumColumns());
		// With width exactly 5 × (size + spacing), the cell height is that width divided by 5
		// minus spacing, which is exactly size.
		assertEquals(size, unlaid.adapter.getView(0, null, unlaid.gridlsv).getLayoutParams().height);
	}

	/**
	 * Measures and lays out the grid at the given width with a fixed 800 px height, then fires the
	 * global-layout callbacks by hand, because nothing else would run them here.
	 */
	private static void layOut(MainActivity activity, int width) {
		activity.gridlsv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		activity.gridlsv.layout(0, 0, width, 800);
		activity.gridlsv.getViewTreeObserver().dispatchOnGlobalLayout();
	}

	@Test
	public void tappingATileOpensTheSoundScreenAtItsPosition() {
		for (int position : new int[] { 0, 17 }) {
			// The clicked view is always the first child; only the position and id, both set to
			// position, change between rounds.
			main.gridlsv.performItemClick(main.gridlsv.getChildAt(0), position, position);
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(SongPlay_Activity.class.getName(), started.getComponent().getClassName());
			// The -1 default makes a missing "position" extra fail rather than read as tile 0.
			assertEquals(position, started.getIntExtra("position", -1));
		}
	}

	@Test
	public void aboutIconOpensTheAboutScreen() {
		main.imgabout.performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(About_Activity.class.getName(), started.getComponent().getClassName());
		About_Activity about = Robolectric.buildActivity(About_Activity.class, started).setup().get();
		assertEquals(about.getString(R.string.about_text), ((TextView) shadowOf(about).getContentView()).getText().toString());
	}

	@Test
	public void shareIconSendsTheStoreLink() {
		main.imgshare.performClick();
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		// Only checks that the shared text contains the app's store address, so extra wording
		// around it is allowed.
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)
				.contains("https://play.google.com/store/apps/details?id=com.melrivik.efeksuarabinatang"));
	}

	private AlertDialog pressBack() {
		// True means the activity consumed Back; the dialog it showed is then the latest one
		// Robolectric recorded.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles so any work posted by the button's handler runs before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksBeforeQuittingAndYesFinishes() {
		// Keys other than Back must pass through unconsumed and show no dialog.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		AlertDialog dialog = pressBack();
		assertEquals(main.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertFalse(main.isFinishing());
		// the stand-in interstitial never loads, so Yes only finishes
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void rateAppOpensTheMarketOrElseTheWebStorePage() {
		String market = "market://details?id=com.melrivik.efeksuarabinatang";
		String web = "http://play.google.com/store/apps/details?id=com.melrivik.efeksuarabinatang";
		// With checkActivities on, starting an intent that no app resolves throws, so the rating
		// flow can find an unreachable address.
		shadowOf(main.getApplication()).checkActivities(true);
		// Only the web address resolves at first, so the market attempt cannot start and the web
		// page is expected.
		handle(web);
		click(pressBack(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Uri.parse(web), shadowOf(main).getNextStartedActivity().getData());

		// Once the market address also resolves, it is expected in preference to the web page.
		handle(market);
		click(pressBack(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Uri.parse(market), shadowOf(main).getNextStartedActivity().getData());
	}

	/** Makes an installed app take VIEW intents for this address. */
	private void handle(String address) {
		// A made-up store app registered for a VIEW intent on exactly this address.
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store.app";
		store.activityInfo.name = "store.app.View";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), store);
	}
}
