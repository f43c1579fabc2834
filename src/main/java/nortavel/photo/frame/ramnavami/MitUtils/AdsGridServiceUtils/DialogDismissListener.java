/*
 * Cancel button handler for the ads dialog: it dismisses the dialog only and leaves the activity
 * running, unlike DialogExitListener.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements android.view.View.OnClickListener
{
    final AdsDialog owner;
    final Dialog dialog;

    DialogDismissListener(AdsDialog adsDialog, Dialog dialog)
    {
        owner = adsDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
