// Stand-in for Amazon Mobile Ads' AdRegistration, an ad service not served here.
package com.amazon.device.ads;

public class AdRegistration
{
	static String appKey;

	public static void setAppKey(String key)
	{
		if (key == null || key.isEmpty()) throw new IllegalArgumentException("no app key");
		appKey = key;
	}
}
