package com.melrivik.efeksuarabinatang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Fills the main screen's grid: each cell is the given layout showing one item's picture and name.
 * MainActivity sets the column count and the cell height once the grid's width is known.
 */
public class GridAdapter_Activity extends ArrayAdapter<GridItem_Activity> {

	private final int layoutResourceId;
	private int mNumColumns = 0;
	private int mItemHeight = 0;

	public GridAdapter_Activity(Context context, int layoutResourceId, ArrayList<GridItem_Activity> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	public int getNumColumns() {
		return mNumColumns;
	}

	public void setNumColumns(int numColumns) {
		mNumColumns = numColumns;
	}

	/** Makes every cell this tall and redraws the grid. */
	public void setItemHeight(int height) {
		mItemHeight = height;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		GridItem_Activity item = getItem(position);
		((ImageView) row.findViewById(R.id.item_image)).setImageBitmap(item.getImage());
		((TextView) row.findViewById(R.id.item_text)).setText(item.getTitle());
		if (mItemHeight > 0) {
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mItemHeight));
		}
		return row;
	}
}
