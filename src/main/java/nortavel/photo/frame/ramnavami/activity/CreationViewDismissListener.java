package nortavel.photo.frame.ramnavami.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses the dialog it was clicked in and does nothing else; the
 * held activity is not read.
 */
class CreationViewDismissListener implements DialogInterface.OnClickListener
{
    final CreationViewActivity activity;

    CreationViewDismissListener(CreationViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
