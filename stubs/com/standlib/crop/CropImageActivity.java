// Stand-in for the crop library's crop screen. It has no UI: in onCreate it decodes the picture
// the intent names (file:// or content:// Uri, or a plain path), centre-crops it to the asked aspect
// ratio, writes it into the app's cache dir as JPEG (or PNG), and finishes with RESULT_OK and the
// file:// Uri of the written file (read it back with CropImage.a(Intent)). On any error it finishes
// with result code 204.
package com.standlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    /** Longest side the picture is decoded at (larger pictures are subsampled while decoding). */
    static final int MAX_DECODE_SIDE = 4096;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request == null ? null : (Uri) request.getParcelableExtra(CropImage.EXTRA_SOURCE);
        Intent result = new Intent();
        try {
            Uri cropped = crop(source,
                    request.getIntExtra(CropImage.EXTRA_ASPECT_X, 1),
                    request.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1),
                    request.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false),
                    request.getBooleanExtra(CropImage.EXTRA_PNG, false));
            result.putExtra(CropImage.EXTRA_RESULT, cropped);
            setResult(RESULT_OK, result);
        } catch (Exception | OutOfMemoryError failure) {
            failure.printStackTrace();
            setResult(CropImage.FAILED_CROP_RESULT_CODE, result);
        }
        finish();
    }

    private Uri crop(Uri source, int aspectX, int aspectY, boolean fixAspect, boolean png) throws IOException {
        if (source == null) {
            throw new IOException("no picture to crop");
        }
        // Read the size first, then decode subsampled so that huge pictures fit in memory.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap picture;
        try (InputStream in = open(source)) {
            picture = BitmapFactory.decodeStream(in, null, options);
        }
        if (picture == null) {
            throw new IOException("could not decode " + source);
        }

        int width = picture.getWidth();
        int height = picture.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (fixAspect && aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                cropWidth = (int) Math.max(1, (long) height * aspectX / aspectY);   // too wide: trim the sides
            } else {
                cropHeight = (int) Math.max(1, (long) width * aspectY / aspectX);  // too tall: trim top and bottom
            }
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);

        File out = File.createTempFile("cropped_", png ? ".png" : ".jpg", getCacheDir());
        try (OutputStream stream = new FileOutputStream(out)) {
            if (!cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, stream)) {
                throw new IOException("could not write " + out);
            }
        } finally {
            if (cropped != picture) {
                cropped.recycle();
            }
            picture.recycle();
        }
        return Uri.fromFile(out);
    }

    /** file:// Uris and plain paths are read as files, anything else through the ContentResolver. */
    private InputStream open(Uri source) throws FileNotFoundException {
        String scheme = source.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(source.getPath());
        }
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new FileNotFoundException("no content at " + source);
        }
        return in;
    }
}
