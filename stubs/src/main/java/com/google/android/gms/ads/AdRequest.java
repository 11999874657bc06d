/*
 * Stand-in for AdMob's ad request (the ad service is not rebuilt here): no ad network is asked.
 */
package com.google.android.gms.ads;

public final class AdRequest
{
    private AdRequest()
    {
    }

    public static final class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
