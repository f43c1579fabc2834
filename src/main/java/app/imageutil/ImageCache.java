package app.imageutil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import nortavel.photo.frame.ramnavami.ShapeUtils.PatternItem;
import nortavel.photo.frame.ramnavami.ShapeUtils.ShapeItem;

/**
 * State shared between the editor screens, and the bitmap helpers they use.
 */
public class ImageCache {

    /**
     * One entry per photo added in the editor; EditActivity empties it in onDestroy.
     */
    public static ArrayList<ShapeItem> shapeItems = new ArrayList<>();

    /**
     * The finished picture, set by the editor and shown by FinalActivity.
     */
    public static Bitmap finalBitmap;

    /**
     * Text patterns; AddtextActivity fills it once, and a pattern position indexes it.
     */
    public static ArrayList<PatternItem> patterns = new ArrayList<>();

    /**
     * Font files under assets/style/; a typeface position indexes this array.
     */
    public static String[] fontNames = {"font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf"};

    /**
     * Draws editLayout (the photos) and then stickerLayout (the frame, text and clip art), at its
     * place relative to editLayout, onto one bitmap the size of editLayout. Returns null while
     * editLayout has not been laid out.
     */
    public static Bitmap getLayoutBitmap(RelativeLayout editLayout, RelativeLayout stickerLayout) {
        int width = editLayout.getWidth();
        int height = editLayout.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        editLayout.draw(canvas);

        int[] editLocation = new int[2];
        int[] stickerLocation = new int[2];
        editLayout.getLocationInWindow(editLocation);
        stickerLayout.getLocationInWindow(stickerLocation);
        canvas.translate(stickerLocation[0] - editLocation[0], stickerLocation[1] - editLocation[1]);
        stickerLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes resId subsampled to about reqWidth by reqHeight, the way ImageCompressor decodes
     * photos.
     */
    public static Bitmap decodeBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = ImageCompressor.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
