/*
 * Dialog button handler that dismisses the dialog it was clicked in and does nothing else; the
 * held activity is not read.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.content.DialogInterface;

class AddtextDismissListener implements DialogInterface.OnClickListener
{
    final AddtextActivity activity;

    AddtextDismissListener(AddtextActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
