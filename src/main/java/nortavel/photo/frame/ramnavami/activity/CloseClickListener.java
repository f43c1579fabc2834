package nortavel.photo.frame.ramnavami.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
    final SmileyActivity activity;

    CloseClickListener(SmileyActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Closes the smiley screen without a result when clicked.
     */
    public void onClick(View v)
    {
        this.activity.finish();
    }
}
