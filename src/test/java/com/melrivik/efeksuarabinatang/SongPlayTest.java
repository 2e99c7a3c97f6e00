/*
 * Drives SongPlay_Activity, opened the same way a tile tap on MainActivity opens it. It checks
 * each position's title, lyrics and data source, then play and pause with elapsed time and seek
 * bar progress. It also checks seeking by touch and the release of the player when the screen is
 * destroyed. Robolectric's media player decodes nothing, so every clip is first registered with a
 * 5000 ms length. Time advances only as the main looper is idled with idleFor.
 */
package com.melrivik.efeksuarabinatang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SongPlayTest {

	/**
	 * At 5 s per clip, each second of play is 20 percent of the seek bar.
	 */
	private static final int CLIP_MS = 5000;

	@Before
	public void tellTheHostEachClip() {
		// the host's media engine plays no files: it is told each clip's length
		for (int clip : SongPlay_Activity.song_playlist) {
			// The second argument is the preparation delay; 0 lets prepare complete at once.
			ShadowMediaPlayer.addMediaInfo(source(clip), new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
		}
	}

	private static DataSource source(int clip) {
		// Must equal the android.resource address built from the package and raw id that the
		// activity sets, or no clip length is found for it.
		return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + clip);
	}

	/** Opens the sound screen as a tap on tile {@code position} of the main screen does. */
	private static ActivityController<SongPlay_Activity> open(int position) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.gridlsv.performItemClick(main.gridlsv.getChildAt(0), position, position);
		return Robolectric.buildActivity(SongPlay_Activity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	private static MediaPlayer player(SongPlay_Activity song) {
		// Reads the private field named mediaPlayer by reflection; renaming that field breaks this
		// helper.
		return ReflectionHelpers.getField(song, "mediaPlayer");
	}

	private static int shownPicture(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static void idle(long ms) {
		// Advances the looper's clock by ms and runs every task due within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void showsAndLoadsTheChosenSound() {
		for (int position : new int[] { 1, 22 }) {
			SongPlay_Activity song = open(position).get();
			assertEquals(SongPlay_Activity.song_heading[position], song.txttitle.getText().toString());
			assertEquals(SongPlay_Activity.song_lyrics[position], song.txtsong.getText().toString());
			assertEquals(source(SongPlay_Activity.song_playlist[position]), shadowOf(player(song)).getDataSource());
			assertTrue(song.findViewById(R.id.adView) instanceof AdView);
		}
	}

	@Test
	public void playPauseShowsLengthProgressAndTheRightButton() {
		SongPlay_Activity song = open(0).get();
		assertFalse(player(song).isPlaying());

		song.imgplay.performClick();
		assertTrue(player(song).isPlaying());
		// End time reads minutes.seconds, so 5000 ms shows as 00.05.
		assertEquals("00.05", song.txtendtime.getText().toString());
		assertEquals(R.drawable.pause_btn, shownPicture(song.imgplay));
		idle(1000);
		// After 1000 ms the progress is 1000 / 5000 × 100 = 20 and the start time shows 00.01.
		assertEquals(20, song.seekbar.getProgress());
		assertEquals("00.01", song.txtstarttime.getText().toString());
		idle(1000);
		assertEquals(40, song.seekbar.getProgress());
		assertEquals("00.02", song.txtstarttime.getText().toString());

		song.imgplay.performClick();
		assertFalse(player(song).isPlaying());
		// While paused, the start-time label carries an animation, which the next resume must
		// clear.
		assertNotNull(song.txtstarttime.getAnimation());
		assertEquals(R.drawable.play_btn, shownPicture(song.imgplay));

		song.imgplay.performClick();
		assertNull(song.txtstarttime.getAnimation());
		// After the full clip length playback has ended and the button is back to play.
		idle(CLIP_MS);
		assertFalse(player(song).isPlaying());
		assertEquals(R.drawable.play_btn, shownPicture(song.imgplay));
	}

	/** A tap on the bar's middle, as a finger gives it. */
	private static void touchMiddle(SongPlay_Activity song) {
		long now = SystemClock.uptimeMillis();
		// The bar's centre; with a 100-step bar this lands near progress 50.
		float x = song.seekbar.getWidth() / 2f, y = song.seekbar.getHeight() / 2f;
		song.seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		song.seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		idle(0);
	}

	@Test
	public void touchingTheBarSeeksOnlyWhilePlaying() {
		SongPlay_Activity song = open(0).get();
		song.imgplay.performClick();
		song.imgplay.performClick();
		touchMiddle(song);
		// A touch while paused must leave the player at 0 ms.
		assertEquals(0, player(song).getCurrentPosition());

		song.imgplay.performClick();
		touchMiddle(song);
		assertTrue(song.seekbar.getProgress() > 0);
		// The seek target is 5000 / 100 = 50 ms per step, so a progress of 50 seeks to 2500 ms.
		assertEquals(CLIP_MS / 100 * song.seekbar.getProgress(), player(song).getCurrentPosition());
	}

	@Test
	public void homeGoesBackAndLeavingReleasesThePlayerWithNoTickLeft() {
		ActivityController<SongPlay_Activity> screen = open(0);
		SongPlay_Activity song = screen.get();
		MediaPlayer player = player(song);
		// play, pause and play again within one second queue a second tick
		song.imgplay.performClick();
		song.imgplay.performClick();
		song.imgplay.performClick();
		song.imghome.performClick();
		assertTrue(song.isFinishing());

		screen.pause().stop().destroy();
		// After destroy, the player must be released and the field set to null.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertNull(player(song));
		// Runs past any tick still queued, so a tick that touched the released player would throw
		// and fail the test.
		idle(2000);
	}

	@Test
	public void aboutIconOpensTheAboutScreen() {
		SongPlay_Activity song = open(0).get();
		song.imgabout.performClick();
		assertEquals(About_Activity.class.getName(), shadowOf(song).getNextStartedActivity().getComponent().getClassName());
	}
}
