/*
 * Error callback for TrendingAppActivity's click-count report; it is empty, so this code drops a
 * failed report and does not resend it.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActivityClickCountErrorListener implements Response.ErrorListener
{
    final TrendingAppActivity activity;

    ActivityClickCountErrorListener(TrendingAppActivity act)
    {
        this.activity=act;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
    }
}
