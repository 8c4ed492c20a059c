// Stand-in for Amazon Mobile Ads' InterstitialAd, an ad service not served here.
// No ad network is reachable: a load fails on the main looper, as it does with no app key
// registered, unless `available` says an ad is there; showAd() logs under the tag "AmazonAds".
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad
{
	public static boolean available;
	private DefaultAdListener listener;

	public InterstitialAd(Context context) {}

	public void setListener(DefaultAdListener listener)
	{
		this.listener = listener;
	}

	public boolean loadAd()
	{
		final AdError error = AdRegistration.appKey == null ? new AdError("REQUEST_ERROR", "no app key")
				: available ? null : new AdError("NO_FILL", "no ad network reachable");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (error == null) listener.onAdLoaded(InterstitialAd.this, new AdProperties());
				else listener.onAdFailedToLoad(InterstitialAd.this, error);
			}
		});
		return true;
	}

	public boolean showAd()
	{
		Log.i("AmazonAds", "showing interstitial for app key " + AdRegistration.appKey);
		// Returns true even unloaded; the SDK then returns false.
		return true;
	}
}
