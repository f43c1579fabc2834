package nortavel.photo.frame.ramnavami.MitUtils.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import nortavel.photo.frame.ramnavami.R;

/**
 * Decodes the 16 frame drawables for the editor's frame strip.
 */
public class ImageHelper {

    private static final int[] FRAME_IDS = {
            R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
            R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8,
            R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12,
            R.drawable.frame13, R.drawable.frame14, R.drawable.frame15, R.drawable.frame16
    };

    Activity activity;

    public ImageHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Frame i, 0 to 15, is the drawable frame(i + 1). Any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public Bitmap getFrame(int i) {
        return BitmapFactory.decodeResource(activity.getResources(), FRAME_IDS[i]);
    }
}
