/*
 * Negative button of the save confirmation; it only dismisses the dialog and never reads the
 * activity it holds.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.content.DialogInterface;

class SaveCancelListener implements DialogInterface.OnClickListener{
    final FinalActivity activity;

    SaveCancelListener(FinalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
