/*
 * Runs AppLovin MAX rewarded ads, reports their events to native code, and reports their revenue
 * to Adjust and Tenjin. The instance lifecycle methods do nothing; all the work is static. init
 * takes FitnessActivity.instance as the activity and initializes the SDK. Once the SDK is ready,
 * createRewardedAd builds the single rewarded ad and starts loading it. The listeners pass load,
 * open, reward and close events to the native methods, and reload the ad after a failure or after
 * it closes.
 */
package org.cocos2dx.cpp.ads;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.stereo7games.fitness.R;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.cpp.FitnessActivity;

public class AdsAppLovinMax {
    static MaxRewardedAd rewardedAd;

    private static String rewardedAdUnit;

    public AdsAppLovinMax() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    private static Activity app;

    /**
     * Requires FitnessActivity.instance to be set already. The ad unit id comes from the
     * applovin_rewarded string resource.
     */
    public static void init() {
        app = FitnessActivity.instance;
        rewardedAdUnit = app.getString(R.string.applovin_rewarded);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        AppLovinSdk.getInstance(app).setMediationProvider("max");
        AppLovinSdk.initializeSdk(app, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                createRewardedAd();
            }
        });
    }

    private static void createInterstitialAd() {
    }

    /**
     * Gets the MAX rewarded ad for the ad unit, attaches the revenue and event listeners, then
     * starts the first load.
     */
    private static void createRewardedAd() {
        rewardedAd = MaxRewardedAd.getInstance(rewardedAdUnit, app);

        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            // Each paid impression goes to Adjust with the revenue in USD plus network, unit and
            // placement, and to Tenjin as an AppLovin impression.
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd maxAd) {
                AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
                adRevenue.setRevenue(maxAd.getRevenue(), "USD");
                adRevenue.setAdRevenueNetwork(maxAd.getNetworkName());
                adRevenue.setAdRevenueUnit(maxAd.getAdUnitId());
                adRevenue.setAdRevenuePlacement(maxAd.getPlacement());
                Adjust.trackAdRevenue(adRevenue);

                FitnessActivity.getTenjinInstance().eventAdImpressionAppLovin(maxAd);
            }
        });

        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd maxAd) {
                onRewardedLoaded();
            }

            // Native code is told of the failure first. A new load is then tried after 2 seconds,
            // repeating for as long as loads keep failing.
            @Override
            public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                onRewardedLoadedFailed();

                long delayMillis = TimeUnit.SECONDS.toMillis(2);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rewardedAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {

            }

            @Override
            public void onAdHidden(@NonNull MaxAd maxAd) {
                onRewardedClosed();

                // Reloads as soon as the ad closes, so the next one can be ready before the next
                // show.
                rewardedAd.loadAd();
            }

            @Override
            public void onAdClicked(@NonNull MaxAd maxAd) {

            }

            @Override
            public void onRewardedVideoStarted(@NonNull MaxAd maxAd) {
                onRewardedOpened();
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull MaxAd maxAd) {

            }

            @Override
            public void onUserRewarded(@NonNull MaxAd maxAd, @NonNull MaxReward maxReward) {
                onRewardedReward();
            }
        });

        rewardedAd.loadAd();
    }

    /**
     * This method and isRewardedLoaded need createRewardedAd to have run, because rewardedAd stays
     * null until the SDK reports it is initialized.
     */
    public static void loadRewarded() {
        rewardedAd.loadAd();
    }

    public static boolean isInterstitialLoaded() {
        return false;
    }

    public static boolean isRewardedLoaded() {
        return rewardedAd.isReady();
    }

    public static void showInterstitial() {}

    /**
     * Showing is posted to the UI thread, where ShowRewardedRunnable skips it if no ad is ready.
     */
    public static void showRewarded() {
        app.runOnUiThread(new ShowRewardedRunnable());
    }

    //////////////////////////////////////////////////
    // Events (to native code)

    private static native void onInterstitialLoadedFailed();
    private static native void onInterstitialStarted();

    private static native void onRewardedLoaded();
    private static native void onRewardedLoadedFailed();
    private static native void onRewardedOpened();
    private static native void onRewardedReward();
    private static native void onRewardedClosed();

    public static void debugView() {
        AppLovinSdk.getInstance(app).showMediationDebugger();
    }
}
