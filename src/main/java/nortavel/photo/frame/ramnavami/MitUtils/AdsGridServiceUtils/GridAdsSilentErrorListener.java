/*
 * Used by GridAdsManager for the download count. Its empty handler drops failures, and the install
 * flag is already stored by then.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GridAdsSilentErrorListener implements Response.ErrorListener {

    final GridAdsManager manager;

    GridAdsSilentErrorListener(GridAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
