// Stand-in for the photo editor library's BitmapLoader: decodes the image file a Uri names.
// Callers pass Uri.parse(<plain file path>) or a file:// Uri; both give the path through getPath().
package com.photo.image.editor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public final class BitmapLoader {

    private BitmapLoader() {
    }

    /** The decoded bitmap of the file at uri.getPath(), or null when it can't be decoded. */
    public static Bitmap loadBitmap(Uri uri) {
        return BitmapFactory.decodeFile(uri.getPath());
    }
}
