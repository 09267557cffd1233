/*
 * Main Cocos2d-x activity that ties billing, rewarded ads, Firebase Functions and the Adjust,
 * Tenjin and Facebook SDKs into the app lifecycle. onCreate puts the activity and its InApps
 * object into static fields that the other classes read. Pause and resume are passed on to Adjust
 * and the ads object, and both also store a foreground flag in shared preferences. Each resume
 * reconnects Tenjin and reads its deeplink. InApps reports purchases to onPurchased, which
 * notifies Tenjin, checks the purchase on the server, and only then reports revenue to Adjust.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.android.billingclient.api.Purchase;
import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.stereo7games.fitness.R;
import com.tenjin.android.Callback;
import com.tenjin.android.TenjinSDK;
import com.unity.rl.u;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.cocos2dx.cpp.ads.AdsAppLovinMax;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class FitnessActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate, and only by the task-root instance. FacebookWrapper, InApps, AdsAppLovinMax
     * and getTenjinInstance all read it.
     */
    public static FitnessActivity instance;

    public static InApps inapp;
    AdsAppLovinMax ads;

    private FirebaseFunctions mFunctions;

    public static final String PREFS_NAME = "com.stereo7games.fitness";

    public static final String tenjinApiKey = "YOUR_TENJIN_API_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setEnableVirtualButton(false);

        u.r(this);

        super.onCreate(savedInstanceState);

        // A copy of the activity launched on top of an existing task stops here, so instance,
        // inapp and the SDK setup keep the values from the root instance.
        if (!isTaskRoot()) {
            return;
        }

        instance = this;
        // If any step throws IllegalStateException, the remaining steps are skipped and ads or
        // mFunctions stay null. The null checks in the lifecycle methods cover ads.
        try {
            inapp = new InApps(this);
            ads = new AdsAppLovinMax();
            mFunctions = FirebaseFunctions.getInstance();
            // Automatic Facebook event logging is off, so only the explicit FacebookWrapper calls
            // reach Facebook.
            FacebookSdk.setAutoLogAppEventsEnabled(false);
            AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
            config.setLogLevel(LogLevel.VERBOSE);
            Adjust.onCreate(config);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        if (ads != null) ads.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stores false under the app_in_foreground string resource key while the activity is
        // leaving the foreground.
        saveAppInForegroundState(false);
        if (ads != null) ads.onPause();
        super.onPause();
        Adjust.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();


        if (ads != null) ads.onResume();

        saveAppInForegroundState(true);
        Adjust.onResume();

        // Tenjin connects on every resume, not only once. The deeplink callback sets the install
        // source only when the result holds a non-null ad_network value. The value "organic"
        // counts as an organic install, and Tenjin's first-open flag is passed through unchanged.
        TenjinSDK tenjin = getTenjinInstance();
        tenjin.connect();
        tenjin.getDeeplink(new Callback() {
            @Override
            public void onSuccess(boolean referrer, boolean first_open, Map<String, String> deeplink) {
                String deeplinkNetwork;
                if (deeplink.containsKey("ad_network")) {
                    deeplinkNetwork = deeplink.get("ad_network");
                } else {
                    deeplinkNetwork = null;
                }

                if (deeplinkNetwork != null) {
                    Utils.setInstallSource(deeplinkNetwork, deeplinkNetwork.equals("organic"), first_open);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        super.setKeepScreenOn(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * clear() removes every other key in the PREFS_NAME file before the flag is written, so after
     * each pause or resume the file holds only this flag. apply() commits asynchronously.
     */
    protected void saveAppInForegroundState(boolean flag) {
        SharedPreferences sharedPref = getSharedPreferences(
                PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPref.edit();
        ed.clear();
        ed.putBoolean(getString(R.string.app_in_foreground), flag);
        ed.apply();
    }

    /**
     * Uses the static instance as the context, so a call made before onCreate sets it passes null.
     * The store type is set again on each call.
     */
    public static TenjinSDK getTenjinInstance() {
        TenjinSDK tenjin = TenjinSDK.getInstance(instance, tenjinApiKey);
        tenjin.setAppStore(TenjinSDK.AppStoreType.googleplay);
        return tenjin;
    }

    /**
     * Tenjin receives the transaction at once, with quantity 1 and the purchase's original JSON
     * and signature. The Adjust revenue event, carrying price, currency and order id, is sent only
     * when verifyProduct completes successfully with true.
     */
    public void onPurchased(Purchase purchase, String skuId, Double price, String currencyCode) {
        String purchaseData = purchase.getOriginalJson();
        String signature = purchase.getSignature();
        getTenjinInstance().transaction(skuId, currencyCode, 1, price, purchaseData, signature);
        verifyProduct(purchase, skuId).addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful() &&  task.getResult()) {
                    AdjustEvent adjustEvent = new AdjustEvent("kk455p");
                    adjustEvent.setRevenue(price, currencyCode);
                    adjustEvent.setOrderId(purchase.getOrderId());
                    Adjust.trackEvent(adjustEvent);
                }
            }
        });
    }

    /**
     * Builds a request of the form {package_name, products: [{sku_id, purchase_token}]}, sends it
     * to the "verifyproduct" callable function, and maps the response to a Boolean.
     */
    private Task<Boolean> verifyProduct(Purchase purchase, String skuId) {
        Map<String, Object> data = new HashMap<>();
        data.put("sku_id", skuId);
        data.put("purchase_token", purchase.getPurchaseToken());

        ArrayList<Map<String, Object>> products = new ArrayList<>();
        products.add(data);

        Map<String, Object> items = new HashMap<>();
        items.put("package_name", "com.stereo7games.fitness");
        items.put("products", products);

        JSONObject requestData = new JSONObject(items);

        return mFunctions
                .getHttpsCallable("verifyproduct")
                .call(requestData)
                .continueWith(new Continuation<HttpsCallableResult, Boolean>() {
                    @Override
                    public Boolean then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        try {
                            // Reads the first entry of the returned list. If the result, status or
                            // test_purchase is missing, unboxing throws NullPointerException,
                            // which yields false.
                            Map<String, Object> taskResult = ((ArrayList<Map<String, Object>>) Objects.requireNonNull(task.getResult().getData())).get(0);
                            boolean status = (int) taskResult.get("status") == 200;
                            boolean testPurchase = (Boolean) taskResult.get("test_purchase");

                            // True only when status is 200 and the purchase is not a test
                            // purchase. For example, status 200 with test_purchase true gives
                            // false.
                            return status && !testPurchase;
                        } catch (NullPointerException e) {
                            return false;
                        }
                    }
                });
    }

}
