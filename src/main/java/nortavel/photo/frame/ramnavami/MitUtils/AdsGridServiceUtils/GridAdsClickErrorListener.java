/*
 * Handles failed click-count requests with an empty body, so such failures leave no log and no
 * change on the manager.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GridAdsClickErrorListener implements Response.ErrorListener {

    final GridAdsManager manager;

    GridAdsClickErrorListener(GridAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
