/*
 * Builds the form-encoded POST for TrendingAdsManager's download count, sending only this app's
 * package name under the packagename key.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class TrendingAdsDownloadCountRequest extends com.android.volley.toolbox.StringRequest {

    final TrendingAdsManager manager;

    TrendingAdsDownloadCountRequest(TrendingAdsManager manager, int method, String url, Response.Listener<String> success, Response.ErrorListener error) {
        super(method, url, success, error);
        this.manager = manager;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls this when it encodes the body, so the manager's activity is read at send
        // time, not at construction.
        Map<String, String> params = new HashMap<>();
        // Post parameters and their values to send to the server.
        params.put(GridAdsConstants.KEY_PACKAGE_NAME, manager.activity.getPackageName());    // Send package name as parameter
        return params;
    }

    @Override
    public String getBodyContentType() {
        return GridAdsConstants.CONTENT_TYPE_FORM;
    }
}
