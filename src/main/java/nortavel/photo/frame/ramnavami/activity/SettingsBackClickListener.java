/*
 * Back button of the settings screen: it shows a loaded interstitial instead of finishing and
 * finishes at once otherwise; SettingsAdListener finishes the activity when an ad closes.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener{
    final SettingsActivity activity;

    SettingsBackClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.finish();
        }
    }
}
