/*
 * Exit button handler: it dismisses the ads dialog and then finishes the host activity, so the
 * dialog is closed before the activity that owns it ends.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.app.Dialog;
import android.view.View;

class DialogExitListener implements android.view.View.OnClickListener
{
    final AdsDialog owner;
    final Dialog dialog;

    DialogExitListener(AdsDialog adsDialog, Dialog dialog)
    {
        owner = adsDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        owner.activity.finish();
    }
}
