package com.android.samplelettersoffline.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given space, in pixels, between rows.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

	private int space;

	/**
	 * In pixels, not dp, so 8 stays 8 on every screen density.
	 */
	public SpacesItemDecoration(int space) {
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// No space above the first row
		if(parent.getChildAdapterPosition(view) > 0) {
			// Only the top is set, so each gap is space once and not doubled.
			outRect.top = space;
		}
	}
}
