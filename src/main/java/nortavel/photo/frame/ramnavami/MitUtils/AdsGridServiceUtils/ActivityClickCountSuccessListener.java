/*
 * Stores the server's reply to a click-count report in TrendingAppActivity.countResult, replacing
 * any earlier reply, including a download-count reply.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class ActivityClickCountSuccessListener implements Response.Listener<String>{

    final TrendingAppActivity activity;

    ActivityClickCountSuccessListener(TrendingAppActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onResponse(String response)
    {
        activity.countResult = response;
    }
}
