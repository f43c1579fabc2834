/*
 * When the ad is closed, finishes CreationViewActivity and then calls its loadInterstitialAd; the
 * loaded callback does nothing.
 */
package nortavel.photo.frame.ramnavami.activity;

import com.google.android.gms.ads.AdListener;

class CreationViewCloseAdListener extends AdListener
{
    final CreationViewActivity activity;

    CreationViewCloseAdListener(CreationViewActivity activity)
    {
        this.activity = activity;
    }

    public void onAdLoaded()
    {
    }

    public void onAdClosed()
    {
        this.activity.finish();
        this.activity.loadInterstitialAd();
    }
}
