package nortavel.photo.frame.ramnavami.activity;

import android.content.DialogInterface;

class CreationSaveListener implements DialogInterface.OnClickListener
{
    final CreationActivity activity;

    CreationSaveListener(CreationActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Positive button of the delete dialog. It deletes the selected items first, then closes the
     * dialog.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        this.activity.deleteselecteditem();
        dialog.dismiss();
    }
}
