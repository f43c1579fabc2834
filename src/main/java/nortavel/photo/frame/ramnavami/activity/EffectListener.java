/*
 * Rebuilds the selected shape's picture when a(index) is called. ShapeClickListener sets the
 * imageSelected flag, the selected id and sourceBitmap that this code reads. The matching shape
 * gets a copy of sourceBitmap, optionally passed to EffectFragment.a, and stores it as its source
 * bitmap. That bitmap is masked by applyShapeMask and drawn as the shape ImageView's background at
 * the opacity bar's level.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import app.imageutil.ImageCache;
import nortavel.photo.frame.ramnavami.ShapeUtils.ShapeItem;

class EffectListener implements com.lyrebirdstudio.lyrebirdlibrary.o.a_2
{
    final EditActivity activity;

    EffectListener(EditActivity activity)
    {
        this.activity = activity;
    }

    public void a(int index)
    {
        // A result of -1 means no shape id is set, and then nothing happens after the two checks
        // below.
        int selectedShapeId = this.activity.getSelectedIndex();
        // When editLayout has only one child, the code shows a toast and changes no bitmap.
        if (this.activity.editLayout.getChildCount() == 1)
        {
            Toast.makeText(this.activity.getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
        }
        else if (!this.activity.imageSelected)
        {
            Toast.makeText(this.activity.getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
        }
        else if (selectedShapeId != -1)
        {
            // Items are matched by view id, not list position, and the loop does not stop at the
            // first hit, so every item with that id is updated.
            for (int i = 0; i < ImageCache.shapeItems.size(); ++i)
            {
                if (ImageCache.shapeItems.get(i).getId() == selectedShapeId)
                {
                    ShapeItem selectedShape = ImageCache.shapeItems.get(i);
                    // An existing editableBitmap is replaced by a mutable ARGB_8888 copy of
                    // sourceBitmap, so each call starts from the original rather than from the
                    // last result; a null editableBitmap stays null.
                    if (this.activity.editableBitmap != null)
                    {
                        this.activity.editableBitmap = this.activity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }

                    // Indexes up to 33 go to EffectFragment.a; larger ones skip it, so the shape
                    // gets the plain copy.
                    if (index <= 33)
                    {
                        EffectFragment.a(index, this.activity.editableBitmap);
                    }

                    ImageCache.shapeItems.get(i).setSourceBitmap(this.activity.editableBitmap);
                    this.activity.previewBitmap = this.activity.applyShapeMask(selectedShape.getIndex(), selectedShape.getSourceBitmap());
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(this.activity.getResources(), this.activity.previewBitmap);
                    ImageView selectedImageVIew = selectedShape.getImageView();
                    selectedImageVIew.setBackground(null);
                    selectedImageVIew.setBackground(bitmapDrawable);
                    // The opacity bar's current progress is used directly as the drawable alpha,
                    // which Drawable takes in the 0 to 255 range.
                    selectedImageVIew.getBackground().setAlpha(this.activity.opacitySeekBar.getProgress());
                    selectedImageVIew.invalidate();
                    // Only the activity's references are dropped; the BitmapDrawable set above
                    // keeps its own bitmap.
                    if (this.activity.previewBitmap != null)
                    {
                        this.activity.previewBitmap = null;
                        this.activity.maskedBitmap = null;
                        this.activity.maskBitmap = null;
                    }
                }
            }
        }
    }
}
