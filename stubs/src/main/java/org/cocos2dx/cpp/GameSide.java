// Stand-in for the game's native side: Robolectric shadows that print each native call.
package org.cocos2dx.cpp;

import android.util.Log;

import java.util.Arrays;

import org.cocos2dx.cpp.ads.AdsAppLovinMax;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each shadow only logs its name and arguments, in Arrays.toString form such as
 * setInstallSource[organic, true, false], which the tests match; the real methods are native and
 * run outside the JVM.
 */
public class GameSide {
    static void got(String name, Object... args) {
        Log.i("GameSide", name + Arrays.toString(args));
    }

    @Implements(InApps.class)
    public static class InAppsNatives {
        @Implementation protected static void nativeResultDetails(boolean success, float price, String priceStr, String productId, String description, String title, String currency) { got("nativeResultDetails", success, price, priceStr, productId, description, title, currency); }
        @Implementation protected static void nativeResultPurchase(boolean success, String currencyCode, int price, String productId, String developerPayload, String signature, String purchaseToken) { got("nativeResultPurchase", success, currencyCode, price, productId, developerPayload, signature, purchaseToken); }
        @Implementation protected static void nativeResultPurchaseFailed(String currencyCode, int price, String productId) { got("nativeResultPurchaseFailed", currencyCode, price, productId); }
        @Implementation protected static void nativeResultRestored(String productId, String developerPayload) { got("nativeResultRestored", productId, developerPayload); }
        @Implementation protected static void nativeResultRestoreFinished() { got("nativeResultRestoreFinished"); }
    }

    @Implements(AdsAppLovinMax.class)
    public static class AdsNatives {
        @Implementation protected static void onRewardedLoaded() { got("onRewardedLoaded"); }
        @Implementation protected static void onRewardedLoadedFailed() { got("onRewardedLoadedFailed"); }
        @Implementation protected static void onRewardedOpened() { got("onRewardedOpened"); }
        @Implementation protected static void onRewardedReward() { got("onRewardedReward"); }
        @Implementation protected static void onRewardedClosed() { got("onRewardedClosed"); }
    }

    @Implements(Utils.class)
    public static class UtilsNatives {
        @Implementation protected static void setInstallSource(String network, boolean organic, boolean firstOpen) { got("setInstallSource", network, organic, firstOpen); }
    }
}
