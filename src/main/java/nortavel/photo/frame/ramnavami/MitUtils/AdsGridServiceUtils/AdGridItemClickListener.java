/*
 * Dialog version of the grid tap handler: it takes the package name at the tapped position in
 * AdsDialog.adList, reports the click through sendClickCount and opens the app link from the
 * dialog's activity.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.view.View;
import android.widget.AdapterView;

import nortavel.photo.frame.ramnavami.MitUtils.AppLinks;

class AdGridItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final AdsDialog owner;

    AdGridItemClickListener(AdsDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        String packageName = owner.adList.get(position).getPackageName();
        owner.sendClickCount(packageName);
        AppLinks.openAppLink(owner.activity, packageName);
    }
}
