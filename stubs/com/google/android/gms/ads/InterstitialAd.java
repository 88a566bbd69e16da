// Stand-in for the ad service's interstitial (no network, shows nothing): it keeps the last
// request it was given.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public AdRequest lastRequest;

	public InterstitialAd(Context context) {
	}

	public void loadAd(AdRequest request) {
		lastRequest = request;
	}
}
