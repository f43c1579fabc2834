/*
 * Builds a form-encoded POST whose single packagename field comes from the activity field of the
 * TrendingAppActivity it holds. The literal key and content type match those in GridAdsConstants.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class TrendingAppPackageRequest extends com.android.volley.toolbox.StringRequest {
    final TrendingAppActivity activity;

    TrendingAppPackageRequest(TrendingAppActivity activity, int method, String url, Response.Listener<String> success, Response.ErrorListener error) {
        super(method, url, success, error);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Read when Volley encodes the body, so activity.activity must be non-null by then.
        params.put("packagename", activity.activity.getPackageName());
        return params;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
