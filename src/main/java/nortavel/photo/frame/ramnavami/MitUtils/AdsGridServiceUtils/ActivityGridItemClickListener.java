package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.view.View;
import android.widget.AdapterView;

import nortavel.photo.frame.ramnavami.MitUtils.AppLinks;

/**
 * The position indexes adList, so the adapter order must match it.
 */
class ActivityGridItemClickListener implements android.widget.AdapterView.OnItemClickListener{

    final TrendingAppActivity activity;

    ActivityGridItemClickListener(TrendingAppActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        String s = activity.adList.get(i).getPackageName();
        activity.sendClickCount(s);
        AppLinks.openAppLink(activity.activity, s);
    }
}
