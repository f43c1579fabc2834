/*
 * Robolectric tests of the photo editor and ImageCompressor, run through the same screens a user
 * sees. openEditor presses MainActivity's start button, answers the gallery pick with a generated
 * JPEG, runs the real CropImageActivity on the crop intent, hands its result back, and builds
 * EditActivity from the intent MainActivity then starts. The tests add more photos the same way,
 * tap the frame, shape and effect strips, send synthetic touch events, and check pixels and alpha
 * of the bitmap behind each ShapeView. ImageCache.shapeItems is static and counts toward the
 * three-photo limit, so it is emptied before and after every test. The last test calls
 * ImageCompressor directly with generated files and fake bounds.
 */
package nortavel.photo.frame.ramnavami.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import app.imageutil.ImageCache;
import app.imageutil.ImageCompressor;

import com.standlib.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import nortavel.photo.frame.ramnavami.R;
import nortavel.photo.frame.ramnavami.ShapeUtils.ShapeView;
import nortavel.photo.frame.ramnavami.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The editor's work, run from MainActivity as a user would: pick, crop and open a photo, choose a
 * frame, add photos, change a shape, apply an effect, move / select / set opacity; and the rules
 * they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    @Before
    public void setUp() {
        TestSupport.adsServer();
        // Emptied before the editor opens because the add limit counts this static list, and
        // entries left by an earlier test would change it.
        ImageCache.shapeItems.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        ImageCache.shapeItems.clear();
        TestSupport.cancelAdsRequests();
    }

    @Test
    public void startPicksCropsAndOpensEditorWithCompressedPhotoFramesAndShapes() throws Exception {
        EditActivity e = openEditor();
        // The editor receives the compressed photo as a file: URI in FINAL_URI.
        assertTrue(e.getIntent().getStringExtra("FINAL_URI").startsWith("file:"));
        assertEquals(1, e.editLayout.getChildCount());
        Bitmap photo = background(e, 0).getBitmap();
        // The source is 1600x1200, yet the first photo's bitmap is a 1024 square with a fully
        // transparent pixel at (5, 5) and an opaque red centre; the tolerance of 8 allows for JPEG
        // loss.
        assertEquals(1024, photo.getWidth());
        assertEquals(1024, photo.getHeight());
        assertEquals(0, Color.alpha(photo.getPixel(5, 5)));
        assertEquals(255, Color.red(photo.getPixel(512, 512)), 8);
        assertEquals(255, Color.alpha(photo.getPixel(512, 512)));
        // The frame strip offers 16 frames and the shape strip 6 shapes.
        assertEquals(16, e.frameRecycler.getAdapter().getItemCount());
        assertEquals(6, e.shapeRecycler.getAdapter().getItemCount());
    }

    @Test
    public void frameTapShowsThatFrameOverThePhotos() throws Exception {
        EditActivity e = openEditor();
        tapFrame(e, 2);
        // The frame image shows the very bitmap at index 2 of frameBitmaps, not a copy.
        assertSame(e.frameBitmaps.get(2), ((BitmapDrawable) e.frameImage.getDrawable()).getBitmap());
    }

    /**
     * The start photo plus two added photos makes three children; a fourth press only shows a
     * toast and starts no gallery pick.
     */
    @Test
    public void addButtonAddsUpToThreePhotosAndRefusesTheFourth() throws Exception {
        EditActivity e = openEditor();
        addPhoto(e, Color.BLUE);
        addPhoto(e, Color.GREEN);
        assertEquals(3, e.editLayout.getChildCount());
        assertTrue(e.editLayout.getChildAt(2) instanceof ShapeView);
        e.addButton.performClick();
        assertEquals("Sorry, you can't add more than 3 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(e).getNextStartedActivityForResult());
    }

    @Test
    public void shapeStripAddsThePhotoCutToTheChosenMask() throws Exception {
        EditActivity e = openEditor();
        addPhoto(e, Color.BLUE);
        // Tapping a frame leaves imageSelected true, which the shape strip needs; without a
        // selection the shape button only shows a toast.
        tapFrame(e, 1);
        e.shapeButton.performClick();
        assertEquals(View.VISIBLE, e.shapeMenu.getVisibility());
        tapItem(e.shapeRecycler, 2);
        // Choosing a shape adds a child rather than replacing one, so two photos become three, and
        // the new item records shape index 2.
        assertEquals(3, e.editLayout.getChildCount());
        assertEquals(2, ImageCache.shapeItems.get(2).getIndex());
        Bitmap heart = background(e, 2).getBitmap();
        Bitmap circle = background(e, 1).getBitmap();
        // At half width and a quarter height, the new shape's bitmap is transparent while child
        // 1's is opaque, which shows the two masks differ; the centre stays blue.
        assertEquals(0, Color.alpha(heart.getPixel(heart.getWidth() / 2, heart.getHeight() / 4)));
        assertEquals(255, Color.alpha(circle.getPixel(circle.getWidth() / 2, circle.getHeight() / 4)));
        assertEquals(255, Color.blue(heart.getPixel(heart.getWidth() / 2, heart.getHeight() / 2)), 8);
    }

    @Test
    public void effectStripRedrawsTheSelectedPhotoMaskedAtTheBarAlpha() throws Exception {
        EditActivity e = openEditor();
        addPhoto(e, Color.BLUE);
        BitmapDrawable red = background(e, 0);
        View blue = e.editLayout.getChildAt(1);
        // The drag and the bar value of 120 come before the tap; the redrawn drawable later
        // carries that alpha.
        drag(blue, 20, 0);
        e.opacitySeekBar.setProgress(120);
        tap(blue);
        e.effectButton.performClick();
        tapItem(e.effectRecycler, 1);
        BitmapDrawable mono = background(e, 1);
        // Equal red and blue channels at the centre, with blue no longer near 255, show the blue
        // photo was turned to grey.
        int centre = mono.getBitmap().getPixel(512, 512);
        assertEquals(Color.red(centre), Color.blue(centre));
        assertNotEquals(255, Color.blue(centre), 8);
        // The corner stays transparent, so the effect keeps the mask, and the red photo's drawable
        // is the same object as before.
        assertEquals(0, Color.alpha(mono.getBitmap().getPixel(5, 5)));
        assertEquals(120, mono.getAlpha());
        assertSame(red, background(e, 0));
    }

    @Test
    public void touchMovesAndSelectsAPhotoAndTheBarSetsItsAlpha() throws Exception {
        EditActivity e = openEditor();
        addPhoto(e, Color.BLUE);
        View photo = e.editLayout.getChildAt(1);
        // Waits for layout, because touches on a view of zero size cannot show a move.
        assertTrue(TestSupport.idleUntil(() -> photo.getWidth() > 0));
        drag(photo, 100, 60);
        // The photo ends at the drag offset (100, 60) within half a pixel, which means it starts
        // at the layout's origin.
        assertEquals(100f, photo.getX(), 0.5f);
        assertEquals(60f, photo.getY(), 0.5f);
        assertEquals(View.VISIBLE, e.opacityLayout.getVisibility());
        e.opacitySeekBar.setProgress(90);
        assertEquals(90, background(e, 1).getAlpha());
        // The bar changes only the photo that was dragged; the first photo keeps full alpha 255.
        assertEquals(255, background(e, 0).getAlpha());
        // Pixel (1, 1) is transparent before the tap and white after it, while the first photo's
        // corner stays clear, so only the tapped photo gets the white border.
        assertEquals(0, Color.alpha(corner(photo)));
        tap(photo);
        assertEquals(Color.WHITE, corner(photo));
        assertEquals(0, Color.alpha(corner(e.editLayout.getChildAt(0))));
    }

    /** A pick the crop screen can't read ends with the error toast and no editor. */
    @Test
    public void failedCropSaysSoAndOpensNoEditor() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_start).performClick();
        // A text file with a .jpg name, which the crop screen cannot read.
        File text = File.createTempFile("note", ".jpg", app().getCacheDir());
        Files.write(text.toPath(), "not a photo".getBytes());
        pickAndCrop(main, text);
        assertEquals(app().getString(R.string.error_went_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Shape and effect need two photos and a selection; otherwise they say so and change nothing. */
    @Test
    public void shapeAndEffectAskForMorePhotosAndASelection() throws Exception {
        EditActivity e = openEditor();
        // With only the start photo, both shape and effect report "Please Add More Shape".
        e.shapeButton.performClick();
        assertEquals("Please Add More Shape", ShadowToast.getTextOfLatestToast());
        e.effectButton.performClick();
        assertEquals("Please Add More Shape", ShadowToast.getTextOfLatestToast());
        addPhoto(e, Color.BLUE);
        e.shapeButton.performClick();
        assertEquals("Please Tap to Select Image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, e.shapeMenu.getVisibility());
        // Selects the second photo and opens the effect strip; the click on the layout then clears
        // the selection, so the effect tap only shows a toast and leaves the drawable as it was.
        tap(e.editLayout.getChildAt(1));
        e.effectButton.performClick();
        e.editLayout.performClick();
        BitmapDrawable before = background(e, 1);
        tapItem(e.effectRecycler, 1);
        assertEquals("Please Tap to Select Image", ShadowToast.getTextOfLatestToast());
        assertSame(before, background(e, 1));
    }

    /** The limit counts every photo in ImageCache.shapeItems, shape changes included. */
    @Test
    public void addIsRefusedWhenShapeChangesMadeMoreThanThreePhotos() throws Exception {
        EditActivity e = openEditor();
        addPhoto(e, Color.BLUE);
        addPhoto(e, Color.GREEN);
        tapFrame(e, 0);
        e.shapeButton.performClick();
        tapItem(e.shapeRecycler, 1);
        // Three photos plus one shape change give four items, one more than the add limit allows.
        assertEquals(4, ImageCache.shapeItems.size());
        e.addButton.performClick();
        assertEquals("Sorry, you can't add more than 3 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(e).getNextStartedActivityForResult());
    }

    /**
     * At most 1024 px a side, keeping the aspect ratio; small images keep their size; EXIF 6 turns
     * it. A file that is no image, or an output folder that can't be written, gives no path.
     */
    @Test
    public void compressorScalesToAtMost1024AndAppliesExifRotation() throws Exception {
        File text = File.createTempFile("note", ".jpg", app().getCacheDir());
        Files.write(text.toPath(), "not a photo".getBytes());
        assertNull(ImageCompressor.compressImage(app(), text.getPath()));
        // Replacing the output folder with a plain file makes the compressor unable to write, and
        // it returns null instead of a path.
        File folder = new File(ImageCompressor.createOutputPath(app())).getParentFile();
        assertTrue(folder.delete() && folder.createNewFile());
        assertNull(ImageCompressor.compressImage(app(), jpeg(300, 200, Color.GRAY).getPath()));
        // Removes that plain file so the following calls can write their output again.
        assertTrue(folder.delete());
        // 1500x2000 scales by 1024/2000 = 0.512, so the width becomes 1500 * 0.512 = 768 and the
        // height 1024.
        assertSize(768, 1024, ImageCompressor.compressImage(app(), jpeg(1500, 2000, Color.GRAY).getPath()));
        assertSize(300, 200, ImageCompressor.compressImage(app(), jpeg(300, 200, Color.GRAY).getPath()));
        File turned = jpeg(1600, 1200, Color.GRAY);
        ExifInterface exif = new ExifInterface(turned.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        // Orientation 6 turns the picture a quarter turn, so a 1600x1200 source comes out 768 wide
        // and 1024 high.
        assertSize(768, 1024, ImageCompressor.compressImage(app(), turned.getPath()));
        assertEquals(1, ImageCompressor.calculateInSampleSize(bounds(300, 200), 300, 200));
        // 4000x3000 against 1024x768 is about 3.9 times too large on each side, and the expected
        // sample size is 4.
        assertEquals(4, ImageCompressor.calculateInSampleSize(bounds(4000, 3000), 1024, 768));
        // 2000x2000 against 1000x400 has side ratios of 2 and 5, and the expected sample size is
        // 3, between them.
        assertEquals(3, ImageCompressor.calculateInSampleSize(bounds(2000, 2000), 1000, 400));
    }

    private EditActivity openEditor() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_start).performClick();
        pickAndCrop(main, jpeg(1600, 1200, Color.RED));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // Clears MainActivity's queue so it holds nothing from this start.
        shadowOf(main).clearNextStartedActivities();
        EditActivity e = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        assertTrue(TestSupport.idleUntil(() -> e.editLayout.getChildCount() > 0));
        return e;
    }

    /**
     * Each added photo goes through the same gallery pick and crop as the start photo, at 800x600
     * in the given colour.
     */
    private void addPhoto(EditActivity e, int color) throws Exception {
        e.addButton.performClick();
        pickAndCrop(e, jpeg(800, 600, color));
    }

    /** Answers the gallery pick with the file, runs the crop screen and hands its result back. */
    private static void pickAndCrop(Activity a, File photo) {
        ShadowActivity shadow = shadowOf(a);
        // The screen's next request for a result must be the gallery pick; anything else fails
        // here.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // Clears the queue after reading the crop request, so tests that expect no further request
        // see null.
        shadow.clearNextStartedActivities();
        // Runs the real crop screen on its intent; the shadow then holds the result code and data
        // it set.
        ShadowActivity cropped = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop).setup().get());
        shadow.receiveResult(crop, cropped.getResultCode(), cropped.getResultIntent());
    }

    private static BitmapDrawable background(EditActivity e, int child) {
        // Each child of editLayout is a ShapeView whose bitmap sits on the background drawable of
        // its inner image view.
        return (BitmapDrawable) ((ShapeView) e.editLayout.getChildAt(child)).getImageView().getBackground();
    }

    private static void tapFrame(EditActivity e, int position) {
        e.frameButton.performClick();
        tapItem(e.frameRecycler, position);
        // Frame taps also set imageSelected, which the shape strip relies on.
        assertTrue(e.imageSelected);
    }

    private static void tapItem(RecyclerView strip, int position) {
        // A strip's item holder is null until that position is laid out, so the helper waits
        // before clicking.
        assertTrue(TestSupport.idleUntil(() -> strip.findViewHolderForAdapterPosition(position) != null));
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void tap(View v) {
        // Down and up at the same point with no move in between count as a tap, not a drag.
        touch(v, MotionEvent.ACTION_DOWN, 10, 10);
        touch(v, MotionEvent.ACTION_UP, 10, 10);
    }

    private static void drag(View v, float dx, float dy) {
        // Moves from (50, 50) by (dx, dy) and lifts at the new point, so the view's move equals
        // the given offset.
        touch(v, MotionEvent.ACTION_DOWN, 50, 50);
        touch(v, MotionEvent.ACTION_MOVE, 50 + dx, 50 + dy);
        touch(v, MotionEvent.ACTION_UP, 50 + dx, 50 + dy);
    }

    private static void touch(View v, int action, float x, float y) {
        // Event times and meta state are 0; the event goes back to the pool once dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int corner(View v) {
        // Draws the whole view into a bitmap of its own size and reads pixel (1, 1), where the
        // selection border shows.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(1, 1);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static BitmapFactory.Options bounds(int w, int h) {
        // Options holding only outWidth and outHeight, as if a bounds-only decode had filled them,
        // for calculateInSampleSize.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.outWidth = w;
        o.outHeight = h;
        return o;
    }

    private static void assertSize(int w, int h, String path) {
        BitmapFactory.Options o = bounds(0, 0);
        o.inJustDecodeBounds = true;
        // Decodes bounds only; joining width and height into one string makes a failure show both
        // values.
        BitmapFactory.decodeFile(path, o);
        assertEquals(w + "x" + h, o.outWidth + "x" + o.outHeight);
    }

    private static File jpeg(int w, int h, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // Created in the cache directory and saved at JPEG quality 95, so colours come back close
        // but not exact.
        File f = File.createTempFile("photo", ".jpg", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }
}
