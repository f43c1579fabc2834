package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

/**
 * POST that reports which advertised package was clicked, as form fields.
 */
class ClickCountRequest extends com.android.volley.toolbox.StringRequest
{
    final AdsDialog owner;
    final String clickedPackageName;

    ClickCountRequest(AdsDialog dialog, int method, String url, Response.Listener<String> successListener,
            Response.ErrorListener errorListener)
    {
        super(method, url, successListener, errorListener);
        owner = dialog;
        clickedPackageName = dialog.clickedPackageName;
    }

    @Override
    protected Map<String,String> getParams() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("frompackagename", owner.activity.getPackageName());
        // Taken when the request is made, not when its body is built, so a later click can't
        // change the value sent.
        params.put("clickedpackagename", clickedPackageName);
        return params;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
