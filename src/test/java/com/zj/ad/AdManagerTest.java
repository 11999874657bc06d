/*
 * Drives AdManager.showAd and closeAd with ad JSON and checks the ad objects that AppActivity
 * holds. Loads finish at once here, so for interstitial and rewarded ads the tests expect the
 * first showAd only to load and the second to show. idle runs the work that AdManager queues on
 * the main looper.
 */
package com.zj.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdManagerTest extends GameTest
{
    /**
     * For example, ad(5, "1") gives {"type":5,"id":"ad5","sdkIndex":"1"}.
     */
    private static String ad(int type, String sdkIndex)
    {
        return "{\"type\":" + type + ",\"id\":\"ad" + type + "\",\"sdkIndex\":\"" + sdkIndex + "\"}";
    }

    @Test
    public void bannerShowsThenCloses()
    {
        AdManager.showAd(ad(2, "1"), 1);
        idle();
        assertEquals(View.VISIBLE, AppActivity.adView.getVisibility());
        AdManager.closeAd(ad(2, "1"), 1);
        idle();
        // closeAd is expected to destroy the banner, which removes it from its parent.
        assertNull(AppActivity.adView.getParent());
    }

    @Test
    public void interstitialLoadsThenShows()
    {
        AdManager.showAd(ad(1, "1"), 1);
        idle();
        assertTrue(AppActivity.interstitialAd.isLoaded());
        // No dialog yet, because the first request only loads the ad.
        assertNull(ShadowDialog.getLatestDialog());
        AdManager.showAd(ad(1, "1"), 1);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppActivity.interstitialAd.isLoaded());
    }

    @Test
    public void rewardedVideoLoadsThenRewardsLuaWithTheAdId()
    {
        AdManager.showAd(ad(5, "1"), 7);
        idle();
        assertTrue(AppActivity.rewardedVideoAd.isLoaded());
        assertEquals(0, lua(7).size());
        AdManager.showAd(ad(5, "1"), 7);
        // The second request shows the video, and its reward sends the id "ad5" to Lua function 7.
        assertEquals(Arrays.asList("ad5"), lua(7));
    }

    @Test
    public void requestsThatMustDoNothing()
    {
        // Each of these three requests is expected to load nothing: sdkIndex "0", no sdkIndex at
        // all, and the SDK flag set to false.
        AdManager.showAd(ad(1, "0"), 1);
        AdManager.showAd("{\"type\":1,\"id\":\"ad1\"}", 1);
        AdManager.bSDKInitSuccess_1 = false;
        try
        {
            AdManager.showAd(ad(1, "1"), 1);
        }
        finally
        {
            // The flag is static, so it is restored even if showAd throws, and later tests still
            // see true.
            AdManager.bSDKInitSuccess_1 = true;
        }
        idle();
        assertFalse(AppActivity.interstitialAd.isLoaded());
    }
}
