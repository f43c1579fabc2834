/*
 * Stores the server's raw reply to a click-count request in the manager's countResponse,
 * overwriting any earlier reply.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class GridAdsClickCountListener implements Response.Listener<String> {

    final GridAdsManager manager;

    GridAdsClickCountListener(GridAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String response) {
        manager.countResponse = response;
    }
}
