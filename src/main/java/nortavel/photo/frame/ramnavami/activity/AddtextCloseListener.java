/*
 * Click handler that calls finish on the AddtextActivity it was built with, ending that screen.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.view.View;

class AddtextCloseListener implements View.OnClickListener
{
    final AddtextActivity activity;

    AddtextCloseListener(AddtextActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.finish();
    }
}
