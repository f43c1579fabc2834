/*
 * Click handler that opens the more-apps link through AppLinks, using the activity field of the
 * MainActivity it was given.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.view.View;

import nortavel.photo.frame.ramnavami.MitUtils.AppLinks;

class MainActivityClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppLinks.openMoreApps(activity.activity);
    }
}
