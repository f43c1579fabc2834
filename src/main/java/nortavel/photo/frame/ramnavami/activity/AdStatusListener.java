package nortavel.photo.frame.ramnavami.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener for the smiley screen. It only logs load success or failure, and every other
 * event does nothing.
 */
class AdStatusListener extends AdListener
{
    final SmileyActivity activity;

    AdStatusListener(SmileyActivity activity)
    {
        this.activity = activity;
    }

    public void onAdOpened()
    {
    }

    public void onAdLeftApplication()
    {
    }

    public void onAdClosed()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    public void onAdLoaded()
    {
        Log.e("TAG", "onAdLoaded: loaded");
    }
}
