/*
 * Handles a tap on a trending-app grid cell: it takes the ad at that position in adList, reports
 * the click, then opens the app's link.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.view.View;
import android.widget.AdapterView;

import nortavel.photo.frame.ramnavami.MitUtils.AppLinks;

class ActivityGridItemClickListener implements android.widget.AdapterView.OnItemClickListener{

    final TrendingAppActivity activity;

    ActivityGridItemClickListener(TrendingAppActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes adList directly; this lines up because populateGrid builds the
        // grid's adapter on this same list.
        String packageName = activity.adList.get(position).getPackageName();
        activity.sendClickCount(packageName);
        AppLinks.openAppLink(activity.activity, packageName);
    }
}
