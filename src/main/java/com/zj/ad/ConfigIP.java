/*
 * Collects the AdMob app and unit IDs, a base64 public key and a Flurry API key as string
 * constants; AdManager reads the rewarded video ID.
 */
package com.zj.ad;

public class ConfigIP
{
  public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
  public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
  public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
  public static final String ADMOB_REWARDEDVIDEO_ID = "YOUR_ADMOB_REWARDEDVIDEO_ID";
  public static final String BASE64_PUBLICKEY = "YOUR_BASE64_PUBLICKEY";
  public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
}
