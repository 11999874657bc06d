/*
 * Pays for an order through PaySDK.payFor and checks what Lua receives, what the purchase logs and
 * how ChargeInfo parses an order. BillingSwitch decides whether the billing service sells.
 * Consumption runs on a background thread and finishes through the main looper, so one test polls
 * the log until it appears.
 */
package com.zj.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.BillingSwitch;

import java.util.Arrays;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameTest;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PaySDKTest extends GameTest
{
    /**
     * One order with every ChargeInfo field; the tests look at smsID 5, amount 6, payCode, orderID
     * order-5 and hwAndroidCode coins_100.
     */
    private static final String ORDER = "{\"smsID\":5,\"amount\":6,\"thirdCharge\":true,\"payCode\":\"p5\",\"appKey\":\"k\","
            + "\"appID\":\"a\",\"appName\":\"Stick\",\"attachInfo\":\"\",\"productName\":\"Coins\",\"productDesc\":\"100 coins\","
            + "\"orderID\":\"order-5\",\"notifyUrl\":\"\",\"jdCode\":\"\",\"dxCode\":\"\",\"ltCode\":\"\",\"mmCode\":\"\","
            + "\"bdCode\":\"\",\"xmCode\":\"\",\"kpCode\":\"\",\"iosCode\":\"\",\"hwAndroidCode\":\"coins_100\"}";

    @Test
    public void unpaidPurchaseFails()
    {
        PaySDK.payFor(ORDER, 11);
        // With billing unpaid the buy request answers "cancelled", and the test expects FAILED for
        // smsID 5.
        assertEquals(Arrays.asList("{\"smsID\":5,\"result\":\"FAILED\"}"), lua(11));
    }

    @Test
    public void paidPurchaseSucceedsAndIsConsumedWhileANewFlowFails() throws InterruptedException
    {
        BillingSwitch.setPaid(true);
        try
        {
            PaySDK.payFor(ORDER, 12);
            // The consume of the first purchase is still running.
            PaySDK.payFor(ORDER, 13);
        }
        finally
        {
            // paid is static, so it is reset here to keep later tests unpaid.
            BillingSwitch.setPaid(false);
        }
        assertEquals(Arrays.asList("{\"smsID\":5,\"result\":\"SUCCESS\"}"), lua(12));
        assertEquals(Arrays.asList("{\"smsID\":5,\"result\":\"FAILED\"}"), lua(13));
        assertTrue(logged("payload order-5"));
        // Polls for at most 500 rounds of 10 ms, about 5 s, and idles each round so that the
        // main-thread post that ends the consume can run.
        for (int i = 0; i < 500 && !logged("Consumption successful"); i++)
        {
            Thread.sleep(10);
            idle();
        }
        assertTrue(logged("Consumption successful"));
    }

    private static boolean logged(String text)
    {
        return ShadowLog.getLogsForTag(AppActivity.TAG).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void orderWritesBackToAnEqualOrder() throws Exception
    {
        // Writing out an order and reading it back must give the same JSON.
        String json = ChargeInfo.createByJsonString(ORDER).toJsonString();
        assertEquals(json, ChargeInfo.createByJsonString(json).toJsonString());
        assertEquals("coins_100", new JSONObject(json).getString("hwAndroidCode"));
    }

    @Test
    public void missingPayCodeStopsTheParsePartway()
    {
        // Renaming payCode is expected to keep smsID and amount, which are read before it, and to
        // leave appKey and hwAndroidCode empty.
        ChargeInfo info = ChargeInfo.createByJsonString(ORDER.replace("\"payCode\"", "\"noCode\""));
        assertEquals(5, info.getSmsID());
        assertEquals(6.0f, info.getAmount(), 0);
        assertEquals("", info.getAppKey());
        assertEquals("", info.getHwAndroidCode());
    }
}
