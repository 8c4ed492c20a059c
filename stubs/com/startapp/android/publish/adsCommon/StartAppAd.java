// Stand-in for StartApp's StartAppAd, an ad service not served here: logs the ad under
// the tag "StartApp" instead of displaying it.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd
{
	public static void showAd(Context context)
	{
		Log.i("StartApp", "showing interstitial for " + context.getPackageName());
	}
}
