// Stand-in for Tenjin and its attribution server: the network is the launching intent's referrer.
package com.tenjin.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.applovin.mediation.MaxAd;

import java.util.Collections;

public class TenjinSDK {
    public enum AppStoreType { googleplay }

    private final Context context;

    private TenjinSDK(Context context) { this.context = context; }

    public static TenjinSDK getInstance(Context context, String apiKey) { return new TenjinSDK(context); }

    public void setAppStore(AppStoreType appStoreType) {}

    /**
     * Does nothing; Tenjin starts a session with its server.
     */
    public void connect() {}

    /**
     * Answers at once with a first-open flag kept in preferences, where Tenjin waits for its
     * server.
     */
    public void getDeeplink(Callback callback) {
        SharedPreferences install = context.getSharedPreferences("tenjin", Context.MODE_PRIVATE);
        boolean firstOpen = !install.getBoolean("opened", false);
        install.edit().putBoolean("opened", true).apply();
        Uri referrer = ((Activity) context).getIntent().getParcelableExtra(Intent.EXTRA_REFERRER);
        callback.onSuccess(referrer != null, firstOpen, Collections.singletonMap("ad_network", referrer == null ? "organic" : referrer.toString()));
    }

    public void transaction(String productId, String currencyCode, int quantity, double unitPrice, String purchaseData, String dataSignature) {
        Log.i("Tenjin", "transaction " + productId + " " + currencyCode + " " + quantity + " " + unitPrice);
    }

    public void eventAdImpressionAppLovin(MaxAd ad) {
        Log.i("Tenjin", "eventAdImpressionAppLovin " + ad.getRevenue() + " " + ad.getNetworkName() + " " + ad.getAdUnitId());
    }
}
