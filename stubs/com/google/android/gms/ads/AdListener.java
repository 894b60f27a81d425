// Stand-in for Google's mobile ads library, which no registry here serves: the callbacks
// SplashScreenActivity overrides. No ad is served, so nothing here calls them.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
