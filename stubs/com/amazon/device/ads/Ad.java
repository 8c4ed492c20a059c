// Stand-in for Amazon Mobile Ads' Ad, an ad service not served here.
package com.amazon.device.ads;

public interface Ad {}
