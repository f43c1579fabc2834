package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.util.Log;

/*
 * This class will be used to log
 * errors of the ads request
 * */
class TrendingAdsErrorLogger implements Response.ErrorListener {

    /**
     * Error listener for the trending ad fetch. It logs under the same tag as the grid logger.
     */
    final TrendingAdsManager manager;

    TrendingAdsErrorLogger(TrendingAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
