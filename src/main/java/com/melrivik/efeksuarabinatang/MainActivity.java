/*
 * Builds the home screen: a grid of 23 icon-and-name tiles, banner and interstitial ads, an about
 * button and a share button. Tapping a tile opens SongPlay_Activity and passes only the tile's
 * index, so tile order must match the index-aligned arrays there. A global layout listener picks
 * the column count and tile height after the grid has a width. The Back key is intercepted to show
 * a quit dialog that either shows the interstitial (if loaded) and finishes, or opens the app's
 * store page.
 */
package com.melrivik.efeksuarabinatang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends Activity {

	private AdView mAdView;
	/**
	 * Holds the tiles in display order; an item's index here is the position later sent to the
	 * player screen.
	 */
	ArrayList<GridItem_Activity> gridArray = new ArrayList<GridItem_Activity>();
	GridView gridlsv;
	ImageView imgabout, imgshare;
	GridAdapter_Activity adapter;
	/**
	 * Loaded in onCreate but shown only from the quit dialog, which gives it time to finish
	 * loading while the user browses.
	 */
	private InterstitialAd mInterstitial;
	/**
	 * Pixel sizes read from dimension resources; together they decide how many columns fit in the
	 * grid's width.
	 */
	private int mPhotoSize, mPhotoSpacing;
	

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainscreen_activity);

		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		// For Interstitial
		mInterstitial = new InterstitialAd(this);
		// The ad unit id comes from a string resource; loading starts right away, and the quit
		// dialog checks isLoaded before showing the ad.
		mInterstitial.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
		mInterstitial.loadAd(new AdRequest.Builder().build());

		// All 23 drawables are decoded into full bitmaps up front, before the grid is built.
		Bitmap Icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar1);
		Bitmap Icon2 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar2);
		Bitmap Icon3 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar3);
		Bitmap Icon4 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar4);
		Bitmap Icon5 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar5);
		Bitmap Icon6 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar6);
		Bitmap Icon7 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar7);
		Bitmap Icon8 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar8);
		Bitmap Icon9 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar9);
		Bitmap Icon10 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar10);
		Bitmap Icon11 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar11);
		Bitmap Icon12 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar12);
		Bitmap Icon13 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar13);
		Bitmap Icon14 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar14);
		Bitmap Icon15 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar15);
		Bitmap Icon16 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar16);
		Bitmap Icon17 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar17);
		Bitmap Icon18 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar18);
		Bitmap Icon19 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar19);
		Bitmap Icon20 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar20);
		Bitmap Icon21 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar21);
		Bitmap Icon22 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar22);
		Bitmap Icon23 = BitmapFactory.decodeResource(getResources(), R.drawable.gambar23);
		

		// Entry n here must line up with index n of song_heading, song_lyrics and song_playlist in
		// SongPlay_Activity; for example, tapping position 12, "Jangkrik", plays R.raw.lagu13.
		gridArray.add(new GridItem_Activity(Icon1, "Anak Ayam"));
		gridArray.add(new GridItem_Activity(Icon2, "Ayam Berkokok"));
		gridArray.add(new GridItem_Activity(Icon3, "Burung Anis Kembang"));
		gridArray.add(new GridItem_Activity(Icon4, "Burung Beo"));
		gridArray.add(new GridItem_Activity(Icon5, "Burung Ciblek"));
		gridArray.add(new GridItem_Activity(Icon6, "Burung Cucak Rowo"));
		gridArray.add(new GridItem_Activity(Icon7, "Burung Decu"));
		gridArray.add(new GridItem_Activity(Icon8, "Burung Gagak"));
		gridArray.add(new GridItem_Activity(Icon9, "Burung Kenari"));
		gridArray.add(new GridItem_Activity(Icon10, "Burung Kepodang"));
		gridArray.add(new GridItem_Activity(Icon11, "Burung Murai"));
		gridArray.add(new GridItem_Activity(Icon12, "Burung Poksay"));
		gridArray.add(new GridItem_Activity(Icon13, "Jangkrik"));
		gridArray.add(new GridItem_Activity(Icon14, "Kambing"));
		gridArray.add(new GridItem_Activity(Icon15, "Katak"));
		gridArray.add(new GridItem_Activity(Icon16, "Kucing"));
		gridArray.add(new GridItem_Activity(Icon17, "Kuda"));
		gridArray.add(new GridItem_Activity(Icon18, "Tokek"));
		gridArray.add(new GridItem_Activity(Icon19, "Alarm"));
		gridArray.add(new GridItem_Activity(Icon20, "Ice Cream Walls"));
		gridArray.add(new GridItem_Activity(Icon21, "Kuntilanak"));
		gridArray.add(new GridItem_Activity(Icon22, "Sari Roti"));
		gridArray.add(new GridItem_Activity(Icon23, "Sirine Polisi"));
		
		gridlsv = (GridView) findViewById(R.id.gridview);
		imgabout = (ImageView) findViewById(R.id.about_us);
		imgshare = (ImageView) findViewById(R.id.shareimg);

		// The adapter gets the item list and the per-tile layout, and stores the column count and
		// tile height set later.
		adapter = new GridAdapter_Activity(this, R.layout.gridphoto_item, gridArray);
		gridlsv.setAdapter(adapter);

		mPhotoSize = getResources().getDimensionPixelSize(R.dimen.photo_size);
		mPhotoSpacing = getResources().getDimensionPixelSize(R.dimen.photo_spacing);

		// A ViewTreeObserver allows to register to be notified when the view tree is changed, before a draw
		gridlsv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// Sizing runs only while the adapter reports zero columns, so later layout passes
				// leave an already set count alone.
				if (adapter.getNumColumns() == 0) {
					// Integer division already drops the remainder, so floor changes nothing; for
					// example, width 720, size 100 and spacing 10 give 720 / 110 = 6 columns.
					final int numColumns = (int) Math.floor(gridlsv.getWidth() / (mPhotoSize + mPhotoSpacing));
					// Zero columns occurs when the grid is narrower than one tile plus spacing,
					// including before it is measured; skipping lets a later layout pass try
					// again.
					if (numColumns > 0) {
						// Each column gets an equal share of the width minus one spacing; with the
						// numbers above, 720 / 6 - 10 = 110 pixels, which also becomes the tile
						// height so tiles are square.
						final int columnWidth = (gridlsv.getWidth() / numColumns) - mPhotoSpacing;
						adapter.setNumColumns(numColumns);
						adapter.setItemHeight(columnWidth);
					}
				}
			}
		});

		gridlsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
				// The "position" key must match the key SongPlay_Activity reads with
				// getExtras().getInt.
				Intent intentplay = new Intent(getApplicationContext(), SongPlay_Activity.class);
				intentplay.putExtra("position", position);
				Log.e("position", "" + position);
				startActivity(intentplay);
			}
		});

		imgabout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intentabout = new Intent(getApplicationContext(), About_Activity.class);
				startActivity(intentabout);

			}
		});
		
		imgshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// Plain text containing the app's store link built from getPackageName(), handed
				// to whatever app the user picks for ACTION_SEND.
				sendIntent
						.putExtra(Intent.EXTRA_TEXT, "I Would Like to Share " + "With You." + "You Can Download This Application from PlayStore \n https://play.google.com/store/apps/details?id="+ getPackageName());
				sendIntent.setType("text/plain");
				startActivity(sendIntent);

			}
		});

	}
	
	/**
	 * Only the Back key is taken over; all other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
			
			alert.setTitle(getString(R.string.app_name));
			alert.setIcon(R.drawable.app_icon);
			alert.setMessage("Are You Sure You Want To Quit?");
			alert.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int whichButton) {
											// If the interstitial has not loaded yet, the app
											// quits without showing it.
											if (mInterstitial.isLoaded()) {
									            
												mInterstitial.show();
									        }
											// finish runs whether or not the ad was shown.
											finish();
								}
							});
			
			alert.setNegativeButton("Rate App",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									 	
									final String appName = getPackageName();

									try {
										// The market scheme opens the store app; if no activity
										// handles it, startActivity throws
										// ActivityNotFoundException and the catch opens the same
										// listing as a web page.
										startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
							        
									} catch (ActivityNotFoundException anfe) {
							        
										startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
									}
												}
							});
				
				alert.show();
				// Returning true consumes Back, so the activity stays open until the user chooses
				// Yes.
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
	}
}
