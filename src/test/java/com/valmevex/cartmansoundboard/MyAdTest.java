/*
 * Robolectric tests for the ad logic and the one-time rating offer. Each test starts a fresh
 * MainActivity, whose onCreate already runs the ad sequence. The tests observe shown ads through
 * log tags written by stub ad classes, and drive time with the main looper. The stubs' static
 * `available` flags pick whether Facebook and Amazon load an ad or fail. The "noads" preference is
 * the switch that silences every network.
 */
package com.valmevex.cartmansoundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyAdTest
{
	private Activity activity;
	private SharedPreferences preferences;

	@Before
	public void start()
	{
		// The flags are static, so they outlive a test and must be reset before onCreate triggers
		// loads.
		com.facebook.ads.InterstitialAd.available = false;
		com.amazon.device.ads.InterstitialAd.available = false;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the posted load callbacks, so the full fallback chain from onCreate finishes before
		// any test body.
		shadowOf(Looper.getMainLooper()).idle();
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	/**
	 * Counts ads shown by one network, since each stub logs once per show under its own tag.
	 */
	private static int shown(String tag)
	{
		return ShadowLog.getLogsForTag(tag).size();
	}

	/**
	 * Drops earlier logs, such as those from onCreate, then runs the queued load callbacks so only
	 * this call's ads are counted.
	 */
	private static void clearAndIdle(Runnable call)
	{
		ShadowLog.clear();
		call.run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startWithNoAdAnywhereEndsOnStartApp()
	{
		assertEquals(0, shown("FacebookAds") + shown("AmazonAds"));
		assertEquals(1, shown("StartApp"));
	}

	@Test
	public void facebookAdIsShownWhenLoaded()
	{
		com.facebook.ads.InterstitialAd.available = true;
		clearAndIdle(() -> new MyAd(activity).showAdFB());
		assertEquals(1, shown("FacebookAds"));
		assertEquals(0, shown("AmazonAds") + shown("StartApp"));
	}

	@Test
	public void facebookErrorShowsAmazonAdUnderTheRegisteredKey()
	{
		com.amazon.device.ads.InterstitialAd.available = true;
		clearAndIdle(() -> new MyAd(activity).showAdFB());
		// The Amazon stub fails every load with no app key registered, so this log proves the key
		// was set before loading.
		assertTrue(ShadowLog.getLogsForTag("AmazonAds").get(0).msg.endsWith("YOUR_AMAZON_APP_KEY"));
		assertEquals(0, shown("FacebookAds") + shown("StartApp"));
	}

	private AlertDialog offer()
	{
		// Cleared preferences make the offer eligible again.
		preferences.edit().clear().commit();
		ShadowAlertDialog.reset();
		new MyAd(activity).removeAds();
		// Idling 14 seconds and then 1 more pins the delay to exactly 15 seconds: no dialog
		// before, one after.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private Intent click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void offerShowsAfter15SecondsAndOkRemovesAdsAndOpensTheStore()
	{
		AlertDialog dialog = offer();
		assertEquals(R.style.MyDialogTheme, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
		assertEquals("1 TIME OFFER", shadowOf(dialog).getTitle());
		assertEquals("Remove All ads in the app just by rating us 4 or 5 stars", shadowOf(dialog).getMessage());
		assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		Intent store = click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(preferences.getBoolean("noads", false));
		assertEquals("market://details?id=com.valmevex.cartmansoundboard", store.getDataString());
	}

	@Test
	public void offerFallsBackToTheBrowserWithNoStoreApp()
	{
		Uri page = Uri.parse("http://play.google.com/store/apps/details?id=com.valmevex.cartmansoundboard");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = browser.activityInfo.name = "browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		assertEquals(page, click(offer(), AlertDialog.BUTTON_POSITIVE).getData());
	}

	@Test
	public void offerNoChangesNothingAndIsNeverMadeTwice()
	{
		assertNull(click(offer(), AlertDialog.BUTTON_NEGATIVE));
		assertFalse(preferences.getBoolean("noads", false));
		// After "No", a second request shows no dialog even after the full delay.
		ShadowAlertDialog.reset();
		new MyAd(activity).removeAds();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// With preferences cleared, finishing the activity before 15 seconds still stops the
		// dialog.
		preferences.edit().clear().commit();
		new MyAd(activity).removeAds();
		activity.finish();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void adsRemovedAsksNoNetwork()
	{
		// Both networks report ads, so no log at all shows that "noads" blocks every entry point.
		preferences.edit().putBoolean("noads", true).commit();
		com.facebook.ads.InterstitialAd.available = true;
		com.amazon.device.ads.InterstitialAd.available = true;
		MyAd ads = new MyAd(activity);
		clearAndIdle(() -> { ads.showTheAds(); ads.showAdFB(); ads.showAmazonAd(); });
		assertEquals(0, shown("FacebookAds") + shown("AmazonAds") + shown("StartApp"));
	}
}
