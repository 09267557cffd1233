/*
 * Connects Google Play billing, through BillingWrapper, to native code. Native code registers
 * product ids with addProduct, then calls requestDetails, requestPurchase or
 * requestRestoreProducts. BillingWrapper answers through the Listener callbacks, which pass each
 * result to the native* methods; purchases also go to FitnessActivity.onPurchased for attribution.
 * The static methods reach this object through FitnessActivity.inapp, so the activity's onCreate
 * must have created it first.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class InApps implements BillingWrapper.Listener {
    private static BillingWrapper billingWrapper;

    private static ArrayList<String> products;
    private static List<String> subscribes = new ArrayList<>();

    private boolean waitPurchaseResult = false;
    private String productId;

    /**
     * Resets the shared static product list and creates a new BillingWrapper with this object as
     * its listener, replacing any earlier one.
     */
    InApps(Activity ac) {
        products = new ArrayList<>();

        billingWrapper = new BillingWrapper();
        billingWrapper.initialize(ac,  this);
    }

    static InApps getSelf() { return FitnessActivity.inapp; }

    /**
     * Starts loading owned products, which arrive later through onRestoreProduct and
     * onRestoreProductsFinished. The return value is always false.
     */
    public boolean requestRestoreProduct(String prodId) {
        billingWrapper.loadOwnedProducts();
        return false;
    }

    private String getCurrency(String productId) {
        SkuDetails details = billingWrapper.getSkuDetails(productId);

        return (details != null) ? details.getPriceCurrencyCode() : "";
    }

    /**
     * Converts micros to whole units by truncation: 2,990,000 micros becomes 2.99 and then 2.
     * Missing details give 0.
     */
    private int getPrice(String productId) {
        SkuDetails details = billingWrapper.getSkuDetails(productId);

        return (details != null) ? (int)(details.getPriceAmountMicros()/ 1000000.) : 0;
    }

    /////// Manage /////////////////
    public static void addProduct(String id) { getSelf().products.add(id); }


    public static void requestConsume(String id) {
    }

    private static void _requestDetails(ArrayList<String> ids) {
        billingWrapper.loadProductDetails(ids);
    }

    /**
     * On any exception the product list is emptied, so products must be added again before the
     * next request.
     */
    public static void requestDetails() {
        try {
            _requestDetails(getSelf().products);
        } catch (Exception ex) {
            Log.d("InApps", ex.toString());
            getSelf().products.clear();
        }
    }

    public static void requestPurchase(String id) {
        getSelf().waitPurchaseResult = true;
        getSelf().productId = id;

        if (getSelf().billingWrapper != null) getSelf().billingWrapper.purchase(id);
    }

    public static void requestRestoreProducts() { getSelf().billingWrapper.loadOwnedProducts(); }

    /**
     * Called once per product. The float price keeps the fraction, so 4,990,000 micros gives 4.99.
     */
    @Override
    public void onGotDetails(SkuDetails details) {
        nativeResultDetails(true,
                details.getPriceAmountMicros() / 1000000f,
                details.getPrice(),
                details.getSku(),
                details.getDescription(),
                details.getTitle(), details.getPriceCurrencyCode()
        );
    }

    /**
     * Reports success to native code with the truncated integer price. It then passes the currency
     * and the same truncated price to FitnessActivity for attribution and server verification.
     */
    @Override
    public void onPurchased(String sku, Purchase purchase) {
        SkuDetails details = billingWrapper.getSkuDetails(sku);

        nativeResultPurchase(true,
                details.getPriceCurrencyCode(),
                (int)(details.getPriceAmountMicros() / 1000000f),
                sku,
                "",
                purchase.getSignature(),
                purchase.getPurchaseToken()
        );

        String currencyCode = getCurrency(sku);
        int price = getPrice(sku);
        FitnessActivity.instance.onPurchased(purchase, sku, (double)price, currencyCode);
    }

    /**
     * A failure is reported with an empty product id, zero price and no currency.
     */
    @Override
    public void onPurchaseError() {
        nativeResultPurchaseFailed("", 0, "");
    }

    @Override
    public void onRestoreProduct(String sku, String uid) {
        nativeResultRestored(sku, uid);
    }

    @Override
    public void onRestoreProductsFinished() {
        nativeResultRestoreFinished();
    }

    //////////////////////////////////////////////////
    // Results (to native code)

    public static native void nativeResultDetails(
            boolean success,
            float price,
            String priceStr,
            String productId,
            String description,
            String title,
            String currency);
    public static native void nativeResultDetailsFinished(boolean success);

    public static native void nativeResultPurchase(boolean success, String currencyCode, int price, String productId, String developerPayload, String signature, String purchaseToken);
    public static native void nativeResultPurchaseFailed(String currencyCode, int price, String productId);

    public static native void nativeResultRestored(String productId, String developerPayload);
    public static native void nativeResultRestoreFinished();
}
