package nortavel.photo.frame.ramnavami.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.imageutil.ImageCache;
import nortavel.photo.frame.ramnavami.ShapeUtils.ShapeItem;

/**
 * Applies the image held by the tapped shape row to whichever added shape matches the activity's
 * selected index, then redraws that shape masked and at the current opacity.
 */
class ShapeTapListener implements View.OnClickListener {
    final EditActivity.ShapeAdapter editor;
    final EditActivity.ShapeAdapter.ShapeViewHolder shapeHolder;

    ShapeTapListener(EditActivity.ShapeAdapter adapter, EditActivity.ShapeAdapter.ShapeViewHolder holder) {
        editor = adapter;
        shapeHolder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            // An index of -1 means no shape is selected, and nothing is applied then.
            int selectedIndex = editor.activity.getSelectedIndex();
            int childCount = editor.activity.editLayout.getChildCount();

            // A single child in the editLayout means no shape has been added yet
            if (childCount == 1) {
                Toast.makeText(editor.activity.getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
            }
            // Check if an image is selected by the user
            else if (!editor.activity.imageSelected) {
                Toast.makeText(editor.activity.getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
            }
            // Apply logic if an index is selected
            else if (selectedIndex != -1) {
                // Iterate through the list of added shapes
                for (int i = 0; i < ImageCache.shapeItems.size(); i++) {
                    // Match the selected shape index and current index
                    if (ImageCache.shapeItems.get(i).getId() == selectedIndex) {
                        // Fetch the current added shape
                        ShapeItem shapeItem = ImageCache.shapeItems.get(i);
                        // Update the shape's image
                        ImageCache.shapeItems.get(i).setIndex(shapeHolder.getAdapterPosition());

                        // Apply the shape mask to the bitmap
                        Bitmap bitmap = editor.activity.applyShapeMask(shapeItem.getIndex(), shapeItem.getSourceBitmap());

                        // Update the shape image background
                        ImageView shapeImage = shapeItem.getImageView();
                        shapeImage.setBackground(null);  // Clear the previous background
                        shapeImage.setBackground(new BitmapDrawable(editor.activity.getResources(), bitmap));
                        // Alpha comes from the seek bar's progress, so it lands in 0..255 only if
                        // that bar's range does.
                        shapeImage.getBackground().setAlpha(editor.activity.opacitySeekBar.getProgress());

                        // Reset the cached bitmaps
                        if (editor.activity.maskedBitmap != null) {
                            // Both cached bitmaps are cleared together, but only when maskedBitmap
                            // is non-null.
                            editor.activity.maskedBitmap = null;
                            editor.activity.maskBitmap = null;
                        }
                    }
                }
            }

        } catch (OutOfMemoryError e) {
            // Running out of memory while masking is logged and the tap is dropped, so the shape
            // keeps its old background.
            e.printStackTrace();
        }
    }
}
