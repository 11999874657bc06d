/*
 * Stand-in for AdMob's rewarded video listener (the ad service is not rebuilt here).
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener
{
    void onRewarded(RewardItem reward);
}
