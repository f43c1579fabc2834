package nortavel.photo.frame.ramnavami.activity;

import com.google.android.gms.ads.AdListener;

/**
 * When the ad is closed, finishes CreationActivity and then calls its loadInterstitialAd; the
 * loaded callback does nothing.
 */
class CreationCloseAdListener extends AdListener
{
    final CreationActivity activity;

    CreationCloseAdListener(CreationActivity activity)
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
