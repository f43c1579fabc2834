package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.util.Log;

/*
 * This class will be used to log
 * errors of the ads request
 * */
class TrendingAdsErrorLogger implements b.a.a.t.a_2 {

    /**
     * Error listener for the trending ad fetch. It logs under the same tag as the grid logger.
     */
    final TrendingAdsManager manager;

    TrendingAdsErrorLogger(TrendingAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(b.a.a.y error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
