/*
 * Runs on the UI thread via AdsAppLovinMax.showRewarded. An IllegalStateException from the ad is
 * ignored without any native event.
 */
package org.cocos2dx.cpp.ads;

/**
 * Shows the rewarded ad if it has finished loading.
 */
class ShowRewardedRunnable implements Runnable {
    @Override
    public void run() {
        try {
            if (AdsAppLovinMax.rewardedAd.isReady()) {
                AdsAppLovinMax.rewardedAd.showAd();
            }
        } catch (IllegalStateException e) {
        }

    }
}
