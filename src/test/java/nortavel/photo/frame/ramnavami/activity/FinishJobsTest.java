/*
 * Robolectric tests of the last step: composing the edited picture and then saving, sharing or
 * setting it as wallpaper. One test builds EditActivity straight from a FINAL_URI extra, adds a
 * frame, text and clip art by answering the screens the editor starts, presses confirm, checks
 * pixels of ImageCache.finalBitmap and builds FinalActivity from the intent that follows. The
 * others put a 50 px red bitmap into ImageCache.finalBitmap, build FinalActivity and press a
 * button, then read the result from the external folder and MediaStore row, the FileProvider URI,
 * or the shadow WallpaperManager. ImageCache's static fields outlive each activity, so they are
 * reset before every test.
 */
package nortavel.photo.frame.ramnavami.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

import app.imageutil.AppConfig;
import app.imageutil.ImageCache;
import nortavel.photo.frame.ramnavami.R;
import nortavel.photo.frame.ramnavami.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Finishing, saving, sharing and setting as wallpaper: the editor's confirm button composes ImageCache.finalBitmap for FinalActivity,
 * whose save, share and wallpaper buttons hand it on through ImageSetManager.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishJobsTest {

    /**
     * Robolectric's application for the current test, used for resources, the resolver and storage
     * paths.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearStaticState() {
        ImageCache.shapeItems.clear();
        // FinalActivity reads this static bitmap, so one test's picture must not reach the next.
        ImageCache.finalBitmap = null;
        TestSupport.forgetFileProviderRoots();
    }

    @Test
    public void confirmComposesPhotoFrameTextAndClipArtWithoutBordersForFinalActivity() throws Exception {
        File jpeg = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // A 400 px blue square at quality 100 becomes the editor's only photo.
            solid(400, Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, new Intent(app, EditActivity.class)
                .putExtra("FINAL_URI", Uri.fromFile(jpeg).toString())).setup().get();
        assertTrue(TestSupport.idleUntil(() -> edit.editLayout.getChildCount() == 1));
        edit.findViewById(R.id.btn_frameNAVMENU).performClick();
        // Waits until the strip has at least two items, so the child at index 1 exists when
        // clicked.
        assertTrue(TestSupport.idleUntil(() -> edit.frameRecycler.getChildCount() > 1));
        edit.frameRecycler.getChildAt(1).performClick();

        edit.findViewById(R.id.btn_textNAVMENU).performClick();
        // Answers the text screen with "Hi" in green; counting green pixels later finds this text.
        answer(edit, new Intent().putExtra("TEXT", "Hi").putExtra("TEXT_COLOR", Color.GREEN));
        edit.findViewById(R.id.btn_stickerNAVMENU).performClick();
        // Clip art category "1" at position 0, which the pixel check below compares with
        // R.drawable.cake1.
        answer(edit, new Intent().putExtra("CATAGORY_NAME", "1").putExtra("SELECT_SMILEY_POSITION", 0));
        // Clicking both selects them, so their borders would be drawn if the composite kept them.
        edit.textSticker.performClick();
        edit.clipArt.performClick();

        edit.findViewById(R.id.btn_confirmNAVMENU).performClick();
        // Confirm opens a dialog; its positive button is what builds the final bitmap.
        positiveButton();
        Bitmap pic = ImageCache.finalBitmap;
        int frame = BitmapFactory.decodeResource(app.getResources(), R.drawable.frame2).getPixel(0, 0);
        int smiley = BitmapFactory.decodeResource(app.getResources(), R.drawable.cake1).getPixel(32, 32);
        // Near the right edge at mid-height the composite shows frame2's top-left pixel, so frame
        // item 1 draws frame2 over the photo.
        assertEquals(frame, pic.getPixel(pic.getWidth() - 2, pic.getHeight() / 2));
        assertNear(Color.BLUE, pic.getPixel(pic.getWidth() / 2, pic.getHeight() * 2 / 3));
        // Reads the composite at the clip art view's own centre, so this check needs the clip art
        // placed at the composite's origin.
        assertEquals(smiley, pic.getPixel(edit.clipArt.getWidth() / 2, edit.clipArt.getHeight() / 2));
        assertTrue(countPixels(pic, Color.GREEN) > 100);
        // Under the selected clip art's and text's borders: the frame, the photo.
        assertEquals(frame, pic.getPixel(1, edit.clipArt.getHeight() / 2));
        assertNear(Color.BLUE, pic.getPixel(pic.getWidth() / 2, edit.textSticker.getTop() + 1));

        FinalActivity fin = Robolectric.buildActivity(FinalActivity.class, shadowOf(edit).getNextStartedActivity())
                .setup().get();
        // FinalActivity shows the same Bitmap object the editor left in ImageCache, not a copy.
        assertSame(pic, ((BitmapDrawable) ((ImageView) fin.findViewById(R.id.img_next)).getDrawable()).getBitmap());
    }

    @Test
    public void saveAsksStorageThenWritesPngWithMediaStoreRowAndFadingMessage() {
        // Only saving writes to MediaStore, so only this test registers the provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        FinalActivity fin = finalActivity();
        fin.findViewById(R.id.btn_save).performClick();
        positiveButton();
        // Save asks for storage permission with request code 200 before it writes anything.
        ShadowActivity.PermissionsRequest request = shadowOf(fin).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        // Granting in the shadow does not call the activity back, so the result is delivered by
        // hand with both permissions granted.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        fin.onRequestPermissionsResult(200, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertTrue(TestSupport.idleUntil(() -> message() != null));
        assertEquals(app.getString(R.string.msg_save_image), message());
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName).listFiles();
        assertEquals(1, saved.length);
        // Named Image_ followed by digits, with a .png extension.
        assertTrue(saved[0].getName().matches("Image_\\d+\\.png"));
        // PNG is lossless, so the red pixel reads back exactly, with no tolerance needed.
        assertEquals(Color.RED, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(5, 5));
        ShadowContentResolver.InsertStatement row = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        // The MediaStore row records the saved file's absolute path in the DATA column.
        assertEquals(saved[0].getAbsolutePath(), row.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertFadesAway();
    }

    @Test
    public void shareOffersFileProviderUriOfPicturesPngInChooserOrSaysImageNotFound() throws Exception {
        FinalActivity fin = finalActivity();
        // Share shows no confirm dialog and starts the chooser at once.
        fin.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(fin).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("nortavel.photo.frame.ramnavami.provider", uri.getAuthority());
        // The URI's last segment names a real file in the app's external Pictures directory.
        assertTrue(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment()).isFile());
        // Reading the content URI through the resolver gives back the red picture.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals(Color.RED, BitmapFactory.decodeStream(in).getPixel(5, 5));
        }

        // With no final bitmap, share shows "Image Not Found" and starts nothing.
        ImageCache.finalBitmap = null;
        FinalActivity empty = Robolectric.buildActivity(FinalActivity.class).setup().get();
        empty.findViewById(R.id.btn_share).performClick();
        assertEquals("Image Not Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void setWallpaperHandsBitmapToWallpaperManagerWithFadingMessage() {
        FinalActivity fin = finalActivity();
        fin.findViewById(R.id.btn_setWall).performClick();
        positiveButton();
        assertTrue(TestSupport.idleUntil(() -> message() != null));
        assertEquals(app.getString(R.string.msg_set_wallpaper), message());
        // The shadow WallpaperManager keeps the bitmap set for the system wallpaper.
        Bitmap wall = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(Color.RED, wall.getPixel(5, 5));
        assertFadesAway();
    }

    private FinalActivity finalActivity() {
        // Set before building, since FinalActivity reads the bitmap while it starts.
        ImageCache.finalBitmap = solid(50, Color.RED);
        return Robolectric.buildActivity(FinalActivity.class).setup().get();
    }

    private static Bitmap solid(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static long countPixels(Bitmap bitmap, int color) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Counts exact ARGB matches only, so edge pixels blended by anti-aliasing are not counted.
        return java.util.Arrays.stream(pixels).filter(p -> p == color).count();
    }

    /** For the photo: it went through JPEG and RGB_565. */
    private static void assertNear(int expected, int actual) {
        // Compares alpha, red, green and blue one byte at a time and allows a gap of up to 7; for
        // example, 0xFF0000FF against 0xFF0000F8 passes.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 8);
        }
    }

    /** Answers the screen the editor started, with RESULT_OK. */
    private static void answer(EditActivity edit, Intent data) {
        // -1 is Activity.RESULT_OK, delivered for the editor's latest request.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, -1, data);
    }

    private static void positiveButton() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper, so whatever the click posted is done before the
        // test reads results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of ImageSetManager's message dialog if it is the latest dialog, else null. */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Either the dialog or its title view may be missing, and either case gives null instead
        // of an error.
        TextView title = dialog == null ? null : dialog.findViewById(R.id.txtTitleDlg);
        return title == null ? null : title.getText().toString();
    }

    /** Draws the message dialog frame by frame: it fades in, fades out and closes itself. */
    private static void assertFadesAway() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        // Draws each frame so the fade animation moves on, then lets 50 ms pass; 50 frames give at
        // most 2.5 s for the dialog to close.
        for (int frame = 0; frame < 50 && dialog.isShowing(); frame++) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertFalse(dialog.isShowing());
    }
}
