/*
 * Passes the raw body of a successful dialog ad fetch to AdsDialog.parseAds, which fills adList
 * and shows the grid.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class AdsSuccessListener implements Response.Listener<String>
{
    final AdsDialog owner;

    AdsSuccessListener(AdsDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public void onResponse(String response)
    {
        owner.parseAds(response);
    }
}
