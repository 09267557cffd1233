// Stand-in for AppLovin.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    public static AppLovinSdk getInstance(Context context) { return new AppLovinSdk(); }

    public void setMediationProvider(String mediationProvider) {}

    /**
     * Calls back at once; AppLovin initializes asynchronously.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        Log.i("AppLovinSdk", "initialized");
        listener.onSdkInitialized(new AppLovinSdkConfiguration() {});
    }

    public void showMediationDebugger() { Log.i("AppLovinSdk", "mediation debugger opened"); }
}
