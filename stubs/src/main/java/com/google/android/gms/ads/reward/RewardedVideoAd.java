/*
 * Stand-in for AdMob's rewarded video ad (the ad service is not rebuilt here): a load makes the
 * video ready at once; showing it shows a plain placeholder, uses the video up and grants its
 * reward to the listener.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class RewardedVideoAd
{
    private final Context context;
    private RewardedVideoAdListener listener;
    private String adUnitId;

    public RewardedVideoAd(Context context)
    {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request)
    {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded()
    {
        return adUnitId != null;
    }

    public void show()
    {
        if (adUnitId != null)
        {
            InterstitialAd.showPlaceholder(context, "Rewarded video " + adUnitId, Color.rgb(110, 40, 130));
            adUnitId = null;
            if (listener != null)
            {
                listener.onRewarded(new RewardItem()
                {
                });
            }
        }
    }
}
