/*
 * Stand-in for AdMob's banner view (the ad service is not rebuilt here): a load shows a plain
 * placeholder at once; destroy takes it off the screen.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView
{
    private String adUnitId;

    public AdView(Context context)
    {
        super(context);
        setVisibility(View.GONE);
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request)
    {
        setText("Ad " + adUnitId);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(25, 60, 140));
        setVisibility(View.VISIBLE);
    }

    public void destroy()
    {
        if (getParent() != null)
        {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
