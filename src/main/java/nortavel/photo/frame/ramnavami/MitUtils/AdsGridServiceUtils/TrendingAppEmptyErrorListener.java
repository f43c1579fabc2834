/*
 * Discards request errors for TrendingAppActivity: the handler body is empty, so failures leave no
 * log or state change.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrendingAppEmptyErrorListener implements Response.ErrorListener {
    final TrendingAppActivity activity;

    TrendingAppEmptyErrorListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
