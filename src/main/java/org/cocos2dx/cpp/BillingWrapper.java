/*
 * Wraps a Play Billing client for one activity and reports every outcome to a Listener. initialize
 * must run before any other call: it keeps the activity and listener, builds the client whose
 * update callback reports each purchase or an error, and starts the connection. Details from
 * loadProductDetails are cached by product id, and purchase starts a flow only for ids already in
 * that cache.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingWrapper {
    public interface Listener {
        void onGotDetails(SkuDetails details);
        void onPurchased(String sku, Purchase purchase);
        void onPurchaseError();
        void onRestoreProduct(String sku, String uid);
        void onRestoreProductsFinished();
    }

    private static final int OK = BillingClient.BillingResponseCode.OK;

    private Activity activity;
    private Listener listener;
    private BillingClient billingClient;
    /**
     * Cache keyed by product id; a later response for the same id replaces the stored entry.
     */
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();

    public void initialize(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
                // Any code other than OK, such as a cancel, is an error, and so is a null list
                // even with OK.
                if (result.getResponseCode() != OK || purchases == null) {
                    listener.onPurchaseError();
                    return;
                }
                // Only the first product id of each purchase is passed on.
                for (Purchase purchase : purchases) listener.onPurchased(purchase.getSkus().get(0), purchase);
            }
        }).enablePendingPurchases().build();
        // Both callbacks are empty, so no state records whether setup finished or the service
        // dropped.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void loadProductDetails(List<String> ids) {
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(new ArrayList<>(ids)).setType(BillingClient.SkuType.INAPP).build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                // A failed query is silent: neither details nor an error reach the listener.
                if (result.getResponseCode() != OK || list == null) return;
                for (SkuDetails details : list) {
                    skuDetails.put(details.getSku(), details);
                    listener.onGotDetails(details);
                }
            }
        });
    }

    public SkuDetails getSkuDetails(String id) {
        return skuDetails.get(id);
    }

    public void purchase(String id) {
        SkuDetails details = skuDetails.get(id);
        // With no cached details the flow is never launched and an error is reported; a non-OK
        // launch result is also an error, while a launched flow's outcome arrives later through
        // the update callback.
        if (details == null || billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build()).getResponseCode() != OK) {
            listener.onPurchaseError();
        }
    }

    public void loadOwnedProducts() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                if (result.getResponseCode() == OK) {
                    // Restored products carry the order id, not the purchase token.
                    for (Purchase purchase : purchases) listener.onRestoreProduct(purchase.getSkus().get(0), purchase.getOrderId());
                }
                // Runs even when the query fails, so a restore always ends with this call.
                listener.onRestoreProductsFinished();
            }
        });
    }
}
