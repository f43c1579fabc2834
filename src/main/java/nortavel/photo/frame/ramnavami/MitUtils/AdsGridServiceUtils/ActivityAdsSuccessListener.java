/*
 * Passes the raw body of a successful ad fetch to TrendingAppActivity.parseAds, which fills adList
 * and shows the grid.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class ActivityAdsSuccessListener implements Response.Listener<String>
{
    final TrendingAppActivity activity;

    ActivityAdsSuccessListener(TrendingAppActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onResponse(String response)
    {
        activity.parseAds(response);
    }
}
