// Stand-in for the ad SDK, which no registry here serves: a load makes the ad ready, show() uses it up and displays nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
		// Ready at once with no listener call; the SDK loads asynchronously and needs an ad unit
		// ID first.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
