// Stand-in for Google's mobile ads library, which no registry here serves: the splash's
// interstitial. No ad is served, so it never loads and the splash goes on after its wait.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(PublisherAdRequest request) {
	}

	/**
	 * Always false in this stub; the library's ad returns true once its request has loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
