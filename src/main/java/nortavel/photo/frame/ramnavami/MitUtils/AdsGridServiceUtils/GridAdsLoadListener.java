package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

/*
 * This class will be used to respond
 * after receiving the data from server
 * */
class GridAdsLoadListener implements Response.Listener<String> {

    /**
     * Success listener for the grid ad fetch. It passes the raw response body to the manager for
     * parsing.
     */
    final GridAdsManager manager;

    GridAdsLoadListener(GridAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String response) {
        manager.parseAdsResponse(response);
    }
}
