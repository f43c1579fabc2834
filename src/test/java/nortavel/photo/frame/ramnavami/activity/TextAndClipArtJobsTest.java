package nortavel.photo.frame.ramnavami.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.imageutil.AppConfig;
import app.imageutil.ColorPalettes;
import app.imageutil.ImageCache;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.IntStream;
import nortavel.photo.frame.ramnavami.R;
import nortavel.photo.frame.ramnavami.TestSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Composing text and adding clip art: EditActivity's text and sticker buttons, AddtextActivity
 * and SmileyActivity, and the stickers their results add to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class TextAndClipArtJobsTest {

    private static final int[] BUTTONS = {R.id.btn_cakeSMILEY, R.id.btn_cartoonSMILEY, R.id.btn_comicSMILEY,
        R.id.btn_emojiSMILEY, R.id.btn_faceSMILEY, R.id.btn_flowerSMILEY, R.id.btn_glassSMILEY, R.id.btn_loveSMILEY};
    private static final Integer[][] CATEGORIES = {AppConfig.cakeSmileys, AppConfig.cartoonSmileys,
        AppConfig.comicSmileys, AppConfig.emojiSmileys, AppConfig.faceSmileys, AppConfig.flowerSmileys,
        AppConfig.glassSmileys, AppConfig.loveSmileys};

    private EditActivity edit;
    private Intent request;

    @Before
    public void openEditor() throws Exception {
        ImageCache.shapeItems.clear();
        var app = RuntimeEnvironment.getApplication();
        File jpeg = new File(app.getCacheDir(), "photo.jpg");
        try (var out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        edit = Robolectric.buildActivity(EditActivity.class, new Intent(app, EditActivity.class)
                .putExtra("FINAL_URI", Uri.fromFile(jpeg).toString())).setup().get();
        assertTrue(TestSupport.idleUntil(() -> edit.editLayout.getChildCount() > 0));
    }

    @Test
    public void textScreenResultBecomesAGradientTextSticker() {
        AddtextActivity add = open(R.id.btn_textNAVMENU, AddtextActivity.class);
        add.findViewById(R.id.btn_addnewtext).performClick();
        var first = add.edtText;
        ok();
        assertNotSame(first, add.edtText);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSame(add.edtText, ShadowDialog.getLatestDialog().findViewById(R.id.edt_addtext));
        assertEquals("* Text Required", add.edtText.getError().toString());
        add.edtText.setText("Ram");
        ok();
        assertEquals("Ram", add.previewText.getText().toString());
        strip(add, R.id.hscrollview_style, 2).performClick();
        View swatch = strip(add, R.id.hscrollview_color, 3);
        swatch.performClick();
        Set<Integer> previews = new HashSet<>(Set.of(Arrays.hashCode(pixels(draw(add.previewText)))));
        for (int i = 0; i < 14; i++) {
            gradient(add, i).performClick();
            assertEquals(i, add.shaderIndex);
            assertTrue(previews.add(Arrays.hashCode(pixels(draw(add.previewText)))));
        }
        Intent data = done(add, R.id.addtext_done);
        assertEquals("Ram", data.getStringExtra("TEXT"));
        assertEquals(swatch.getTag(), data.getIntExtra("TEXT_COLOR", 0));
        assertEquals(2, data.getIntExtra("TEXT_TYPEFACE_POS", -1));
        assertEquals(13, data.getIntExtra("TEXT_SHADER_POS", -1));
        assertTrue(data.getBooleanExtra("TEXT_SHADER_ENABLED", false));
        assertFalse(data.getBooleanExtra("TEXT_PATTERN_ENABLED", true));

        Bitmap plain = plainText("Ram", 2);
        assertTrue(fill(draw(receive(data)), plain, ColorPalettes.getCyanLightGreenGradient()) > 1);
        assertFalse(plain.sameAs(plainText("Ram", 0)));
    }

    @Test
    public void textWithNoColourPickedComesBackBlack() {
        Intent data = done(open(R.id.btn_textNAVMENU, AddtextActivity.class), R.id.addtext_done);
        assertEquals(Color.BLACK, data.getIntExtra("TEXT_COLOR", 0));
    }

    @Test
    public void solidColourClearsGradientAndPatternAndPatternClearsGradient() {
        AddtextActivity add = open(R.id.btn_textNAVMENU, AddtextActivity.class);
        View swatch = strip(add, R.id.hscrollview_color, 5);
        for (View fill : new View[] {gradient(add, 4), strip(add, R.id.hscrollview_pattern, 51)}) {
            fill.performClick();
            assertTrue(add.shaderEnabled || add.patternEnabled);
            swatch.performClick();
            assertFalse(add.shaderEnabled || add.patternEnabled);
            assertNull(add.previewText.getPaint().getShader());
            assertEquals(swatch.getTag(), add.previewText.getCurrentTextColor());
        }
        gradient(add, 4).performClick();
        strip(add, R.id.hscrollview_pattern, 51).performClick();
        Intent data = done(add, R.id.addtext_done);
        assertEquals(51, data.getIntExtra("TEXT_PATTERN_POS", -1));
        assertTrue(data.getBooleanExtra("TEXT_PATTERN_ENABLED", false));
        assertFalse(data.getBooleanExtra("TEXT_SHADER_ENABLED", true));

        int[] tile = pixels(BitmapFactory.decodeResource(add.getResources(), R.drawable.pattern52));
        assertEquals(2, fill(draw(receive(data)), plainText("hello", 0), tile));
    }

    @Test
    public void smileyScreenPickBecomesAMovableClipArt() {
        SmileyActivity smiley = open(R.id.btn_stickerNAVMENU, SmileyActivity.class);
        for (int c = 0; c < 8; c++) {
            smiley.findViewById(BUTTONS[c]).performClick();
            var cells = smiley.gridView.getAdapter();
            assertEquals(CATEGORIES[c].length, cells.getCount());
            ImageView image = cells.getView(1, null, smiley.gridView).findViewById(R.id.img_gridsmiley);
            assertTrue(BitmapFactory.decodeResource(smiley.getResources(), CATEGORIES[c][1])
                    .sameAs(((BitmapDrawable) image.getDrawable()).getBitmap()));
            if (c == 0) {
                smiley.gridView.performItemClick(cells.getView(2, null, smiley.gridView), 2, 0);
            }
        }
        shadowOf(smiley).clickMenuItem(R.id.smiley_done);
        assertFalse(smiley.isFinishing());
        assertEquals("Select Atleast 1 Smiley", ShadowToast.getTextOfLatestToast());
        smiley.gridView.performItemClick(smiley.gridView.getAdapter().getView(2, null, smiley.gridView), 2, 0);
        Intent data = done(smiley, R.id.smiley_done);
        assertEquals("8", data.getStringExtra("CATAGORY_NAME"));
        assertEquals(2, data.getIntExtra("SELECT_SMILEY_POSITION", -1));

        View clip = receive(data);
        assertEquals(clip.getWidth(), clip.getHeight());
        assertTrue(draw(clip).sameAs(smileyDrawn(AppConfig.loveSmileys[2], clip)));
        float x = clip.getX() + 50;
        float y = clip.getY() + 50;
        touch(clip, 10, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertEquals(x, clip.getX(), 0.01);
        assertEquals(y, clip.getY(), 0.01);
        touch(clip, 60, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertEquals(Color.WHITE, draw(clip).getPixel(clip.getWidth() / 2, 1));
    }

    @Test
    public void categoryNamesPickTheirArraysAndAnotherNameAddsNothing() {
        for (int c = 0; c <= CATEGORIES.length; c++) {
            request(R.id.btn_stickerNAVMENU);
            View clip = receive(new Intent().putExtra("CATAGORY_NAME", String.valueOf(c + 1))
                    .putExtra("SELECT_SMILEY_POSITION", 3));
            if (c == CATEGORIES.length) {
                assertNull(clip);
            } else {
                assertTrue(draw(clip).sameAs(smileyDrawn(CATEGORIES[c][3], clip)));
            }
        }
    }

    private void request(int button) {
        edit.findViewById(button).performClick();
        request = shadowOf(edit).getNextStartedActivityForResult().intent;
    }

    private <T extends Activity> T open(int button, Class<T> screen) {
        request(button);
        assertEquals(screen.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(screen, request).setup().get();
    }

    private static Intent done(Activity screen, int item) {
        shadowOf(screen).clickMenuItem(item);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    /** Hands the result to EditActivity; returns the sticker it added, laid out, or null. */
    private View receive(Intent data) {
        int count = edit.stickerLayout.getChildCount();
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, data);
        View added = edit.stickerLayout.getChildAt(count);
        assertTrue(added == null || TestSupport.idleUntil(() -> added.getWidth() > 0));
        return added;
    }

    private Bitmap plainText(String text, int font) {
        request(R.id.btn_textNAVMENU);
        return draw(receive(new Intent().putExtra("TEXT", text).putExtra("TEXT_COLOR", Color.BLACK)
                .putExtra("TEXT_TYPEFACE_POS", font)));
    }

    /** Sticker has plain's black glyphs, coloured within the range of ramp; returns its colour count. */
    private static int fill(Bitmap sticker, Bitmap plain, int[] ramp) {
        Set<Integer> colours = new HashSet<>();
        int[] s = pixels(sticker);
        int[] p = pixels(plain);
        for (int i = 0; i < p.length; i++) {
            assertEquals(p[i] == 0, s[i] >>> 24 == 0);
            assertEquals(p[i] == Color.BLACK, s[i] >>> 24 == 255);
            if (p[i] == Color.BLACK) {
                assertTrue(inRange(s[i], ramp));
                colours.add(s[i]);
            }
        }
        return colours.size();
    }

    private static boolean inRange(int colour, int[] ramp) {
        return IntStream.of(0, 8, 16).allMatch(k -> IntStream.of(ramp).anyMatch(c -> (c >> k & 255) <= (colour >> k & 255) + 1)
            && IntStream.of(ramp).anyMatch(c -> (c >> k & 255) >= (colour >> k & 255) - 1));
    }

    private static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    private Bitmap smileyDrawn(int resId, View clip) {
        Bitmap b = Bitmap.createBitmap(clip.getWidth(), clip.getHeight(), Bitmap.Config.ARGB_8888);
        var d = edit.getDrawable(resId);
        d.setBounds(4, 4, clip.getWidth() - 4, clip.getHeight() - 4);
        d.draw(new Canvas(b));
        return b;
    }

    private static View gradient(AddtextActivity a, int index) {
        return ((ViewGroup) a.rainbowColorButton.getParent()).getChildAt(index);
    }

    private static View strip(Activity a, int scroll, int index) {
        return ((ViewGroup) ((ViewGroup) a.findViewById(scroll)).getChildAt(0)).getChildAt(index);
    }

    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap draw(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Touches v at (from, from) and sends the other actions at (60, 60). */
    private static void touch(View v, float from, int... actions) {
        for (int action : actions) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, from, from, 0));
            from = 60;
        }
    }
}
