/*
 * Error callback for the dialog's click-count report; it is empty, so a failed report is dropped
 * while the app link still opens.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ClickCountErrorListener implements Response.ErrorListener
{
    final AdsDialog owner;

    ClickCountErrorListener(AdsDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
    }
}
