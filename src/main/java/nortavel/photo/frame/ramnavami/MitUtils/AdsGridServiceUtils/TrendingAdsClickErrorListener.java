/*
 * Handles failed trending click reports with an empty body, so such errors are neither logged nor
 * stored on the manager.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrendingAdsClickErrorListener implements Response.ErrorListener {

    final TrendingAdsManager manager;

    TrendingAdsClickErrorListener(TrendingAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
