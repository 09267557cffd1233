// Stand-in for Play Billing and the Play Store: answers unpaid; its catalogue is stubs/play_catalogue.json.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

public class BillingClient {
    public @interface SkuType { String INAPP = "inapp"; }
    public @interface BillingResponseCode { int OK = 0; int USER_CANCELED = 1; }

    static boolean paid;
    private static SharedPreferences owned;
    private final PurchasesUpdatedListener listener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        owned = context.getSharedPreferences("play_store", Context.MODE_PRIVATE);
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) { this.context = context; }
        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public Builder enablePendingPurchases() { return this; }
        public BillingClient build() { return new BillingClient(context, listener); }
    }

    /**
     * Answers OK at once, before returning; Play Billing reports setup asynchronously.
     */
    public void startConnection(BillingClientStateListener listener) {
        Log.i("BillingClient", "connected");
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /**
     * Reads the catalogue file and answers before returning, ignoring the product type; Play
     * answers on a later callback.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        try {
            JSONArray catalogue = new JSONArray(Files.readString(Paths.get("stubs/play_catalogue.json")));
            for (int i = 0; i < catalogue.length(); i++) {
                SkuDetails details = new SkuDetails(catalogue.getJSONObject(i).toString());
                if (params.skus.contains(details.getSku())) found.add(details);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        if (paid) {
            owned.edit().putString(sku, "{\"orderId\": \"GPA." + UUID.randomUUID() + "\", \"productId\": \"" + sku + "\", \"purchaseToken\": \"" + UUID.randomUUID() + "\"}").apply();
        }
        // Declines with USER_CANCELED unless paid is set, calling the listener before returning,
        // where Play shows a purchase screen.
        listener.onPurchasesUpdated(new BillingResult(paid ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED), paid ? Collections.singletonList(ownedPurchase(sku)) : null);
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : owned.getAll().keySet()) purchases.add(ownedPurchase(sku));
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases);
    }

    public static boolean holds(String sku, String purchaseToken) {
        Purchase purchase = owned == null ? null : ownedPurchase(sku);
        return purchase != null && purchase.getPurchaseToken().equals(purchaseToken);
    }

    private static Purchase ownedPurchase(String sku) {
        String json = owned.getString(sku, null);
        try {
            // The signature is a Base64 SHA-256 digest of the JSON, not Google Play's RSA
            // signature.
            return json == null ? null : new Purchase(json, Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(json.getBytes("UTF-8")), Base64.NO_WRAP));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
