/*
 * Click handler that passes the clicked view's tag, read as an int color, to applyTextColor.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.view.View;

class TagClickListener implements View.OnClickListener
{
    final AddtextActivity activity;

    TagClickListener(AddtextActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        // The tag must be an Integer: another type throws ClassCastException and a null tag throws
        // on unboxing.
        int color = (Integer) v.getTag();
        this.activity.applyTextColor(color);
    }
}
