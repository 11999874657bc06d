/*
 * Stand-in for AdMob's interstitial ad (the ad service is not rebuilt here): a load makes the ad
 * ready at once; showing it shows a plain placeholder dialog and uses the ad up.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd
{
    private final Context context;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context)
    {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request)
    {
        loaded = true;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show()
    {
        if (loaded)
        {
            loaded = false;
            showPlaceholder(context, "Interstitial ad " + adUnitId, Color.rgb(20, 110, 60));
        }
    }

    public static void showPlaceholder(Context context, String word, int color)
    {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.show();
    }
}
