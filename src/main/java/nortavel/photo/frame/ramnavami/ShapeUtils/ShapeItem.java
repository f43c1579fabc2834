package nortavel.photo.frame.ramnavami.ShapeUtils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One photo added in the editor: its ShapeView's image and id, the shape index it was cut with,
 * and its bitmaps.
 */
public class ShapeItem {

    private ImageView imageView;
    private int id;
    private int index;
    /**
     * The unmasked photo as it was added.
     */
    private Bitmap originalBitmap;
    /**
     * The photo cut to the shape, as first shown.
     */
    private Bitmap maskedBitmap;
    /**
     * The unmasked photo that a new shape or effect is applied to.
     */
    private Bitmap sourceBitmap;

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * The id of the ShapeView that shows this photo.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The shape mask index, into AppConfig.shapeMaskIds.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    public void setMaskedBitmap(Bitmap maskedBitmap) {
        this.maskedBitmap = maskedBitmap;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }
}
