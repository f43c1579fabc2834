// Stand-in for the image-task library's MessageUtils: shows a message to the user as a Toast.
package com.standlib.imagetasklib.bitmaputils;

import android.content.Context;
import android.widget.Toast;

public final class MessageUtils {

    private MessageUtils() {
    }

    /** Shows message as a short toast. */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
