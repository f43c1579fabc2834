/*
 * Ignores failures of the trending download-count request. Because the install flag is already
 * stored, loadAds does not queue a failed count again.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrendingAdsDownloadErrorListener implements Response.ErrorListener {

    final TrendingAdsManager manager;

    TrendingAdsDownloadErrorListener(TrendingAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
