/*
 * Stores the reply to the first-run download-count report in TrendingAppActivity.countResult; a
 * later click-count reply overwrites the same field.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class ActivityDownloadCountSuccessListener implements Response.Listener<String> {

    final TrendingAppActivity activity;

    ActivityDownloadCountSuccessListener(TrendingAppActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onResponse(String response)
    {
        activity.countResult = response;
    }
}
