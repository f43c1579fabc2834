/*
 * Positive button of the wallpaper confirmation: it passes the activity's current bitmap to its
 * ImageSetManager with the string "3", then closes the dialog.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.content.DialogInterface;

class WallpaperConfirmListener implements DialogInterface.OnClickListener {
    final FinalActivity activity;

    WallpaperConfirmListener(FinalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Any exception from setImage is printed and caught here, so the dialog is still
        // dismissed.
        try {
            activity.imageSaver.setImage(activity.currentBitmap, "3");
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        dialogInterface.dismiss();
    }
}
