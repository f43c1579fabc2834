package nortavel.photo.frame.ramnavami.activity;

import android.content.DialogInterface;

class CreationViewConfirmListener implements DialogInterface.OnClickListener
{
    final CreationViewActivity activity;

    CreationViewConfirmListener(CreationViewActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Confirm button of the delete dialog. It deletes the photo on the current page, then closes
     * the dialog.
     */
    public void onClick(DialogInterface dialog, int which)
    {

        this.activity.deleteCurrentPhoto();
        dialog.dismiss();
    }
}
