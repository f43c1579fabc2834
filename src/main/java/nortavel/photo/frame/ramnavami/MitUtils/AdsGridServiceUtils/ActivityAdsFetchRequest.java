/*
 * Volley string request that sends TrendingAppActivity's ad-list query as a URL-encoded form.
 * Volley calls getParams when it builds the body, which carries the host app's package name and ad
 * type "4", and the reply goes to the success listener.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

class ActivityAdsFetchRequest extends com.android.volley.toolbox.StringRequest
{

    final TrendingAppActivity activity;

    ActivityAdsFetchRequest(TrendingAppActivity act, int method, String url, Response.Listener<String> successListener, Response.ErrorListener errorListener)
    {
        super(method, url, successListener, errorListener);
        this.activity=act;
    }

    @Override
    protected Map<String,String> getParams() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("packagename", activity.activity.getPackageName());
        // AdsFetchRequest sends "2" here for the dialog, so this value is what tells the two ad
        // queries apart.
        params.put("adtype", "4");
        return params;
    }

    @Override
    public String getBodyContentType() {
        // Declares the form encoding that Volley uses to encode the getParams map.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
