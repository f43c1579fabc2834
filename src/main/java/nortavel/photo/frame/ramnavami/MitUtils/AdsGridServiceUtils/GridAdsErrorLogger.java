package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.util.Log;

/*
 * This class will be used to log
 * errors of the ads request
 * */
class GridAdsErrorLogger implements b.a.a.t.a_2 {

    /**
     * Error listener for the grid ad fetch. It only logs the error message.
     */
    final GridAdsManager manager;

    GridAdsErrorLogger(GridAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(b.a.a.y error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
