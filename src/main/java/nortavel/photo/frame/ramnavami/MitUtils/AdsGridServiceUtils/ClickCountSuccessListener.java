/*
 * Saves the server's reply to a dialog click-count report in AdsDialog.countResult, replacing the
 * reply stored there before.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class ClickCountSuccessListener implements Response.Listener<String>
{
    final AdsDialog owner;
    
    ClickCountSuccessListener(AdsDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public void onResponse(String response)
    {
        owner.countResult = response;
    }
}
