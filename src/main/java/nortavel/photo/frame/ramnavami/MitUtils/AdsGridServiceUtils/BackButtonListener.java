/*
 * Closes TrendingAppActivity by calling finish when its back image is tapped.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.view.View;

class BackButtonListener implements View.OnClickListener
{
    final TrendingAppActivity activity;

    BackButtonListener(TrendingAppActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
