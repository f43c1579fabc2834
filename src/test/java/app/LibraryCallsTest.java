/*
 * Drives ImageSetManager.setImage directly from a bare activity and reads PreferenceHelper back
 * and forth. Each image case goes through run, which waits for the progress dialog that setImage
 * opens to close and checks that no other dialog replaces it. The test then checks the files
 * written, the started intent or the last toast.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import app.imageset.ImageSetManager;
import app.imageutil.AppConfig;
import app.imageutil.PreferenceHelper;
import nortavel.photo.frame.ramnavami.R;
import nortavel.photo.frame.ramnavami.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * ImageSetManager.setImage called directly (share; codes and inputs that save nothing)
 * and PreferenceHelper's values and defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, manager and 20
     * by 20 bitmap.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ImageSetManager manager = new ImageSetManager(activity, AppConfig.folderName, "text");
    private final Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);

    @Test
    public void shareWritesCachePngAndStartsChooserWithIt() {
        // One opaque green fill makes any decoded pixel comparable, so (3, 3) stands for the whole
        // image.
        picture.eraseColor(0xFF00FF00);
        run("2");
        // The started activity is a chooser, and the send intent it wraps carries the PNG.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File png = new File(activity.getExternalCacheDir(), AppConfig.folderName + ".png");
        assertEquals(Uri.parse("file://" + png), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(0xFF00FF00, BitmapFactory.decodeFile(png.getPath()).getPixel(3, 3));
    }

    @Test
    public void unknownCodeNullBitmapAndBlockedFolderSaveNothing() throws Exception {
        // Code 9 matches no action: the dialog still opens and closes, but no folder is made and
        // no toast appears.
        Dialog progress = run("9");
        File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName);
        assertFalse(folder.exists());
        assertEquals(0, ShadowToast.shownToastCount());

        // A null bitmap opens no new dialog, so the latest one is still the dialog from code 9,
        // and only the toast below appears.
        manager.setImage(null, "1");
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertEquals("ImageSet else imageSetTask ", ShadowToast.getTextOfLatestToast());

        // A plain file named like the folder stops the folder from being made, so save code 1 must
        // report msg_not_saved. A parent listing of one entry shows that nothing was written
        // beside that file.
        assertTrue(folder.createNewFile());
        run("1");
        assertEquals(activity.getString(R.string.msg_not_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(1, folder.getParentFile().list().length);
    }

    @Test
    public void preferencesAreStoredAndReadWithTheirDefaults() {
        // For unset keys, the string read gives an empty string and the int read gives the passed
        // default 7. The OrFalse read gives false even though true is passed.
        assertEquals("", PreferenceHelper.getStringPreference("name", activity));
        assertEquals(7, PreferenceHelper.getIntPreference(activity, "count", 7));
        assertFalse(PreferenceHelper.getBooleanPreferenceOrFalse(activity, "flag", true));

        PreferenceHelper.saveStringPreference("name", "Ram", activity);
        PreferenceHelper.saveIntPreference(activity, "count", 3);
        PreferenceHelper.saveBooleanPreference(activity, "flag", false);
        PreferenceHelper.commitBooleanPreference(activity, "other", true);
        assertEquals("Ram", PreferenceHelper.getStringPreference("name", activity));
        assertEquals(3, PreferenceHelper.getIntPreference(activity, "count", 7));
        // A stored false wins over the passed default true, and the key written with
        // commitBooleanPreference is read back through the OrFalse getter.
        assertFalse(PreferenceHelper.getBooleanPreference(activity, "flag", true));
        assertTrue(PreferenceHelper.getBooleanPreferenceOrFalse(activity, "other", false));
    }

    /** Runs the action until its progress dialog closes; no other dialog follows it. */
    private Dialog run(String action) {
        manager.setImage(picture, action);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The wait lasts at most ten seconds, and the second check fails if another dialog
        // replaced the progress one.
        assertTrue(TestSupport.idleUntil(() -> !progress.isShowing()));
        assertSame(progress, ShadowDialog.getLatestDialog());
        return progress;
    }
}
