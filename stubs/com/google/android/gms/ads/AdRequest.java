// Stand-in for the ad service's request (no network): the game only builds one and hands it to
// InterstitialAd.loadAd.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
