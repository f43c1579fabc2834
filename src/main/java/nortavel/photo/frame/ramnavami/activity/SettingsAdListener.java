/*
 * Interstitial listener for the settings screen: when an ad closes, it finishes the activity and
 * loads the next ad, since the ad was shown in place of finishing.
 */
package nortavel.photo.frame.ramnavami.activity;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {
    final SettingsActivity activity;

    SettingsAdListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        activity.finish();
        activity.loadInterstitialAd();
    }
}
