/*
 * Saves the raw reply to the trending download-count request in countResponse, the same manager
 * field that click replies also overwrite.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class TrendingAdsDownloadCountListener implements Response.Listener<String> {

    final TrendingAdsManager manager;

    TrendingAdsDownloadCountListener(TrendingAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String response) {
        manager.countResponse = response;
    }
}
