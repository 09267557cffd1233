// Stand-in for Adjust.
package com.adjust.sdk;

import android.util.Log;

/**
 * Only logs; the Adjust SDK sends these to its servers.
 */
public class Adjust {
    public static void onCreate(AdjustConfig config) { Log.i("Adjust", "onCreate " + config); }
    public static void onPause() { Log.i("Adjust", "onPause"); }
    public static void onResume() { Log.i("Adjust", "onResume"); }
    public static void trackEvent(AdjustEvent event) { Log.i("Adjust", "trackEvent " + event); }
    public static void trackAdRevenue(AdjustAdRevenue adRevenue) { Log.i("Adjust", "trackAdRevenue " + adRevenue); }
}
