/*
 * Builds a form-encoded POST whose only field is the package name read from the AdsDialog host's
 * activity. Unlike the two fetch requests, it sends no ad type.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class PackageOnlyAdsRequest extends com.android.volley.toolbox.StringRequest {

    final AdsDialog host;

    PackageOnlyAdsRequest(AdsDialog host, int method, String url, Response.Listener<String> success, Response.ErrorListener error) {
        super(method, url, success, error);
        this.host = host;
    }

    @Override
    protected Map<String, String> getParams() {
        // Built when Volley encodes the body, so host.activity must be set by send time.
        Map<String, String> params = new HashMap<>();
        // Post parameters and their values to send to the server.
        params.put(GridAdsConstants.KEY_PACKAGE_NAME, host.activity.getPackageName());    // Send package name as parameter

        return params;
    }

    @Override
    public String getBodyContentType() {
        return GridAdsConstants.CONTENT_TYPE_FORM;
    }
}
