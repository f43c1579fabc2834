/*
 * Opens the privacy policy through AppLinks when the underlined privacy text in
 * TrendingAppActivity is tapped, passing the activity's stored Activity reference.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.view.View;

import nortavel.photo.frame.ramnavami.MitUtils.AppLinks;

class ActivityPrivacyLinkListener implements View.OnClickListener
{
    final TrendingAppActivity activity;

    ActivityPrivacyLinkListener(TrendingAppActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onClick(View view)
    {
        AppLinks.openPrivacyPolicy(activity.activity);
    }
}
