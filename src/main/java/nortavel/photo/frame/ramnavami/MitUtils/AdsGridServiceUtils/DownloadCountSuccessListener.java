/*
 * Stores the reply to the first-run download-count report in AdsDialog.countResult, the same field
 * that click-count replies overwrite.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class DownloadCountSuccessListener implements Response.Listener<String>{

    final AdsDialog owner;

    DownloadCountSuccessListener(AdsDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public void onResponse(String response)
    {
        owner.countResult = response;
    }
}
