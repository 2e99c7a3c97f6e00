package com.melrivik.efeksuarabinatang;

import android.graphics.Bitmap;

/** One tile of the main screen's grid: its picture and its name. */
public class GridItem_Activity {

	private final Bitmap image;
	private final String title;

	public GridItem_Activity(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
