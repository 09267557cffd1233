// Stand-in for Facebook.
package com.facebook;

import android.util.Log;

public class FacebookSdk {
    /**
     * Only logs the flag, where Facebook changes its auto-logging setting.
     */
    public static void setAutoLogAppEventsEnabled(boolean flag) { Log.i("FacebookSdk", "setAutoLogAppEventsEnabled " + flag); }
}
