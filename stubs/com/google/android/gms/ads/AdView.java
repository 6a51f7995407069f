// Stand-in for the ads SDK's banner, which no registry here serves: it shows nothing and only
// writes to the log what it is asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Only logs; the real AdView fetches and displays an ad.
	 */
	public void loadAd(AdRequest request) {
		Log.i("Ads", "load banner " + adUnitId);
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
