package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.io.File;
import java.lang.reflect.Field;

import org.cocos2dx.cpp.ads.AdsAppLovinMax;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FitnessActivityTest {
    /**
     * setup() runs create, start and resume, so each test begins with a resumed activity.
     */
    ActivityController<FitnessActivity> app = Robolectric.buildActivity(FitnessActivity.class).setup();

    static String log() {
        // Idling the main looper first runs any posted callbacks, so their log lines are included.
        shadowOf(Looper.getMainLooper()).idle();
        String all = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) all += item.msg + "\n";
        return all;
    }

    static void logged(String... expected) {
        // Each string need only appear somewhere in the joined log; the assertion message is the
        // missing string.
        for (String line : expected) assertTrue(line, log().contains(line));
    }

    @Test
    public void startsAndKeepsForegroundStateAndInstallSource() throws Exception {
        // Start-up must have connected billing, fetched Firebase Functions, turned off Facebook
        // auto-logging and created Adjust in production.
        logged("connected", "getInstance", "setAutoLogAppEventsEnabled false", "onCreate YOUR_ADJUST_APP_TOKEN production");
        assertTrue(shadowOf(app.get().getWindow()).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        SharedPreferences prefs = app.get().getSharedPreferences(FitnessActivity.PREFS_NAME, 0);
        app.pause();
        assertFalse(prefs.getBoolean("app_in_foreground", true));
        app.resume();
        assertTrue(prefs.getBoolean("app_in_foreground", false));
        logged("onPause\n", "setInstallSource[organic, true, true]", "setInstallSource[organic, true, false]");
        Robolectric.buildActivity(FitnessActivity.class, new Intent().putExtra(Intent.EXTRA_REFERRER, Uri.parse("ads"))).setup();
        logged("setInstallSource[ads, false, false]");
        ActivityController<FitnessActivity> second = Robolectric.buildActivity(FitnessActivity.class);
        // The activity is marked not task root before setup; nothing is asserted, so this pass
        // only has to run without throwing.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup().pause().destroy();
        // A purchase built from empty JSON, with sku "x", must also go through without an
        // exception.
        FitnessActivity.instance.onPurchased(new Purchase("{}", ""), "x", 2.0, "USD");
    }

    @Test
    public void logsFacebookEvents() {
        FacebookWrapper.logEvent("level_up");
        FacebookWrapper.logEventPurchase("EUR", 2.5f);
        FacebookWrapper.logCompleteTutorialEvent();
        logged("logEvent level_up", "fb_mobile_purchase 2.5 Bundle[{fb_content_type=product, fb_currency=EUR}]",
                "fb_mobile_tutorial_completion Bundle[{fb_content=tutorial, fb_success=1, fb_content_id=tutorial}]");
    }

    @Test
    public void purchaseFailsUnpaidAndIsVerifiedAndRestoredWhenPaid() throws Exception {
        InApps.addProduct("remove_ads");
        // The assertion after the first round requires that nothing logs unknown, so no details
        // may come back for it.
        InApps.addProduct("unknown");
        InApps.requestDetails();
        InApps.requestPurchase("remove_ads");
        InApps.requestRestoreProducts();
        // Joined by newlines, these three must be consecutive log lines in this order; nothing is
        // owned yet, so restore only reports that it finished.
        logged("nativeResultDetails[true, 2.99, $2.99, remove_ads, No ads, Remove ads, USD]\nnativeResultPurchaseFailed[, 0, ]\nnativeResultRestoreFinished");
        assertFalse(log().contains("unknown") || log().contains("nativeResultRestored"));
        Field paid = BillingClient.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        InApps.requestPurchase("remove_ads");
        paid.set(null, false);
        InApps.requestRestoreProducts();
        logged("nativeResultPurchase[true, USD, 2, remove_ads, , ", "transaction remove_ads USD 1 2.0", "trackEvent kk455p 2.0 USD GPA.", "nativeResultRestored[remove_ads, GPA.");
        ShadowLog.clear();
        // A purchase built from empty JSON still reaches Tenjin's transaction log but yields no
        // Adjust trackEvent, unlike the store-issued purchase above.
        app.get().onPurchased(new Purchase("{}", ""), "remove_ads", 2.0, "USD");
        logged("transaction");
        assertFalse(log().contains("trackEvent"));
    }

    @Test
    public void showsRewardedAd() {
        AdsAppLovinMax.init();
        assertTrue(AdsAppLovinMax.isRewardedLoaded());
        AdsAppLovinMax.showRewarded();
        AdsAppLovinMax.debugView();
        // Expected order: load, open, revenue to Adjust and Tenjin, reward, close, then a fresh
        // load, then the debugger.
        logged("onRewardedLoaded[]\nonRewardedOpened[]\ntrackAdRevenue applovin_max_sdk 0.012 USD AppLovin YOUR_APPLOVIN_REWARDED_AD_UNIT null\n"
                + "eventAdImpressionAppLovin 0.012 AppLovin YOUR_APPLOVIN_REWARDED_AD_UNIT\nonRewardedReward[]\nonRewardedClosed[]\nonRewardedLoaded[]\nmediation debugger opened");
    }

    @Test
    public void sendsMailWithAttachment() {
        File file = new File(app.get().getFilesDir(), "week.txt");
        SendMail.openGmailWithAttachment(app.get(), "a@b.c", "Week", "Hi", file);
        // The started intent carries the mail intent under EXTRA_INTENT.
        Intent mail = shadowOf(app.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Expects the attachment as a content URI under the app's provider authority, the
        // read-permission flag (value 1) granted, and no target package while Gmail is not
        // installed.
        assertEquals("a@b.c Week Hi content://com.stereo7games.fitness.provider/files/week.txt 1 null", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0] + " " + mail.getStringExtra(Intent.EXTRA_SUBJECT)
                + " " + mail.getStringExtra(Intent.EXTRA_TEXT) + " " + mail.getParcelableExtra(Intent.EXTRA_STREAM) + " " + (mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) + " " + mail.getPackage());
        // Once the Gmail package is registered, the mail intent is addressed to it.
        shadowOf(app.get().getPackageManager()).addPackage("com.google.android.gm");
        SendMail.openGmailWithAttachment(app.get(), "a@b.c", "Week", "Hi", file);
        assertEquals("com.google.android.gm", shadowOf(app.get()).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());
    }
}
