/*
 * Logs the Volley error message of a failed dialog ad fetch; parseAds and populateGrid are not
 * called, so the grid is not shown.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdsFailureListener implements Response.ErrorListener
{
    final AdsDialog owner;

    AdsFailureListener(AdsDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
