/*
 * Starts the game and fills the public statics that the rest of the program reads. onCreate sets
 * context first, then builds a main-thread handler that toasts message text, the billing helper, a
 * banner view added to the bottom of the screen, an interstitial ad, a rewarded video ad whose
 * reward is reported back to Lua, and analytics. It calls AdManager.initAd last, so every static
 * is set before AdManager runs. Each new activity overwrites these statics.
 */
package org.cocos2dx.lua;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zj.ad.AdManager;
import com.zj.ad.ConfigIP;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.utils.IabHelper;

/**
 * The game's activity. onCreate sets every static that the Lua-facing classes (AdManager, PaySDK,
 * SMSInfo) read, then hands itself to AdManager.
 */
public class AppActivity extends Cocos2dxActivity
{
    public static final String TAG = "AppActivity";
    public static AppActivity context;
    public static Handler handler;
    public static IabHelper iabHelper;
    public static AdView adView;
    public static InterstitialAd interstitialAd;
    public static RewardedVideoAd rewardedVideoAd;
    public static FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set straight after super.onCreate, because the handler's toasts, exit and
        // SensitiveWordFilter all read it.
        context = this;
        // Shows the text of each message that PaySDK.sendMessage hands over.
        handler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                // String.valueOf turns a null obj into the text "null" instead of throwing.
                Toast.makeText(context, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            }
        };
        iabHelper = new IabHelper(this);

        adView = new AdView(this);
        adView.setAdUnitId(ConfigIP.ADMOB_BANNER_ID);
        // Full width and wrap-content height, pinned to the bottom; the AdView shown stays GONE
        // until loadAd is called.
        addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(ConfigIP.ADMOB_INTERSTITIAL_ID);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The reward goes to the Lua function and ad id of the latest showAd.
        rewardedVideoAd.setRewardedVideoAdListener(reward -> AdManager.adResult(AdManager.m_func, AdManager.m_ID));

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Comes last so that AdManager finds every static above already set.
        AdManager.initAd(this);
    }

    public static void exit()
    {
        // Needs onCreate to have set context; otherwise this throws NullPointerException.
        context.finish();
    }
}
