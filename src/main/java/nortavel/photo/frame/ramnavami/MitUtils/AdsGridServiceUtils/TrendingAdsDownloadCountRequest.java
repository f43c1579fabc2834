package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Form POST that reports the install from the trending manager, with the package name only.
 */
class TrendingAdsDownloadCountRequest extends com.android.volley.toolbox.A {

    final TrendingAdsManager manager;

    TrendingAdsDownloadCountRequest(TrendingAdsManager manager, int method, String url, b.a.a.t.b_2 success, b.a.a.t.a_2 error) {
        super(method, url, success, error);
        this.manager = manager;
    }

    @Override
    protected Map<String, String> i() {
        Map<String, String> params = new HashMap<>();
        // Post parameters and their values to send to the server.
        params.put(GridAdsConstants.KEY_PACKAGE_NAME, manager.activity.getPackageName());    // Send package name as parameter
        return params;
    }

    @Override
    public String c() {
        return GridAdsConstants.CONTENT_TYPE_FORM;
    }
}
