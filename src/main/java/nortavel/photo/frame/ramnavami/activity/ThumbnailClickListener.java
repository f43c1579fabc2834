/*
 * Handles a tap on a CreationActivity thumbnail. Outside selection mode it opens
 * CreationViewActivity with the file paths, their count and the tapped position; in selection mode
 * it toggles that item's selection.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.content.Intent;
import android.view.View;

class ThumbnailClickListener implements View.OnClickListener
{
    final CreationActivity.ImageAdapter adapter;
    final CreationActivity.ImageAdapter.ImageViewHolder item;

    ThumbnailClickListener(CreationActivity.ImageAdapter adapter, CreationActivity.ImageAdapter.ImageViewHolder item)
    {

        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View view)
    {
        try
        {
            if (!this.adapter.activity.selectionMode)
            {
                Intent intent = new Intent(this.adapter.activity.getApplicationContext(), CreationViewActivity.class);
                intent.putExtra("filepath", this.adapter.activity.filePaths);
                intent.putExtra("size", this.adapter.paths.size());
                // The position comes from the holder, while selection mode uses the recycler's
                // position for the tapped view.
                intent.putExtra("position", this.item.getAdapterPosition());
                this.adapter.activity.startActivity(intent);

            }
            else
            {
                // If the view is no longer bound, RecyclerView gives NO_POSITION (-1), and that
                // value is passed to toggleSelection unchanged.
                int selected = this.adapter.activity.recyclerView.getChildAdapterPosition(view);
                this.adapter.activity.toggleSelection(selected);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
