/*
 * Checks what SMSInfo reads from the device and the app: subscriber id, SIM operator, device id,
 * free memory, version and channel. It also covers the word check, store rating and analytics.
 * Robolectric shadows feed each value in through the activity's system services before the call,
 * and a few checks only pin down outputs for given inputs.
 */
package com.zj.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.io.InputStream;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.cocos2dx.lua.GameTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

public class SMSInfoTest extends GameTest
{
    /**
     * Fetched again on each call, from the activity that GameTest starts before each test.
     */
    private ShadowTelephonyManager telephony()
    {
        return shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void simTypeFollowsTheSubscriberIdPrefix()
    {
        // Each case holds a subscriber id, the expected getSimType code and the expected
        // getSimStr; an id with a different prefix and a null id both expect -1 and an empty
        // string.
        String[][] cases = {{"460001234", "0", "YD"}, {"460021234", "0", "YD"}, {"460011234", "1", "LT"},
                {"460031234", "2", "DX"}, {"310261234", "-1", ""}, {null, "-1", ""}};
        for (String[] c : cases)
        {
            telephony().setSubscriberId(c[0]);
            // The subscriber id is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], Integer.parseInt(c[1]), SMSInfo.getSimType());
            assertEquals(c[0], c[2], SMSInfo.getSimStr());
        }
    }

    @Test
    public void operatorNeedsAReadySim()
    {
        telephony().setSimOperator("46001");
        telephony().setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // With the SIM absent the operator is expected to be empty even though one is set.
        assertEquals("", SMSInfo.getOperator(activity));
        telephony().setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals("46001", SMSInfo.getOperator(activity));
        // Once the SIM is ready, getPaycode(0) is expected to give "004".
        assertEquals("004", SMSInfo.getPaycode(0));
    }

    @Test
    public void operatorByMnc()
    {
        assertEquals(2, SMSInfo.getOperatorByMnc("46011"));
        assertEquals(1, SMSInfo.getOperatorByMnc("46006"));
        // A letter O in place of a zero, and an empty string, are both expected to give 0.
        assertEquals(0, SMSInfo.getOperatorByMnc("46O01"));
        assertEquals(0, SMSInfo.getOperatorByMnc(""));
    }

    @Test
    public void deviceAndAppInfo() throws Exception
    {
        telephony().setDeviceId("359881030314356");
        assertEquals("359881030314356", SMSInfo.getDeviceID());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1610612736 bytes divided by 1024 twice is 1536, the value getAvailMemory is expected to
        // return.
        memory.availMem = 1610612736L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(1536, SMSInfo.getAvailMemory());
        assertEquals("1.0", SMSInfo.getVersion());
        try (InputStream channel = activity.getAssets().open("Channel.txt"))
        {
            // The expected channel is the trimmed number read from the Channel.txt asset.
            assertEquals(Integer.parseInt(new String(channel.readAllBytes()).trim()), SMSInfo.getChannel());
        }
    }

    @Test
    public void checkStringFindsListedWords()
    {
        // The first text is expected to contain a listed word and the second none, so the
        // sensitive_words.txt asset must be present.
        assertTrue(SMSInfo.checkString("大傻逼123"));
        assertFalse(SMSInfo.checkString("StickHero"));
    }

    @Test
    public void rateGameOpensTheStoreOrSaysItCannot()
    {
        SMSInfo.rateGame();
        // With no app able to open the store link, nothing starts and a single toast is expected.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brirovex.stickfight"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers an activity for that view intent, after which rateGame is expected to start it
        // with the same data.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, browser);
        SMSInfo.rateGame();
        assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void analyticsLogsSixEvents()
    {
        // One call is expected to log six event names in order, and the FirebaseAnalytics shown
        // logs each name under that tag.
        SMSInfo.addAnalyticsEvent("menu", 1);
        assertEquals(Arrays.asList("level_1", "tt_1001", "level_2", "tt_1002", "level_3", "tt_1003"),
                ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
