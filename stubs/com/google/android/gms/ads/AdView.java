// Stand-in for AdMob's AdView, which no registry here serves: no ad service is reached.
// loadAd hands the listener onAdLoaded at once, and a visible banner is a plain grey bar.
// destroy drops the listener, so later loads reach no one.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.GRAY);
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		if(adListener != null) {
			adListener.onAdLoaded();
		}
	}

	public void pause() {
		// No ad is refreshed here, so there is nothing to pause or resume
	}

	public void resume() {
	}

	public void destroy() {
		adListener = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A fixed 50dp banner
		int height = (int)(50 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
	}
}
