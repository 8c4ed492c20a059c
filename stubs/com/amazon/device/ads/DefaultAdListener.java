// Stand-in for Amazon Mobile Ads' DefaultAdListener, an ad service not served here.
package com.amazon.device.ads;

public class DefaultAdListener
{
	public void onAdLoaded(Ad ad, AdProperties adProperties) {}

	public void onAdFailedToLoad(Ad ad, AdError error) {}

	public void onAdDismissed(Ad ad) {}
}
