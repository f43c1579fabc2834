/*
 * Banner listener for the final screen: it logs loads and load failures at error level under the
 * tag TAG, and ignores open, leave and close events.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class FinalAdListener extends AdListener
{
    final FinalActivity activity;

    FinalAdListener(FinalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG","onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG","onAdFailedToLoad: fail");
    }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdLeftApplication() {}

    @Override
    public void onAdClosed() {}

}
