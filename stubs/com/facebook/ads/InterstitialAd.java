// Stand-in for Facebook Audience Network's InterstitialAd, an ad service not served here.
// No ad network is reachable: a load answers with an error on the main looper, unless `available`
// says an ad is there; show() logs under the tag "FacebookAds" instead of displaying.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad
{
	public static boolean available;
	private final String placementId;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId)
	{
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd()
	{
		final boolean loaded = available;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (loaded) listener.onAdLoaded(InterstitialAd.this);
				else listener.onError(InterstitialAd.this, new AdError());
			}
		});
	}

	public boolean show()
	{
		// Returns true even unloaded; the SDK then returns false.
		Log.i("FacebookAds", "showing interstitial " + placementId);
		return true;
	}
}
