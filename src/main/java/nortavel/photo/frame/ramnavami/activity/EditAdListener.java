/*
 * Finishes the edit screen's export once the ad closes. It hides the shape, sticker and clip-art
 * controls and renders editLayout and stickerLayout into the static ImageCache.finalBitmap. It
 * then starts FinalActivity and calls loadAd.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import app.imageutil.ImageCache;

class EditAdListener extends AdListener
{
    final EditActivity activity;

    EditAdListener(EditActivity activity)
    {
        this.activity = activity;
    }

    public void onAdLoaded()
    {
    }

    public void onAdClosed()
    {
        this.activity.hideShapeControls();
        this.activity.hideStickerControls();
        this.activity.hideClipArtControls();
        ImageCache.finalBitmap = ImageCache.getLayoutBitmap(this.activity.editLayout, this.activity.stickerLayout);
        Intent intent = new Intent(this.activity, FinalActivity.class);
        this.activity.startActivity(intent);
        this.activity.loadAd();
    }
}
