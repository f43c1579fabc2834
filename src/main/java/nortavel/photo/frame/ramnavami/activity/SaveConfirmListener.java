/*
 * Positive button of the save confirmation: it starts the storage permission request and closes
 * the dialog, and the save itself happens later in FinalActivity.onPermissionGranted.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.content.DialogInterface;

class SaveConfirmListener implements DialogInterface.OnClickListener {
    final FinalActivity activity;

    SaveConfirmListener(FinalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestStoragePermission();

        dialog.dismiss();
    }
}
