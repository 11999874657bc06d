/*
 * Runs an in-app purchase through the IabHelper that AppActivity owns and reports the outcome to
 * Lua as JSON with smsID and SUCCESS or FAILED. payFor parses the charge JSON and launches the
 * purchase flow for the hwAndroidCode SKU, with the orderID as payload. On success it reports
 * first and then starts consuming the purchase. The helper is copied from AppActivity once, when
 * this class first loads, so AppActivity.iabHelper must already be set by then.
 */
package com.zj.sms;

import android.os.Message;
import android.util.Log;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.utils.IabHelper;
import org.cocos2dx.lua.utils.IabResult;
import org.cocos2dx.lua.utils.Purchase;
import org.json.JSONException;
import org.json.JSONObject;

public class PaySDK
{
  private static String strCode;
  public static IabHelper iabHelper;
  public static int smsPayID;

  static
  {
    iabHelper = AppActivity.iabHelper;
  }

  public static void payFor(String chargeJson, final int func)
  {
    ChargeInfo info = ChargeInfo.createByJsonString(chargeJson);
    // The callbacks report the ID of their own order, even if another payFor has changed smsPayID.
    smsPayID = info.getSmsID();
    final int smsID = smsPayID;
    final String hwCode = info.getHwAndroidCode();
    final String orderID = info.getOrderID();
    // Consumption results are only logged and never sent back to Lua.
    final IabHelper.OnConsumeFinishedListener consumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
    {
      public void onConsumeFinished(Purchase purchase, IabResult result)
      {
        Log.d(AppActivity.TAG, "Consumption finished. Purchase: " + purchase + ",result: " + result);
        if (result.isSuccess())
        {
          Log.d(AppActivity.TAG, "Consumption successful. Provisioning");
          return;
        }
        Log.d(AppActivity.TAG, "Error while consuming:" + result);
      }
    };
    IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
    {
      public void onIabPurchaseFinished(IabResult result, Purchase purchase)
      {
        Log.d(AppActivity.TAG, "Purchase finished: " + result + ",purcjase: " + purchase);
        if (result.isFailure())
        {
          Log.d(AppActivity.TAG, "Error purcharsing: " + result);
          PaySDK.payResult(smsID, 1, func);
          return;
        }
        // A purchase whose SKU differs from the requested code gets no payResult, so the Lua
        // function is never called.
        if (purchase.getSku().equals(hwCode))
        {
          try
          {
            // Success is reported before consumption starts, so a failed or refused consume cannot
            // change what Lua has already been told.
            PaySDK.payResult(smsID, 0, func);
            PaySDK.iabHelper.consumeAsync(purchase, consumeFinishedListener);
          }
          catch (IabHelper.IabAsyncInProgressException e)
          {
            e.printStackTrace();
          }
        }
      }
    };
    try
    {
      // If another async billing call is running, Lua hears that this purchase failed.
      iabHelper.launchPurchaseFlow(AppActivity.context, hwCode, 123, purchaseFinishedListener, orderID);
    }
    catch (IabHelper.IabAsyncInProgressException e)
    {
      e.printStackTrace();
      payResult(smsID, 1, func);
    }
  }

  /**
   * For example, payResult(7, 1, f) sends {"smsID":7,"result":"FAILED"} to SMSInfo.callbackLua
   * with handle f.
   */
  public static void payResult(int smsID, int resultCode, int func)
  {
    JSONObject json = new JSONObject();
    // 0 means the purchase succeeded, anything else is a failure
    String result = resultCode == 0 ? "SUCCESS" : "FAILED";
    try
    {
      json.put("smsID", smsID);
      json.put("result", result);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    SMSInfo.callbackLua(json.toString(), func);
  }

  /**
   * Wraps the string and code in a new Message for AppActivity's handler; what each code means is
   * decided by that handler.
   */
  public static void sendMessage(String obj, int what)
  {
    Message message = new Message();
    message.what = what;
    message.obj = obj;
    AppActivity.handler.sendMessage(message);
  }
}
