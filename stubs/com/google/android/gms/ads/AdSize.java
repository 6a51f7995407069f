// Stand-in for the ads SDK's banner sizes, which no registry here serves.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * BANNER carries no dimensions here.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
