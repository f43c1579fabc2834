// Stand-in for the crop library's CropImageView types that the app names: the guideline mode enum
// c_2 and the crop result a_2. The stand-in crops without an interactive view (see CropImageActivity),
// so this class only holds those two types.
package com.standlib.crop;

import android.net.Uri;

public final class CropImageView {

    private CropImageView() {
    }

    /** When the crop screen would draw guidelines. The stand-in's crop screen has no UI and only passes it along. */
    public enum c_2 {
        ON
    }

    /** The outcome of a crop: the cropped file's Uri, null when cropping failed. */
    public static final class a_2 {
        private final Uri resultUri;

        a_2(Uri resultUri) {
            this.resultUri = resultUri;
        }

        /** The file:// Uri of the cropped picture, or null when cropping failed. */
        public Uri g() {
            return resultUri;
        }
    }
}
