// Stand-in for Firebase Functions.
package com.google.firebase.functions;

import android.util.Log;

public class FirebaseFunctions {
    /**
     * Fresh instance per call; Firebase reuses one.
     */
    public static FirebaseFunctions getInstance() {
        Log.i("FirebaseFunctions", "getInstance");
        return new FirebaseFunctions();
    }

    public HttpsCallableReference getHttpsCallable(String name) { return new HttpsCallableReference(name); }
}
