// Stand-in for the crop library's CropImage entry points: a(Uri) gives a builder that starts
// CropImageActivity for result (request code 203); a(Intent) reads that screen's result back as a
// CropImageView.a_2. Result code 204 means the crop failed.
package com.standlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    /** Request code the crop screen is started with. */
    static final int CROP_SCREEN_REQUEST_CODE = 203;
    /** Result code of a failed crop. */
    static final int FAILED_CROP_RESULT_CODE = 204;

    static final String EXTRA_SOURCE = "com.standlib.crop.SOURCE";
    static final String EXTRA_ASPECT_X = "com.standlib.crop.ASPECT_X";
    static final String EXTRA_ASPECT_Y = "com.standlib.crop.ASPECT_Y";
    static final String EXTRA_FIX_ASPECT = "com.standlib.crop.FIX_ASPECT";
    static final String EXTRA_PNG = "com.standlib.crop.PNG";
    static final String EXTRA_RESULT = "com.standlib.crop.RESULT";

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
        return new CropImageView.a_2((Uri) data.getParcelableExtra(EXTRA_RESULT));
    }

    public static final class Builder {
        private final Uri source;
        private boolean png;
        private boolean fixAspectRatio;
        private int aspectX = 1;
        private int aspectY = 1;

        Builder(Uri source) {
            this.source = source;
        }

        /** Guideline mode: the stand-in screen draws nothing, so it is not kept. */
        public Builder a(CropImageView.c_2 mode) {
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

        /** The aspect ratio x:y. */
        public Builder a(int x, int y) {
            this.aspectX = x;
            this.aspectY = y;
            return this;
        }

        /** Starts the crop screen from activity for result, request code 203. */
        public void a(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            intent.putExtra(EXTRA_FIX_ASPECT, fixAspectRatio);
            intent.putExtra(EXTRA_PNG, png);
            activity.startActivityForResult(intent, CROP_SCREEN_REQUEST_CODE);
        }
    }
}
