/*
 * Click handler bound to one font: it records the index in typefaceIndex and sets previewText's
 * typeface, loaded from assets at "style/" plus fontNames at that index.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.graphics.Typeface;
import android.view.View;

import app.imageutil.ImageCache;

class FontClickListener implements View.OnClickListener
{
    final int fontIndex;
    final AddtextActivity activity;

    FontClickListener(AddtextActivity activity, int fontIndex)
    {
        this.activity = activity;
        this.fontIndex = fontIndex;
    }

    public void onClick(View v)
    {
        this.activity.typefaceIndex = this.fontIndex;
        // A new Typeface is created from assets on every click, and createFromAsset throws a
        // RuntimeException if the file is missing.
        this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "style/" + ImageCache.fontNames[this.fontIndex]));
    }
}
