/*
 * Selects a shape in EditActivity when its view is tapped. It sets imageSelected, deselects the
 * other items, and swaps the opacity panel for the navigation menu. It then copies the matching
 * shape's id, original bitmap and index into the activity. EffectListener later reads these
 * values.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.view.View;

import app.imageutil.ImageCache;
import nortavel.photo.frame.ramnavami.ShapeUtils.ShapeItem;

class ShapeClickListener implements View.OnClickListener
{
    final EditActivity activity;

    ShapeClickListener(EditActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.imageSelected = true;
        this.activity.deselectAllIfAdded();
        if (this.activity.opacityLayout.getVisibility() == View.VISIBLE)
        {
            this.activity.opacityLayout.setVisibility(View.GONE);
            this.activity.navigationMenu.setVisibility(View.VISIBLE);
        }

        // The tapped view's id is matched against each item's id. With no match, imageSelected is
        // still true but the selected index and sourceBitmap keep their old values.
        for (int i = 0; i < ImageCache.shapeItems.size(); ++i)
        {
            if (ImageCache.shapeItems.get(i).getId() == v.getId())
            {
                this.activity.setSelectedIndex(v.getId());
                ShapeItem item = ImageCache.shapeItems.get(i);
                this.activity.sourceBitmap = item.getOriginalBitmap();
                this.activity.photoCount = item.getIndex();
            }
        }
    }
}
