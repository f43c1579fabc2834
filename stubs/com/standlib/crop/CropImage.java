// Stand-in for the crop library's CropImage entry points: a(Uri) gives a builder that starts
// CropImageActivity for result (request code 203); a(Intent) reads that screen's result back as a
// CropImageView.a_2. Result code 204 means the crop failed.
package com.standlib.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    /** Request code the crop screen is started with. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /** Result code of a failed crop. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "com.standlib.crop.SOURCE";
    static final String EXTRA_ASPECT_X = "com.standlib.crop.ASPECT_X";
    static final String EXTRA_ASPECT_Y = "com.standlib.crop.ASPECT_Y";
    static final String EXTRA_FIX_ASPECT = "com.standlib.crop.FIX_ASPECT";
    static final String EXTRA_PNG = "com.standlib.crop.PNG";
    static final String EXTRA_GUIDELINES = "com.standlib.crop.GUIDELINES";
    static final String EXTRA_RESULT = "com.standlib.crop.RESULT";
    static final String EXTRA_ERROR = "com.standlib.crop.ERROR";

    private CropImage() {
    }

    /** A builder for cropping the picture at source. */
    public static Builder a(Uri source) {
        return new Builder(source);
    }

    /** The crop result carried by data (the crop screen's result intent), or null when data is null. */
    public static CropImageView.a_2 a(Intent data) {
        if (data == null) {
            return null;
        }
        Uri source = data.getParcelableExtra(EXTRA_SOURCE);
        Uri result = data.getParcelableExtra(EXTRA_RESULT);
        Exception error = (Exception) data.getSerializableExtra(EXTRA_ERROR);
        return new CropImageView.a_2(source, result, error);
    }

    public static final class Builder {
        private final Uri source;
        private CropImageView.c_2 guidelines = CropImageView.c_2.ON_TOUCH;
        private boolean png;
        private boolean fixAspectRatio;
        private int aspectX = 1;
        private int aspectY = 1;

        Builder(Uri source) {
            this.source = source;
        }

        /** Guideline mode (kept in the intent; the stand-in screen draws nothing). */
        public Builder a(CropImageView.c_2 mode) {
            this.guidelines = mode;
            return this;
        }

        /** true writes the crop as PNG, false (the default) as JPEG. */
        public Builder e(boolean png) {
            this.png = png;
            return this;
        }

        /** true crops to the aspect ratio given with a(int, int); false keeps the whole picture. */
        public Builder d(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        /** The aspect ratio x:y; both must be positive. Also turns the fixed aspect ratio on. */
        public Builder a(int x, int y) {
            if (x <= 0 || y <= 0) {
                throw new IllegalArgumentException("aspect ratio must be positive: " + x + ":" + y);
            }
            this.aspectX = x;
            this.aspectY = y;
            this.fixAspectRatio = true;
            return this;
        }

        /** The intent that starts the crop screen. */
        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            intent.putExtra(EXTRA_FIX_ASPECT, fixAspectRatio);
            intent.putExtra(EXTRA_PNG, png);
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            return intent;
        }

        /** Starts the crop screen from activity for result, request code 203. */
        public void a(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
