/*
 * Wraps a Context for three separate needs: reading ints from the default SharedPreferences,
 * asking ConnectivityManager whether a connected network exists, and loading then showing an
 * interstitial.
 */
package android.app.as.network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The network check, the interstitial ad, and the ints that the screens keep in the default
 * SharedPreferences.
 */
public class NetworkUtils {
	private final Context context;

	private NetworkUtils(Context context) {
		this.context = context;
	}

	/** A new instance each call, so no screen reads a Context that has gone. */
	public static NetworkUtils getInstance(Context context) {
		return new NetworkUtils(context);
	}

	/** The int stored under key, 0 when there is none. */
	public int getInt(String key) {
		// MainActivity writes its last ids to these same default preferences, so a key it has not
		// written yet reads as 0.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no default network, and that counts as
		// offline here.
		return info != null && info.isConnected();
	}

	public void showInterAd() {
		InterstitialAd interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.show();
	}
}
