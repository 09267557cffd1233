// Stand-in for AppLovin MAX: every load fills, a shown ad plays through.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    private MaxRewardedAd(String adUnitId) { this.adUnitId = adUnitId; }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) { return new MaxRewardedAd(adUnitId); }

    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }
    public boolean isReady() { return ad != null; }

    /**
     * Fills at once with revenue 0.012 and no placement; AppLovin loads over the network.
     */
    public void loadAd() {
        ad = new MaxAd() {
            public double getRevenue() { return 0.012; }
            public String getNetworkName() { return "AppLovin"; }
            public String getAdUnitId() { return adUnitId; }
            public String getPlacement() { return null; }
        };
        listener.onAdLoaded(ad);
    }

    /**
     * Runs display through hide inside this call, unlike AppLovin.
     */
    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        listener.onAdDisplayed(shown);
        listener.onRewardedVideoStarted(shown);
        revenueListener.onAdRevenuePaid(shown);
        listener.onUserRewarded(shown, new MaxReward() {});
        listener.onAdHidden(shown);
    }
}
