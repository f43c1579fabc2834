package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.util.Log;

/*
 * This class will be used to log
 * errors of the ads request
 * */
class GridAdsErrorLogger implements Response.ErrorListener {

    /**
     * Error listener for the grid ad fetch. It only logs the error message.
     */
    final GridAdsManager manager;

    GridAdsErrorLogger(GridAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
