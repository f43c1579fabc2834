/*
 * Volley POST request that reports a tapped ad as a form holding the host app's package name and
 * the tapped app's package name. The tapped name is copied from
 * TrendingAppActivity.clickedPackageName in the constructor, so sendClickCount must set that field
 * before it builds the request.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

class ActivityClickCountRequest extends com.android.volley.toolbox.StringRequest{

    final TrendingAppActivity activity;
    final String clickedPackageName;

    ActivityClickCountRequest(TrendingAppActivity act, int method, String url, Response.Listener<String> successListener,
                              Response.ErrorListener errorListener)
    {
        super(method, url, successListener, errorListener);
        activity=act;
        clickedPackageName=act.clickedPackageName;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("frompackagename", activity.activity.getPackageName());
        // Taken when the click was reported, so a later click can't change the value sent.
        params.put("clickedpackagename", clickedPackageName);
        return params;
    }

    @Override
    public String getBodyContentType() {
        // Matches the URL-encoded form that Volley builds from getParams.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
