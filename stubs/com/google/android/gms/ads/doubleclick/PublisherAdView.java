// Stand-in for Google's mobile ads library, which no registry here serves: the banner view of
// activity_main. No ad is served, so it stays empty.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PublisherAdView extends View {
	public PublisherAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty in this stub; the library's view requests a banner and shows it once it loads.
	 */
	public void loadAd(PublisherAdRequest request) {
	}
}
