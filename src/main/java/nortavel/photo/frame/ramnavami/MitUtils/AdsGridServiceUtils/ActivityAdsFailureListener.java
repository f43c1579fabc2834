/*
 * Handles a failed ad-list request from TrendingAppActivity by logging the Volley error message;
 * populateGrid is not called, so no grid is shown.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActivityAdsFailureListener implements Response.ErrorListener{

    final TrendingAppActivity activity;

    ActivityAdsFailureListener(TrendingAppActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // If the error has no message, string concatenation logs it as ==>null.
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
