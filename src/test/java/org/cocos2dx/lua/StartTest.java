/*
 * Checks that startup sets what the game reads, that queued answers reach Lua, and that
 * sendMessage, exitGame and the manifest permission work. Each test begins from the fresh activity
 * and the cleared bridge records that GameTest provides.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.brirovex.stickfight.Manifest;
import com.zj.ad.AdManager;
import com.zj.sms.PaySDK;
import com.zj.sms.SMSInfo;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends GameTest
{
    @Test
    public void startSetsWhatTheGameReads()
    {
        // onCreate is expected to store itself in both AppActivity.context and
        // AdManager.curActivity.
        assertSame(activity, AppActivity.context);
        assertSame(activity, AdManager.curActivity);
        assertNotNull(AppActivity.handler);
        assertNotNull(AppActivity.iabHelper);
        assertNotNull(AppActivity.adView.getParent());
        assertNotNull(AppActivity.interstitialAd);
        assertNotNull(AppActivity.rewardedVideoAd);
        assertNotNull(AppActivity.firebaseAnalytics);
    }

    @Test
    public void eachQueuedAnswerReachesItsOwnFunctionOnce()
    {
        SMSInfo.loginGame(1);
        SMSInfo.loginGame(2);
        // Each function id is expected to get SUCCESS exactly once, and both ids are expected to
        // be released afterwards.
        assertEquals(Arrays.asList("SUCCESS"), lua(1));
        assertEquals(Arrays.asList("SUCCESS"), lua(2));
        assertTrue(Cocos2dxLuaJavaBridge.released.containsAll(Arrays.asList(1, 2)));
    }

    @Test
    public void sendMessageShowsItsText()
    {
        PaySDK.sendMessage("Bought 100 coins", 3);
        // The message goes through AppActivity.handler on the main looper, so the toast only
        // appears after idle.
        idle();
        assertEquals("Bought 100 coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitGameFinishesTheActivity()
    {
        SMSInfo.exitGame();
        // exitGame is expected to end in AppActivity.exit, which finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void manifestDeclaresTheC2dMessagePermission() throws PackageManager.NameNotFoundException
    {
        PermissionInfo info = activity.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        // The permission has to be declared in the manifest with signature protection.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
    }
}
