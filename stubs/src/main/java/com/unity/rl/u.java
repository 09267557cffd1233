// Stand-in for an outside library that can't be had here: does nothing and says so.
package com.unity.rl;

import android.app.Activity;
import android.util.Log;

public class u {
    public static void r(Activity activity) {
        Log.i("u", "r: stand-in, does nothing");
    }
}
