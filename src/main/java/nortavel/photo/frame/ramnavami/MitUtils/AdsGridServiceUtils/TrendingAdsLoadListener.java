package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

/*
 * This class will be used to respond
 * after receiving the data from server
 * */
class TrendingAdsLoadListener implements Response.Listener<String> {

    /**
     * Success listener for the trending ad fetch. It passes the response to the manager for
     * parsing.
     */
    final TrendingAdsManager manager;

    TrendingAdsLoadListener(TrendingAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String response) {
        manager.parseAdsResponse(response);
    }
}
