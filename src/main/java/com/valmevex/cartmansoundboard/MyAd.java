package com.valmevex.cartmansoundboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class MyAd
{
	private Context context;
	private SharedPreferences preferences;
	private com.facebook.ads.InterstitialAd fbInterstitial;
	private InterstitialAd amazonInterstitialAd;
	private static final String LOG_TAG_AMAZON = "InterstitialAdSample";
    private static final String APP_KEY_AMAZON = "YOUR_AMAZON_APP_KEY";

    
	public MyAd(Context context)
	{
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void showTheAds()
	{
		// The "noads" flag is set only by the OK button of the rating offer. Once it is true, no
		// ad network is asked for an ad.
		if (preferences.getBoolean("noads", false) == true)
		{
			return; // ads were removed
		}
		
		// Math.random() is in [0,1), so roll ranges over 0..99. The offer branch runs for 83..99 (17
		// values, about 17%), and 0..50 (51 values) marks the offer as asked without showing it.
		int roll=(int) (Math.random()*100);
		// Setting "asked" here makes every later removeAds() call return early, so once this
		// branch runs the rating offer can never appear.
		if (roll <= 50)
		{
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("asked", true);
			editor.commit();
		}
		else if (roll >= 83)
		{
			removeAds();
		}

		// The Facebook ad is requested on every call that gets past the noads check, including
		// right after the offer is scheduled.
		showAdFB();
		
	}

	
	public void showAmazonAd()
	{
	       if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("noads", false) == true)
			{
				return; // ads were removed
			}

        try
        {
            // If the key is rejected, the Amazon fallback stops here and StartApp is not tried.
            AdRegistration.setAppKey(APP_KEY_AMAZON);
        }catch (IllegalArgumentException e) {
            Log.e(LOG_TAG_AMAZON, "IllegalArgumentException thrown: " + e.toString());
            return; 
        }

        // Set up the Interstitial ad object
        amazonInterstitialAd = new InterstitialAd(context);

        // Set the AmazonAdListener to respond to events fired by the
        // interstitial ad object
        amazonInterstitialAd.setListener(new AmazonAdListener());

        // start loading the interstitial ad.
        amazonInterstitialAd.loadAd();
    
	}

	public void removeAds()
	{
		// The offer is shown at most once per install, because "asked" is written before the
		// dialog appears.
		if (preferences.getBoolean("asked", false) == true)
		{
			return; // the offer was already made
		}

		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("asked", true);
		editor.commit();
		
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        dialogBuilder.setTitle("1 TIME OFFER");
        dialogBuilder.setMessage("Remove All ads in the app just by rating us 4 or 5 stars");
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {

        		// "noads" is written before the store is opened, so ads stop even if the store
        		// cannot be reached or the user never rates.
        		SharedPreferences.Editor editor = preferences.edit();
    			editor.putBoolean("noads", true);
    			editor.commit();
    			
            	Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            	Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                	 goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                	    Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                	 // If no activity handles the market: scheme, the browser URL for the same
                	 // package is used instead. An ActivityNotFoundException from that second call
                	 // is not caught.
                	 try {
                			context.startActivity(goToMarket);
                	    } catch (ActivityNotFoundException e) {
                			context.startActivity(new Intent(Intent.ACTION_VIEW,
                	          Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                	    }
            }
            });
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
            });
		
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread. The dialog appears 15 seconds later using the
        // stored context, unless that screen has closed by then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!(context instanceof Activity) || !((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                {
                    dialogBuilder.show();
                }
            }
        }, 15000);

	}

	public void showAdFB()
	{
	       if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("noads", false) == true)
			{
				return; // ads were removed
			}

	       // The fallback order is Facebook, then Amazon from onError, then StartApp from Amazon's
	       // onAdFailedToLoad.
	       fbInterstitial = new com.facebook.ads.InterstitialAd(context, "YOUR_FACEBOOK_PLACEMENT_ID");
		    fbInterstitial.setAdListener(new InterstitialAdListener() {
		        @Override
		        public void onError(Ad ad, AdError error) {
		        	
		        	showAmazonAd();
		        	
		        }

				@Override
				public void onAdLoaded(Ad ad) {
		            
					try
		            {
			            // Exceptions from show() are swallowed so that a failed display does not
			            // crash the app.
			            if (fbInterstitial != null)
			            {
			            	fbInterstitial.show();
			            }
					}
		            catch(Exception e){}
				}

				@Override
				public void onAdClicked(Ad ad) {
					
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					
				}

				@Override
				public void onInterstitialDisplayed(Ad ad) {
					
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					
				}
		    });
		    fbInterstitial.loadAd();
	}
	
	
	/*AMAZON*/
	class AmazonAdListener extends DefaultAdListener {

	    @Override
	    public void onAdLoaded(final com.amazon.device.ads.Ad ad, final AdProperties adProperties) {
	        // Invoked after ad assets are downloaded and the ad is ready to be shown.
	        Log.i("LOG_TAG", adProperties.getAdType().toString() + " ad loaded successfully.");
	        amazonInterstitialAd.showAd();
	    }

	    @Override
	    public void onAdFailedToLoad(final com.amazon.device.ads.Ad ad, final com.amazon.device.ads.AdError error) {
	        // Prints out information about the error
	        Log.w("LOG TAG", "Ad failed to load. Code: " + error.getCode()
	                + ", Message: " + error.getMessage());
	        
	        StartAppAd.showAd(context);
	        
	    }

	    @Override
	    public void onAdDismissed(final com.amazon.device.ads.Ad ad) {
	        // This function is invoked when an interstitial ad is closed and control is about to be returned to the application.
	        Log.i("LOG_TAG", "Ad has been dismissed by the user.");
	        
	    }
	}	
}
