// Stand-in for Amazon Mobile Ads' AdProperties, an ad service not served here.
package com.amazon.device.ads;

public class AdProperties
{
	public String getAdType() { return "INTERSTITIAL"; }
}
