/*
 * Confirms deleting the photo on screen in CreationViewActivity. It stores DELETE_ALERT_KEY when
 * the checkbox is ticked, using CreationActivity's static helper and key, so both screens share
 * that preference.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import nortavel.photo.frame.ramnavami.R;

class CreationViewConfirmListener implements DialogInterface.OnClickListener
{
    final CreationViewActivity activity;

    CreationViewConfirmListener(CreationViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {

        if (((CheckBox) ((Dialog) dialog).findViewById(R.id.chk_deletecreation)).isChecked())
            CreationActivity.setBooleanPreference(this.activity, CreationActivity.DELETE_ALERT_KEY, true);
        this.activity.deleteCurrentPhoto();
        dialog.dismiss();
    }
}
