/*
 * Starts the game once under Robolectric and prints each static that AppActivity.onCreate set,
 * plus AdManager.curActivity. It asserts nothing and only shows what startup produced.
 */
package org.cocos2dx.lua;

import com.zj.ad.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android would and prints what the start set up: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame
{
    @Test
    public void start()
    {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("Started " + activity.getPackageName() + " " + activity.getClass().getName());
        System.out.println("handler: " + AppActivity.handler);
        System.out.println("iabHelper: " + AppActivity.iabHelper);
        // Prints true when the banner was added to the layout.
        System.out.println("adView on screen: " + (AppActivity.adView.getParent() != null));
        System.out.println("interstitialAd: " + AppActivity.interstitialAd);
        System.out.println("rewardedVideoAd: " + AppActivity.rewardedVideoAd);
        System.out.println("firebaseAnalytics: " + AppActivity.firebaseAnalytics);
        System.out.println("AdManager.curActivity: " + AdManager.curActivity);
    }
}
