/*
 * Error callback for the first-run download-count report; it is empty, and because the install
 * flag was already set, the count is not sent again.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DownloadCountErrorListener implements Response.ErrorListener
{
    final AdsDialog owner;


    DownloadCountErrorListener(AdsDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
    }
}
