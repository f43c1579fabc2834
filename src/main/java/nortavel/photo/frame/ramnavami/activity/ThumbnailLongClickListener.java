/*
 * Long-press on a thumbnail turns on selection mode in CreationActivity. It swaps the default
 * toolbar for the selection toolbar and toggles the pressed item.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.view.View;

class ThumbnailLongClickListener implements View.OnLongClickListener
{
    final CreationActivity.ImageAdapter adapter;

    ThumbnailLongClickListener(CreationActivity.ImageAdapter adapter)
    {

        this.adapter = adapter;
    }

    public boolean onLongClick(View view)
    {
        this.adapter.activity.selectionMode = true;
        this.adapter.activity.defaultToolbar.setVisibility(View.GONE);
        this.adapter.activity.selectionToolbar.setVisibility(View.VISIBLE);
        int selected = this.adapter.activity.recyclerView.getChildAdapterPosition(view);
        this.adapter.activity.toggleSelection(selected);
        // Returning true consumes the long press, so the normal click handler does not also fire
        // for it.
        return true;
    }
}
