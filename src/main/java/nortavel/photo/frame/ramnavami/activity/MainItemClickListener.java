/*
 * Click handler for the ad grid: it turns a tapped position into a package name, reports the click
 * through the activity's adsLoader, and then opens that package's link.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.GridAdItem;
import nortavel.photo.frame.ramnavami.MitUtils.AppLinks;

/**
 * Ad grid taps; the position indexes the list of ads that the grid shows.
 */
class MainItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity mainActivity;
    final ArrayList<GridAdItem> items;
    MainItemClickListener(MainActivity activity, ArrayList<GridAdItem> list)
    {
        this.mainActivity = activity;
        this.items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must be within items; the list is held by reference, so it must hold the
        // same entries, in the same order, as the grid shows.
        GridAdItem adItem = items.get(position);
        String pkgName = adItem.getPackageName();
        mainActivity.adsLoader.reportClick(pkgName);
        AppLinks.openAppLink(mainActivity.activity,pkgName);
    }
}
