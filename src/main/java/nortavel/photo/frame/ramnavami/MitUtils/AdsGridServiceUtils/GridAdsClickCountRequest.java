package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Form POST that reports a click on a grid ad.
 */
class GridAdsClickCountRequest extends com.android.volley.toolbox.A {

    final GridAdsManager manager;

    GridAdsClickCountRequest(GridAdsManager manager, int method, String url, b.a.a.t.b_2 success, b.a.a.t.a_2 error) {
        super(method, url, success, error);
        this.manager = manager;
    }

    @Override
    protected Map<String, String> i() {
        Map<String, String> params = new HashMap<>();
        // Post parameters and their values to send to the server.
        params.put(GridAdsConstants.KEY_FROM_PACKAGE_NAME, manager.activity.getPackageName());
        // This is read when the request is sent, so a second reportClick before that can change
        // the value posted by the first.
        params.put(GridAdsConstants.KEY_CLICKED_PACKAGE_NAME, manager.clickedPackageName);
        return params;
    }

    @Override
    public String c() {
        return GridAdsConstants.CONTENT_TYPE_FORM;
    }
}
