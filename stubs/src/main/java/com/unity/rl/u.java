// Stand-in for an outside library: does nothing.
package com.unity.rl;

import android.app.Activity;
import android.util.Log;

public class u {
    public static void r(Activity activity) {
        Log.i("u", "r: stand-in, does nothing");
    }
}
