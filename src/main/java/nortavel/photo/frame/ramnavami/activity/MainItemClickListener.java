package nortavel.photo.frame.ramnavami.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.GridAdItem;
import nortavel.photo.frame.ramnavami.MitUtils.AppLinks;

/**
 * Ad grid taps; the list must hold GridAdItem entries, because items are cast by position.
 */
class MainItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity mainActivity;
    final ArrayList items;
    MainItemClickListener(MainActivity activity, ArrayList list)
    {
        this.mainActivity = activity;
        this.items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        GridAdItem adItem = (GridAdItem) items.get(i);
        String pkgName = adItem.getPackageName();
        // The click is recorded before the store page opens.
        mainActivity.adsLoader.reportClick(pkgName);
        AppLinks.openAppLink(mainActivity.activity,pkgName);
    }
}
