package com.galnetra.hilo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends Activity {
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * The time is in milliseconds, so this is 5 seconds.
	 */
	private static final int WAIT_TIME = 5000;

	private PublisherInterstitialAd mPublisherInterstitialAd;
	/**
	 * The timer, a shown ad and onPause set this, so an ad that arrives late is not shown and the
	 * timer does not start MainActivity behind a shown ad.
	 */
	private boolean interstitialCanceled = false;
	private Timer waitTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.galnetra);
		setContentView(imageView);
		mPublisherInterstitialAd = new PublisherInterstitialAd(this);
		mPublisherInterstitialAd.setAdUnitId(AD_UNIT_ID);
		mPublisherInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Cancelling the timer stops it from also starting MainActivity after the ad is
				// shown.
				if (!interstitialCanceled) {
					interstitialCanceled = true;
					waitTimer.cancel();
					mPublisherInterstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A load failure skips the rest of the wait.
				startMainActivity();
			}

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdClosed() {
				startMainActivity();
			}

			@Override
			public void onAdLeftApplication() {
			}

		});
		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
		mPublisherInterstitialAd.loadAd(builder.build());
		waitTimer = new Timer();
		// give up on the interstitial after WAIT_TIME and go straight to the main screen
		waitTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The TimerTask runs off the UI thread, so the flag and the activity start are posted
				// back to it, where onAdLoaded also runs.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!interstitialCanceled) {
							interstitialCanceled = true;
							startMainActivity();
						}
					}
				});
			}
		}, WAIT_TIME);
	}

	@Override
	public void onPause() {
		// Pausing gives up on the ad. onResume then shows an already loaded ad, or otherwise goes
		// straight to MainActivity.
		waitTimer.cancel();
		interstitialCanceled = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mPublisherInterstitialAd.isLoaded()) {
			mPublisherInterstitialAd.show();
		} else {
			if (interstitialCanceled) {
				startMainActivity();
			}
		}
	}

	private void startMainActivity() {
		// After an ad, both its close and onResume come here; only the first goes on.
		if (isFinishing()) {
			return;
		}
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

}
