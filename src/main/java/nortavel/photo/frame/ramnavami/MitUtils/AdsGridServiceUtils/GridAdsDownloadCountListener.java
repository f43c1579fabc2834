/*
 * Stores the server's raw reply to the download-count request in countResponse, the same manager
 * field that click replies overwrite.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class GridAdsDownloadCountListener implements Response.Listener<String> {

    final GridAdsManager manager;

    GridAdsDownloadCountListener(GridAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String response) {
        manager.countResponse = response;
    }
}
