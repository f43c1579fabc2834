package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Form POST that reports a click on a grid ad.
 */
class GridAdsClickCountRequest extends com.android.volley.toolbox.StringRequest {

    final GridAdsManager manager;
    final String clickedPackageName;

    GridAdsClickCountRequest(GridAdsManager manager, int method, String url, Response.Listener<String> success, Response.ErrorListener error) {
        super(method, url, success, error);
        this.manager = manager;
        this.clickedPackageName = manager.clickedPackageName;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Post parameters and their values to send to the server.
        params.put(GridAdsConstants.KEY_FROM_PACKAGE_NAME, manager.activity.getPackageName());
        // Taken when the click was reported, so each request posts the package of its own click.
        params.put(GridAdsConstants.KEY_CLICKED_PACKAGE_NAME, clickedPackageName);
        return params;
    }

    @Override
    public String getBodyContentType() {
        return GridAdsConstants.CONTENT_TYPE_FORM;
    }
}
