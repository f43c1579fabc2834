package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded POST request whose only body field is this app's package name.
 */
class TrendingAppPackageRequest extends com.android.volley.toolbox.A {
    final TrendingAppActivity activity;

    TrendingAppPackageRequest(TrendingAppActivity activity, int method, String url, b.a.a.t.b_2 success, b.a.a.t.a_2 error) {
        super(method, url, success, error);
        // The activity is kept so its host activity can supply the package name when the body is
        // built.
        this.activity = activity;
    }

    @Override
    protected Map<String, String> i() {
        Map<String, String> params = new HashMap<>();
        params.put("packagename", activity.activity.getPackageName());
        return params;
    }

    @Override
    public String c() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
