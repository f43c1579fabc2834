/*
 * Robolectric tests that drive the creations grid and the creation viewer as a user would,
 * checking the results on disk, in the content resolver and in preferences. saveImages fills the
 * external folder by going through FinalActivity's save dialog, and openGrid builds
 * CreationActivity and waits until it shows an exact number of cells. Each test then clicks cells,
 * toolbar buttons and the delete dialog, and checks the folder listing, the resolver's recorded
 * delete statements and the stored "don't ask again" flag. setUp must mount storage, register
 * MediaProvider and grant storage permissions before any activity is built.
 */
package nortavel.photo.frame.ramnavami.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.CheckBox;

import com.android.providers.media.MediaProvider;

import app.imageutil.AppConfig;
import app.imageutil.ImageCache;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import nortavel.photo.frame.ramnavami.R;
import nortavel.photo.frame.ramnavami.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * My creations: the creations grid (selection, delete with the confirm dialog and its "don't ask
 * again" box, the empty text) and the creation viewer (counter, paging, share, delete, closing).
 */
@RunWith(RobolectricTestRunner.class)
public class CreationJobsTest {

    @Before
    public void setUp() {
        // Storage is mounted first because an unmounted state makes the grid show "No SDCARD
        // Found!" and list nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers MediaProvider under "media" so the resolver calls from saving and deleting
        // reach a provider; deletedNames reads the delete statements the shadow resolver records.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.adsServer();
        TestSupport.forgetFileProviderRoots();
    }

    @After
    public void cancelAdsRequests() {
        TestSupport.cancelAdsRequests();
    }

    /**
     * Selects two of three creations, deletes them with "don't ask again" ticked, then deletes the
     * last one again and checks that no new dialog appears.
     */
    @Test
    public void myCreationsGridSelectsAndDeletesWithTheConfirmDialog() {
        saveImages(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_creation).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CreationActivity.class.getName(), started.getComponent().getClassName());
        CreationActivity grid = openGrid(started, 3);
        assertEquals(3, ((GridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
        // Cloned before any deletion so the later checks compare against the names as they were at
        // positions 0, 1 and 2.
        String[] names = grid.fileNames.clone();
        // Position 1 is never selected, so its path is the one expected to survive.
        String kept = grid.filePaths[1];

        // A long click enters selection mode with that cell selected; in this mode a plain click
        // adds to the selection, giving "2 selected" after cell 2.
        assertTrue(cell(grid, 0).performLongClick());
        assertEquals(View.VISIBLE, grid.selectionToolbar.getVisibility());
        assertEquals("1 selected", grid.selectedCountText.getText().toString());
        cell(grid, 2).performClick();
        assertEquals("2 selected", grid.selectedCountText.getText().toString());
        grid.deleteButton.performClick();
        Dialog dialog = confirm(true);
        // Deletion is not finished on the click, so the test waits until only one cell remains.
        assertTrue(TestSupport.idleUntil(() -> grid.recyclerView.getChildCount() == 1));
        assertEquals(List.of(kept), adapter(grid).paths);
        assertEquals(List.of(names[1]), listFolder());
        // Cells 0 and 2 were selected in that order, yet the expected delete statements name
        // position 2's file before position 0's.
        assertEquals(List.of(names[2], names[0]), deletedNames());
        // A fresh grid built from a plain Intent lists only the kept path, so the deletion reached
        // the folder, not just the adapter.
        assertEquals(List.of(kept), adapter(openGrid(new Intent(), 1)).paths);
        assertTrue(deleteAlertStored());
        // After deleting, the grid leaves selection mode and the default toolbar is back.
        assertEquals(View.VISIBLE, grid.defaultToolbar.getVisibility());

        // With the flag stored, this delete happens at once: the latest dialog is still the
        // earlier one and the adapter is empty right away.
        cell(grid, 0).performLongClick();
        grid.deleteButton.performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(0, adapter(grid).getItemCount());
        assertEquals(View.VISIBLE, grid.emptyText.getVisibility());
        // Delete statements pile up over the test, so the third name follows the two from the
        // first delete.
        assertEquals(List.of(names[2], names[0], names[1]), deletedNames());
        assertTrue(listFolder().isEmpty());
    }

    /**
     * An empty folder and unmounted storage both end with the empty text shown and the grid
     * hidden.
     */
    @Test
    public void emptyFolderOrUnmountedStorageShowsTheEmptyText() {
        CreationActivity grid = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertTrue(TestSupport.idleUntil(() -> grid.emptyText.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, grid.recyclerView.getVisibility());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        CreationActivity unmounted = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals("No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.idleUntil(() -> unmounted.emptyText.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, unmounted.recyclerView.getVisibility());
    }

    /**
     * Opens the viewer from the middle cell, pages, shares, then deletes one image per press until
     * none are left and the viewer closes.
     */
    @Test
    public void viewerPagesSharesAndDeletesUntilItCloses() {
        saveImages(3);
        CreationActivity grid = openGrid(new Intent(), 3);
        String[] paths = grid.filePaths.clone();
        cell(grid, 1).performClick();
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("size", 0));
        CreationViewActivity viewer =
                Robolectric.buildActivity(CreationViewActivity.class, started).setup().get();
        // The viewer opens at the tapped position, and the label counts from one, so position 1 of
        // 3 reads "2/3".
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("2/3", viewer.countLabel.getText().toString());
        viewer.viewPager.setCurrentItem(2);
        assertEquals("3/3", viewer.countLabel.getText().toString());

        viewer.shareButton.performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent, and its stream extra is a content URI from the app's
        // provider, not a file path.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("nortavel.photo.frame.ramnavami.provider", uri.getAuthority());
        // The shared file is the one on the current page, index 2 after paging.
        assertEquals(new File(paths[2]).getName(), uri.getLastPathSegment());

        viewer.deleteButton.performClick();
        // Deleting the last page without ticking the box leaves two images, and the label shows
        // the new last page, "2/2".
        confirm(false);
        assertEquals("2/2", viewer.countLabel.getText().toString());
        assertEquals(List.of(paths[0], paths[1]), adapter(openGrid(new Intent(), 2)).paths);
        assertFalse(deleteAlertStored());
        viewer.deleteButton.performClick();
        Dialog dialog = confirm(true);
        assertEquals("1/1", viewer.countLabel.getText().toString());
        assertTrue(deleteAlertStored());
        // With the flag now stored, the third delete shows no dialog, removes the final image and
        // finishes the viewer.
        viewer.deleteButton.performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(viewer.isFinishing());
        assertEquals(0, listFolder().size());
    }

    /**
     * Removes a file from under an open viewer: delete then reports "Image not found" and keeps
     * the count, while share starts nothing and closes the viewer.
     */
    @Test
    public void viewerWithItsFileGoneSaysImageNotFound() {
        saveImages(2);
        CreationActivity grid = openGrid(new Intent(), 2);
        cell(grid, 0).performClick();
        CreationViewActivity viewer = Robolectric.buildActivity(CreationViewActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        assertTrue(new File(grid.filePaths[0]).delete());

        viewer.deleteButton.performClick();
        confirm(false);
        assertEquals("Image not found", ShadowToast.getTextOfLatestToast());
        assertEquals("1/2", viewer.countLabel.getText().toString());
        assertFalse(viewer.isFinishing());
        viewer.shareButton.performClick();
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertTrue(viewer.isFinishing());
    }

    /** Saves count pictures as a person does: FinalActivity, Save, SAVE. */
    private static void saveImages(int count) {
        // Each picture gets a different grey: i = 0 gives opaque black, 1 gives 0xFF404040, 2
        // gives 0xFF808080, so the saved files differ.
        for (int i = 0; i < count; i++) {
            ImageCache.finalBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            ImageCache.finalBitmap.eraseColor(0xFF000000 | (i * 0x404040));
            FinalActivity fin = Robolectric.buildActivity(FinalActivity.class).setup().get();
            fin.findViewById(R.id.btn_save).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The dialog holding txtTitleDlg is the message shown after saving, so the loop waits
            // for it before saving the next picture.
            assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtTitleDlg) != null));
        }
        assertEquals(count, listFolder().size());
    }

    private static List<String> listFolder() {
        // The names come in whatever order File.list returns; the comparisons here only ever hold
        // one name or none.
        String[] names = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName).list();
        return List.of(names);
    }

    /**
     * Waits for both the hidden empty text and an exact cell count, so callers can pass the count
     * they expect after a deletion.
     */
    private static CreationActivity openGrid(Intent intent, int count) {
        CreationActivity grid = Robolectric.buildActivity(CreationActivity.class, intent).setup().get();
        assertTrue(TestSupport.idleUntil(() -> grid.emptyText.getVisibility() == View.GONE
                && grid.recyclerView.getChildCount() == count));
        return grid;
    }

    private static CreationActivity.ImageAdapter adapter(CreationActivity grid) {
        return (CreationActivity.ImageAdapter) grid.recyclerView.getAdapter();
    }

    private static View cell(CreationActivity grid, int position) {
        // Returns the laid-out view at that position, or null if the layout manager has not
        // attached one.
        return grid.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    /** Ticks "don't ask again" as asked and presses DELETE on the latest dialog. */
    private static Dialog confirm(boolean dontAskAgain) {
        // The cast to the support AlertDialog is needed to reach getButton and the custom checkbox
        // view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.chk_deletecreation)).setChecked(dontAskAgain);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> !dialog.isShowing());
        // Returned so callers can later use assertSame to show that a delete opened no new dialog.
        return dialog;
    }

    private static boolean deleteAlertStored() {
        // Reads false when the key was never written, as happens when the box was left unticked.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean(CreationActivity.DELETE_ALERT_KEY, false);
    }

    private static List<String> deletedNames() {
        // Takes the first selection argument of each delete statement as a file path and keeps
        // only its name, in the order the deletes were made.
        return shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getDeleteStatements()
                .stream().map(s -> new File(s.getSelectionArgs()[0]).getName()).collect(Collectors.toList());
    }
}
