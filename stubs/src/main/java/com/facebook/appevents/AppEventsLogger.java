// Stand-in for Facebook's app events: prints them.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Only logs each event; Facebook queues and uploads them.
 */
public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) { return new AppEventsLogger(); }

    public void logEvent(String eventName) { Log.i("AppEventsLogger", "logEvent " + eventName); }
    public void logEvent(String eventName, Bundle parameters) { Log.i("AppEventsLogger", "logEvent " + eventName + " " + parameters); }
    public void logEvent(String eventName, double valueToSum, Bundle parameters) { Log.i("AppEventsLogger", "logEvent " + eventName + " " + valueToSum + " " + parameters); }
}
