/*
 * Routes ad requests, given as JSON strings with "type", "id" and "sdkIndex" keys, to the ad
 * objects held by AppActivity. initAd must run first, because every show and close path and
 * adResult call methods on curActivity. Each request is parsed on the caller's thread, and the ad
 * calls are then posted to the UI thread. The sdkIndex "1" paths drive the AdMob rewarded, banner
 * and interstitial objects, and only while bSDKInitSuccess_1 is true. adResult posts to the GL
 * thread instead, where it passes a string to a Lua function handle.
 */
package com.zj.ad;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager
{
  /**
   * These constants are matched against the JSON "type" value, so the numbers must agree with
   * whatever the Lua side sends.
   */
  public static final int AD_TYPE_BANNER = 2;
  public static final int AD_TYPE_CUSTOME = 3;
  public static final int AD_TYPE_INTERVAL = 1;
  public static final int AD_TYPE_MEDIA = 5;
  public static final int AD_TYPE_NATIVE = 4;
  public static final int AD_TYPE_SCREEN = 0;
  /**
   * Set by the banner show path and read by closeAd, so a close only affects a banner that an
   * earlier show has captured.
   */
  private static AdView adView;
  /**
   * When false, every sdkIndex "1" request is dropped before anything is posted to the UI thread.
   */
  public static boolean bSDKInitSuccess_1 = true;
  public static boolean bSDKInitSuccess_2 = true;
  public static Cocos2dxActivity curActivity;
  public static String m_ID;
  /**
   * Stored before parsing, so even a request whose JSON fails to parse overwrites the previous
   * value.
   */
  public static int m_func;

  public static void initAd(Cocos2dxActivity activity)
  {
    curActivity = activity;
  }

  /**
   * For example, {"type":5,"id":"a","sdkIndex":"1"} reaches the rewarded video branch. A missing
   * key or a non-integer type throws JSONException, which is only printed, and then no ad is
   * shown.
   */
  public static void showAd(String params, int func)
  {
    m_func = func;
    try
    {
      JSONObject json = new JSONObject(params);
      int type = json.getInt("type");
      m_ID = json.getString("id");
      String sdkIndex = json.getString("sdkIndex");
      switch (type)
      {
      case AD_TYPE_MEDIA:
        Log.v("AdManager", "ShowMediaAD");
        if (sdkIndex.equals("0")) {
          break;
        }

        if (sdkIndex.equals("1"))
        {
          if (!bSDKInitSuccess_1) {
            break;
          }

          curActivity.runOnUiThread(new Runnable()
          {
            public void run()
            {
              // If the ad is not ready, this call only starts a load and returns without showing
              // anything, so the caller has to ask again once the load has finished.
              if (AppActivity.rewardedVideoAd.isLoaded())
              {
                AppActivity.rewardedVideoAd.show();
                return;
              }
              AppActivity.rewardedVideoAd.loadAd(ConfigIP.ADMOB_REWARDEDVIDEO_ID, new AdRequest.Builder().build());
            }
          });
          break;
        }

        if ((sdkIndex.equals("2")) && (bSDKInitSuccess_2))
        {
          curActivity.runOnUiThread(new Runnable()
          {
            public void run()
            {
            }
          });
        }
        break;

      case AD_TYPE_BANNER:
        Log.v("AdManager", "ShowBannerAD");
        if (sdkIndex.equals("0")) {
          break;
        }

        if (sdkIndex.equals("1"))
        {
          if (!bSDKInitSuccess_1) {
            break;
          }

          curActivity.runOnUiThread(new Runnable()
          {
            public void run()
            {
              // The banner is kept in the static field so that closeAd can later destroy the same
              // view.
              adView = AppActivity.adView;
              AdRequest request = new AdRequest.Builder().build();
              adView.loadAd(request);
            }
          });
          break;
        }

        if ((sdkIndex.equals("2")) && (bSDKInitSuccess_2))
        {
          curActivity.runOnUiThread(new Runnable()
          {
            public void run()
            {
            }
          });
        }
        break;

      case AD_TYPE_INTERVAL:
        Log.v("AdManager", "ShowIntervalAD");
        if (sdkIndex.equals("0")) {
          break;
        }

        if (sdkIndex.equals("1"))
        {
          if (!bSDKInitSuccess_1) {
            break;
          }

          curActivity.runOnUiThread(new Runnable()
          {
            public void run()
            {
              // Same show-if-loaded-else-load pattern as the rewarded ad. This load passes no unit
              // ID, so it relies on how the interstitial was set up in AppActivity.
              if (AppActivity.interstitialAd.isLoaded())
              {
                AppActivity.interstitialAd.show();
                return;
              }
              AppActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
          });
          break;
        }

        if ((sdkIndex.equals("2")) && (bSDKInitSuccess_2))
        {
          curActivity.runOnUiThread(new Runnable()
          {
            public void run()
            {
            }
          });
        }
        break;

      case AD_TYPE_SCREEN:
        Log.v("AdManager", "ShowScreenAD");
        if (sdkIndex.equals("0")) {
          break;
        }

        if (sdkIndex.equals("1"))
        {
          if (!bSDKInitSuccess_1) {
            break;
          }

          curActivity.runOnUiThread(new Runnable()
          {
            public void run()
            {
            }
          });
          break;
        }

        // The test is inverted here but selects the same case as in the other types: only sdkIndex
        // "2" with bSDKInitSuccess_2 true gets past it.
        if ((!sdkIndex.equals("2")) || (!bSDKInitSuccess_2)) {
          break;
        }

        curActivity.runOnUiThread(new Runnable()
        {
          public void run()
          {
          }
        });
        break;

      default:
        break;
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Only the banner type is acted on; every other type falls to the default case and does nothing.
   */
  public static void closeAd(String params, int func)
  {
    try
    {
      JSONObject json = new JSONObject(params);
      int type = json.getInt("type");
      // The id value is thrown away, but the key is still required, because a missing "id" throws
      // and aborts the close.
      json.getString("id");
      String sdkIndex = json.getString("sdkIndex");
      switch (type)
      {
      case AD_TYPE_BANNER:
        if (sdkIndex.equals("0")) {
          break;
        }

        if (sdkIndex.equals("1"))
        {
          if (!bSDKInitSuccess_1) {
            break;
          }

          curActivity.runOnUiThread(new Runnable()
          {
            public void run()
            {
              // adView is null until a banner has been shown, so a close that comes first does
              // nothing.
              if (adView != null) {
                adView.destroy();
              }
            }
          });
          break;
        }

        if ((sdkIndex.equals("2")) && (bSDKInitSuccess_2))
        {
          curActivity.runOnUiThread(new Runnable()
          {
            public void run()
            {
            }
          });
        }
        break;

      default:
        break;
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The Lua call runs on the GL thread. The handle is released straight after the call, so each
   * func value can receive only one result. A null adID reaches Lua as the text "null" because of
   * the string concatenation.
   */
  public static void adResult(final int func, final String adID)
  {
    curActivity.runOnGLThread(new Runnable()
    {
      public void run()
      {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(func, "" + adID);
        Cocos2dxLuaJavaBridge.releaseLuaFunction(func);
      }
    });
  }
}
