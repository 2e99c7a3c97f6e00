/*
 * Plays the sound chosen on the home grid: the "position" extra indexes three parallel arrays for
 * the title, the caption and the raw audio. The player is created and prepared in onCreate, but
 * sound starts only when the play button is tapped. Each tap toggles between play and pause,
 * refreshes the total time and calls primarySeekBarProgressUpdater, which while playing re-posts
 * itself every second to move the seek bar and the elapsed-time text. Touching the seek bar while
 * playing jumps playback, and onDestroy releases the player and removes the pending tick.
 */
package com.melrivik.efeksuarabinatang;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SongPlay_Activity extends Activity {

	TextView txttitle, txtsong, txtstarttime, txtendtime;
	SeekBar seekbar;
	ImageView imgplay, imgabout, imgdownload;
	ImageView imghome;
	private AdView mAdView;
	/** Handler to update UI timer, progress bar etc,. */
	private final Handler handler = new Handler();

	int position;
	private MediaPlayer mediaPlayer;
	/**
	 * Set from getDuration on each play tap and zero before the first tap; the seek handler only
	 * uses it while playing, which needs that tap first.
	 */
	private int mediaFileLengthInMilliseconds;

	/**
	 * The three arrays have 23 entries each, are index-aligned and follow the tile order in
	 * MainActivity, so adding a sound means adding it at the same index in all of them.
	 */
	public static String[] song_heading = { "Anak Ayam", "Ayam Berkokok",
		"Burung Anis Kembang", "Burung Beo", "Burung Ciblek",
		"Burung Cucak Rowo", "Burung Decu", "Burung Gagak",
		"Burung Kenari", "Burung Kepodang", "Burung Murai",
		"Burung Poksay", "Jangkrik", "Kambing", "Katak", "Kucing",
		"Kuda", "Tokek", "Alarm", "Ice Cream Walls", "Kuntilanak",
		"Sari Roti", "Sirine Polisi" };

	public static String[] song_lyrics = { "Efek Suara Anak Ayam",
		"Efek Suara Ayam Berkokok", "Efek Suara Burung Anis Kembang",
		"Efek Suara Burung Beo", "Efek Suara Burung Ciblek",
		"Efek Suara Burung Cucak Rowo", "Efek Suara Burung Decu",
		"Efek Suara Burung Gagak", "Efek Suara Burung Kenari",
		"Efek Suara Burung Kepodang", "Efek Suara Burung Murai",
		"Efek Suara Burung Poksay", "Efek Suara Jangkrik",
		"Efek Suara Kambing", "Efek Suara Katak", "Efek Suara Kucing",
		"Efek Suara Kuda", "Efek Suara Tokek", "Efek Suara Alarm",
		"Efek Suara Ice Cream Walls", "Efek Suara Kuntilanak",
		"Efek Suara Sari Roti", "Efek Suara Sirine Polisi" };

	public static int[] song_playlist = { R.raw.lagu1, R.raw.lagu2,
		R.raw.lagu3, R.raw.lagu4, R.raw.lagu5, R.raw.lagu6, R.raw.lagu7,
		R.raw.lagu8, R.raw.lagu9, R.raw.lagu10, R.raw.lagu11,
		R.raw.lagu12, R.raw.lagu13, R.raw.lagu14, R.raw.lagu15,
		R.raw.lagu16, R.raw.lagu17, R.raw.lagu18, R.raw.lagu19,
		R.raw.lagu20, R.raw.lagu21, R.raw.lagu22, R.raw.lagu23 };

	/**
	 * The tick currently queued on the handler; it is kept so it can be removed before a new one
	 * is posted and in onDestroy.
	 */
	Runnable notification;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songplay_activity);
		
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		
		txttitle = (TextView) findViewById(R.id.text_heading);
		txtsong = (TextView) findViewById(R.id.text_songyrics);
		txtstarttime = (TextView) findViewById(R.id.xstarttimer);
		txtendtime = (TextView) findViewById(R.id.xendtimer);
		seekbar = (SeekBar) findViewById(R.id.seekBar1);
		imgplay = (ImageView) findViewById(R.id.imgbtnplypause);
		imgabout = (ImageView) findViewById(R.id.about_uspla);
		imghome = (ImageView) findViewById(R.id.ximgvwHome);
		
		/*for playlist*/
		Intent i = getIntent();
		// The position must be 0 to 22 to index the three arrays below.
		position = i.getExtras().getInt("position");

		txttitle.setText(song_heading[position]);
		// fromHtml followed by toString turns the caption into plain text with any markup removed.
		String formattedString = Html.fromHtml(
				song_lyrics[position]).toString();
		txtsong.setText(formattedString);

		// MediaPlayer.create returns a player that is already prepared, so start can be called
		// from the first tap.
		mediaPlayer = MediaPlayer.create(SongPlay_Activity.this,
				song_playlist[position]);
		// play only installs the button listener, so no sound plays until the user taps.
		play();

		imgabout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intentabo = new Intent(getApplicationContext(),
						About_Activity.class);
				startActivity(intentabo);
			}
		});
			
		imghome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
			
		seekbar.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(mediaPlayer.isPlaying()){
					SeekBar sb = (SeekBar)v;
					// Integer math: a length of 12000 ms gives 120 ms per step, and progress 40
					// seeks to 4800 ms.
					int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100)
							* sb.getProgress();
					mediaPlayer.seekTo(playPositionInMillisecconds);
				}
				// Returning false lets the SeekBar still handle the touch and move its thumb.
				return false;
			}
		});

		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				// The buffered percent goes to the secondary bar on the same 0–100 scale as the
				// primary progress.
				seekbar.setSecondaryProgress(percent);
			}
		});

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// After completion the player is no longer playing, so the next queued tick
				// updates once and does not post another.
				imgplay.setImageResource(R.drawable.play_btn);
			}
		});


	}//ENd of Oncreate


	public void play() {

		imgplay.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds
				
				// For example, 75000 ms gives 15 seconds and 1 minute, shown as "01.15".
				int dursec = (mediaFileLengthInMilliseconds / 1000) % 60;
				int durmin = (mediaFileLengthInMilliseconds / (1000 * 60)) % 60;
				txtendtime.setText("0" + durmin + "." + pad(dursec));
				
				if (!mediaPlayer.isPlaying()) {
					
					mediaPlayer.start();
					imgplay.setImageResource(R.drawable.pause_btn);
					// Stops the blinking that pausing started on the elapsed time.
					txtstarttime.clearAnimation();

				} else {

					mediaPlayer.pause();
					// While paused, the elapsed time fades from invisible to visible every 100 ms,
					// 20 ms after start, and repeats until the next play tap clears it.
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(100); //--- how long is the duration of the animation in milliseconds
					anim.setStartOffset(20); //--- delay in milliseconds before the animation starts
					anim.setRepeatCount(Animation.INFINITE); //--- the number of time to repeat the animation
					txtstarttime.startAnimation(anim);	
					imgplay.setImageResource(R.drawable.play_btn);

				}

				primarySeekBarProgressUpdater();

			}

		});

	}

	/**
	 * Method which updates the SeekBar primary progress by current song playing
	 * position
	 */
	private void primarySeekBarProgressUpdater() {
		// Progress is the percentage played; for example, 3000 ms into a 12000 ms sound gives 25.
		seekbar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100));

		if (mediaPlayer.isPlaying()) {
			// This re-posts itself every second while playing. A tick still queued from an
			// earlier tap is removed first, so at most one is pending and onDestroy can remove it.
			handler.removeCallbacks(notification);
			notification = new Runnable() {
				public void run() {
					primarySeekBarProgressUpdater();
					int left = mediaPlayer.getCurrentPosition();
					int lfts = (left / 1000) % 60;
					int lftm = (left / (1000 * 60)) % 60;
					txtstarttime.setText("0" + lftm + "." + pad(lfts));
				}
			};
			handler.postDelayed(notification, 1000);
		}
	}

	/**
	 * Pads seconds to two digits; 7 becomes "07" and 42 stays "42".
	 */
	private Object pad(int value) {
		return (value >= 10) ? String.valueOf(value) : "0" + String.valueOf(value);
	}

	@Override
	public void onDestroy() {
		// The player is stopped and released when the screen is destroyed.
		super.onDestroy();
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		// The handler and onDestroy both run on the main thread, so no queued tick can run between
		// nulling the player and this removal.
		handler.removeCallbacks(notification);
	}
}
