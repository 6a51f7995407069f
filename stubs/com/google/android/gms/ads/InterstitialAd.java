// Stand-in for the ads SDK's interstitial, which no registry here serves: it shows nothing and
// only writes to the log what it is asked to load and show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "load interstitial " + adUnitId);
	}

	/**
	 * Only logs; the SDK's show displays a loaded full-screen ad.
	 */
	public void show() {
		Log.i("Ads", "show interstitial " + adUnitId);
	}
}
