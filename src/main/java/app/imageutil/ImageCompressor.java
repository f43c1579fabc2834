/*
 * Decodes twice: a bounds-only pass sizes the target and picks a sample factor, then a subsampled
 * decode is scaled onto a new RGB_565 bitmap of exactly the target size. That bitmap is rotated by
 * the EXIF angle and written to a fresh path from createOutputPath. Running out of memory while
 * decoding or allocating the target ends with null instead of an error.
 */
package app.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downscales an image file to at most 1024 px per side, applies its EXIF rotation and writes it as
 * JPEG quality 80; compressImage returns null when the image can't be read or written.
 */
public class ImageCompressor {

    @SuppressWarnings("deprecation")
    public static String compressImage(Context context, String imagePath) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode allocates no pixels and returns null, only filling
        // outWidth and outHeight.
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        int MAX_HEIGHT = 1024;
        int MAX_WIDTH = 1024;

        int dstHeight = 0;
        int dstWidth = 0;
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        // Width divided by height; below 1 means portrait.
        float aspectRatio = (float) actualWidth / (float) actualHeight;
        if (actualHeight > MAX_HEIGHT || actualWidth > MAX_WIDTH) {
            // E.g. 3000x2000: aspect 1.5, so width becomes 1024 and height (int)(1024/3000*2000) =
            // 682; a 2000x3000 portrait gives 682x1024, and an oversize square 1024x1024.
            if (aspectRatio < 1) {
                dstHeight = MAX_HEIGHT;
                dstWidth = (int) ((float) dstHeight / (float) actualHeight * (float) actualWidth);
            } else if (aspectRatio > 1) {
                dstWidth = MAX_WIDTH;
                dstHeight = (int) ((float) dstWidth / (float) actualWidth * (float) actualHeight);
            } else {
                dstHeight = MAX_HEIGHT;
                dstWidth = MAX_WIDTH;
            }
        } else {
            dstHeight = actualHeight;
            dstWidth = actualWidth;
        }

        // For 3000x2000 into 1024x682 both ratios round to 3, and 6,000,000/9 ≈ 666,667 stays
        // under the cap of 1,396,736 pixels, so the sample size is 3.
        options.inSampleSize = calculateInSampleSize(options, dstWidth, dstHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            // The decoder may use a power of two at or below inSampleSize, e.g. 2 for 3, so the
            // bitmap can come out larger than the target; the canvas scale below corrects that.
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return null;
        }

        Bitmap scaledBitmap = null;
        try {
            scaledBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        
        
        // After the full decode outWidth and outHeight hold the decoded size, so a 1500x1000
        // decode into 1024x682 scales by about 0.683 and 0.682.
        float ratioX = dstWidth / (float) options.outWidth;
        float ratioY = dstHeight / (float) options.outHeight;
        float middleX = dstWidth / 2.0f;
        float middleY = dstHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // Drawing the bitmap centred on the target's middle, with scaling about that same point,
        // makes it cover the whole target.
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (bitmap != null) {
            // The decoded bitmap's pixels are released once copied, so it must not be drawn after
            // this.
            bitmap.recycle();
        }

        try
        {
            ExifInterface exif = new ExifInterface(imagePath);
            // The rotated EXIF orientations turn the image by 90, 180 or 270 degrees; other values
            // leave it as is.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            Matrix matrix = new Matrix();

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }


            // With no rotation the matrix is identity; for 90 or 270 degrees width and height
            // swap, e.g. 1024x682 becomes 682x1024.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        // Each call writes a new millisecond-stamped file and returns its path, or null if writing
        // failed.
        String filename = createOutputPath(context);
        try {
            out = new FileOutputStream(filename);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filename;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int dstWidth, int dstHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Uses the smaller of the two rounded ratios; a source no larger than the target keeps 1
        // from this step.
        if (height > dstHeight || width > dstWidth) {
            final int heightRatio = Math.round((float) height / (float) dstHeight);
            final int widthRatio = Math.round((float) width / (float) dstWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        // Then raises the factor until the sampled pixel count is at most twice the target area,
        // e.g. 4000x4000 into 1024x1024: ratio 4 gives 1,000,000 pixels, under 2,097,152, so it
        // stays 4.
        final float totalPixels = width * height;
        final float totalReqPixelsCap = dstWidth * dstHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    public static String createOutputPath(Context context) {
        // Builds <external storage>/Android/data/<package>/Files/Compressed; if creating it fails,
        // the FileOutputStream in compressImage throws and that method returns null.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() +
                "/Android/data/"
                + context.getApplicationContext().getPackageName()
                + "/Files/Compressed");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        // Two calls within the same millisecond produce the same path.
        String fileName = "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        return mediaStorageDir.getAbsolutePath() + "/" + fileName;

    }
}
