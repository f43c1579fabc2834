/*
 * Handles a grid tap in SmileyActivity: it stores the position and sets smileySelected for the
 * done item. It also highlights the tapped cell and marks it checked in the grid.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.view.View;
import android.widget.AdapterView;

import nortavel.photo.frame.ramnavami.R;

class SmileyItemClickListener implements AdapterView.OnItemClickListener
{
    final SmileyActivity activity;

    SmileyItemClickListener(SmileyActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        this.activity.smileySelected = true;
        this.activity.selectedPosition = position;
        view.setBackgroundResource(R.drawable.smiley_selector);
        this.activity.gridView.setItemChecked(position, true);
    }
}
