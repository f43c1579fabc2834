/*
 * Confirms deletion in CreationActivity: a ticked checkbox first stores DELETE_ALERT_KEY as true,
 * then the selected items are deleted and the dialog dismissed.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import nortavel.photo.frame.ramnavami.R;

class CreationSaveListener implements DialogInterface.OnClickListener
{
    final CreationActivity activity;

    CreationSaveListener(CreationActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The dialog must be a Dialog whose layout holds chk_deletecreation, or the cast or lookup
        // fails before anything is deleted.
        if (((CheckBox) ((Dialog) dialog).findViewById(R.id.chk_deletecreation)).isChecked())
            CreationActivity.setBooleanPreference(this.activity, CreationActivity.DELETE_ALERT_KEY, true);
        this.activity.deleteSelected();
        dialog.dismiss();
    }
}
