package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import java.io.File;

import org.cocos2dx.cpp.ads.AdsAppLovinMax;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The engine's part: starts FitnessActivity and makes each job's calls once.
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() {
        ActivityController<FitnessActivity> app = Robolectric.buildActivity(FitnessActivity.class).setup();
        InApps.addProduct("remove_ads");
        InApps.requestDetails();
        InApps.requestPurchase("remove_ads");
        InApps.requestRestoreProducts();
        AdsAppLovinMax.init();
        AdsAppLovinMax.showRewarded();
        FacebookWrapper.logEvent("level_up");
        FacebookWrapper.logEventPurchase("USD", 2.5f);
        FacebookWrapper.logCompleteTutorialEvent();
        SendMail.openGmailWithAttachment(app.get(), "a@b.c", "Week", "Hi", new File(app.get().getFilesDir(), "week.txt"));
        // The started intent carries the mail intent under EXTRA_INTENT, so that inner intent's
        // extras are what gets logged.
        Intent mail = shadowOf(app.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Log.i("StartExample", "mail: " + mail.getExtras());
        // Pause, stop and destroy put the teardown callbacks in the log as well.
        app.pause().stop().destroy();
    }
}
