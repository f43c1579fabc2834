/*
 * Volley request that sends the dialog's ad-list query as a URL-encoded form with the host app's
 * package name and ad type "2". Volley calls getParams when it builds the body, and the reply goes
 * to the success listener.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

class AdsFetchRequest extends com.android.volley.toolbox.StringRequest
{
    final AdsDialog owner;

    AdsFetchRequest(AdsDialog dialog, int method, String url, Response.Listener<String> successListener, Response.ErrorListener errorListener)
    {
        super(method, url, successListener, errorListener);
        owner = dialog;
    }

    @Override
    protected Map<String,String> getParams() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("packagename", owner.activity.getPackageName());
        // TrendingAppActivity's request sends "4" here instead.
        params.put("adtype", "2");
        return params;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
