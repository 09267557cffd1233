/*
 * Static helpers that send app events to the Facebook SDK. Each call builds a new AppEventsLogger
 * on FitnessActivity.instance, so the activity's onCreate must already have set that field.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

public class FacebookWrapper {

    public static void logEvent(@NonNull String eventName) {
        AppEventsLogger.newLogger(FitnessActivity.instance).logEvent(eventName);
    }

    /**
     * Logs a purchase with the price as the event value and the currency in the parameters, and
     * tags its content type as "product".
     */
    public static void logEventPurchase(String currencyCode, float price) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currencyCode);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        AppEventsLogger.newLogger(FitnessActivity.instance).logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, price, params);
    }

    /**
     * Records the tutorial as completed, using "tutorial" as both content and content id and
     * setting success to 1.
     */
    public static void logCompleteTutorialEvent() {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "tutorial");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "tutorial");
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
        AppEventsLogger.newLogger(FitnessActivity.instance).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL, params);
    }

}
