/*
 * Opens the privacy policy through AppLinks, using the dialog's host activity, when the underlined
 * privacy text in the ads dialog is tapped.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.view.View;

import nortavel.photo.frame.ramnavami.MitUtils.AppLinks;

class PrivacyLinkListener implements android.view.View.OnClickListener
{
    final AdsDialog owner;

    PrivacyLinkListener(AdsDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public void onClick(View view)
    {
        AppLinks.openPrivacyPolicy(owner.activity);
    }
}
