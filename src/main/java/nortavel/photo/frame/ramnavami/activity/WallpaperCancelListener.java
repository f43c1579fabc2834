/*
 * Negative button of the wallpaper confirmation; it only dismisses the dialog and leaves the
 * wallpaper unchanged.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.content.DialogInterface;

class WallpaperCancelListener implements DialogInterface.OnClickListener
{
    final FinalActivity activity;

    WallpaperCancelListener(FinalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
