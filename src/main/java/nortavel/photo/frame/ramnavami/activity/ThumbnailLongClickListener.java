package nortavel.photo.frame.ramnavami.activity;

import android.view.View;

class ThumbnailLongClickListener implements View.OnLongClickListener
{
    final CreationActivity.ImageAdapter adapter;

    ThumbnailLongClickListener(CreationActivity.ImageAdapter adapter)
    {

        this.adapter = adapter;
    }

    /**
     * A long press enters selection mode, swaps the toolbars and selects the pressed item.
     * Returning true consumes the event.
     */
    public boolean onLongClick(View view)
    {
        this.adapter.this$0.selectionMode = true;
        // 8 is View.GONE.
        this.adapter.this$0.defaultToolbar.setVisibility(8);
        this.adapter.this$0.selectionToolbar.setVisibility(View.VISIBLE);
        int selected = this.adapter.this$0.recyclerView.f(view);
        this.adapter.this$0.toggleSelection(selected);
        return true;
    }
}
