/*
 * Save-dialog button for EditActivity that either shows the loaded interstitial ad or exports
 * right away, then dismisses the dialog.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.content.DialogInterface;
import android.content.Intent;

import app.imageutil.ImageCache;

class EditSaveListener implements DialogInterface.OnClickListener
{
    final EditActivity activity;

    EditSaveListener(EditActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // With an ad loaded, this branch only shows it and does not render or start FinalActivity.
        if (this.activity.interstitialAd.isLoaded())
        {
            this.activity.interstitialAd.show();
        }
        else
        {
            // The controls are hidden before the layouts go to getLayoutBitmap, and the result is
            // stored in ImageCache.finalBitmap before FinalActivity starts.
            this.activity.hideShapeControls();
            this.activity.hideStickerControls();
            this.activity.hideClipArtControls();
            ImageCache.finalBitmap = ImageCache.getLayoutBitmap(this.activity.editLayout, this.activity.stickerLayout);
            Intent intent = new Intent(this.activity, FinalActivity.class);
            this.activity.startActivity(intent);
        }

        dialog.dismiss();
    }
}
