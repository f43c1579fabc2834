/*
 * Saves the raw reply to a trending click report in the manager's countResponse, replacing the
 * previous reply, including download-count replies.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class TrendingAdsClickCountListener implements Response.Listener<String> {

    final TrendingAdsManager manager;

    TrendingAdsClickCountListener(TrendingAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String response) {
        manager.countResponse = response;
    }
}
