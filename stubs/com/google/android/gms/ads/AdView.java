// Stand-in for the Google Mobile Ads SDK's AdView (ad services are not rebuilt): a plain view that
// the layout inflates and that shows an "ad" placeholder once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setText("ad");
		setBackgroundColor(0xFFE0E0E0);
	}

	public void pause() {
	}

	public void resume() {
	}

	/**
	 * Clears the placeholder; the SDK's destroy releases the ad instead.
	 */
	public void destroy() {
		setText("");
	}
}
