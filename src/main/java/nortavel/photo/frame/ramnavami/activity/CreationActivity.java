/*
 * Shows the images saved in the app's folder on external storage as a 3- or 4-column grid, lets
 * the user select several and delete them, and shows a banner and an interstitial ad. On each
 * resume a ScanFilesTask clears the adapter and refills its path list off the main thread.
 * listImageFiles() lists the same folder into the files array, which deleteSelected() reads by
 * grid position. Selection is held in the adapter as a set of positions, and the two toolbars and
 * the selectionMode flag are switched together when selection mode ends. Deleting removes each
 * file's media store entry and grid row, then relists the folder and leaves selection mode.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.imageutil.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nortavel.photo.frame.ramnavami.R;

public class CreationActivity extends RuntimePermissionsActivity implements View.OnClickListener {

    /**
     * Sent with the storage permission request in onCreate; the grant and denial callbacks take no
     * action for it.
     */
    private static final int PERMISSION_REQUEST_CODE = 777;

    /**
     * Preference key; when it is stored as true, confirmDelete() deletes at once without the
     * dialog, and it reads as false until something stores it.
     */
    public static final String DELETE_ALERT_KEY = "delete_image_alert";

    String[] fileNames;
    String[] filePaths;


    AdView bannerAd;
    RecyclerView recyclerView;
    TextView emptyText;

    File imageDir;
    ScanFilesTask loadTask;
    private ImageAdapter adapter;

    RelativeLayout defaultToolbar;
    RelativeLayout selectionToolbar;
    ImageView backDefaultButton;
    ImageView backSelectionButton;
    TextView selectedCountText;
    ImageView deleteButton;

    /**
     * Snapshot of the folder from listImageFiles(); deleteSelected() reads it with adapter
     * positions, so it is relisted after each deletion.
     */
    File[] files;
    boolean selectionMode = false;
    InterstitialAd interstitialAd;
    Activity activity;

    /**
     * Flips one position in the adapter's selection and rewrites the toolbar counter from the new
     * count, e.g. selecting a third image formats selected_count with 3.
     */
    final void toggleSelection(int position) {
        adapter.toggleSelected(position);
        String selectedText = getString(R.string.selected_count, adapter.getSelectedCount());
        selectedCountText.setText(selectedText);
    }

    /*Bind views and click listeners*/
    private void bindViews() {
        bannerAd = findViewById(R.id.banner_adView);
        recyclerView = findViewById(R.id.recycler_view);
        emptyText = findViewById(R.id.txtNoImageSaved);
        defaultToolbar = findViewById(R.id.layout_defaulttoolbar);
        selectionToolbar = findViewById(R.id.layout_selectiontoolbar);
        backDefaultButton = findViewById(R.id.img_backDT);
        backSelectionButton = findViewById(R.id.img_backST);
        selectedCountText = findViewById(R.id.txt_selectedST);
        deleteButton = findViewById(R.id.img_deleteST);
        backDefaultButton.setOnClickListener(this);
        backSelectionButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /*Show the empty text when there are no images*/
    private void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /*Loading Images*/
    private void loadImages() {
        // The task clears and refills the adapter's paths asynchronously, while listImageFiles()
        // refills the files array synchronously. deleteSelected() indexes files with adapter
        // positions, so both must list the folder in the same order. A scan still running from an
        // earlier resume is cancelled so that it adds no paths to the new list.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new ScanFilesTask(adapter);
        loadTask.execute();
        listImageFiles();
    }

    /*Leave selection mode and clear the selection*/
    private void exitSelectionMode() {
        try {
            // Same steps as the selection toolbar's back button; the adapter's stored positions
            // are cleared and every row is rebound so none stays activated.
            selectionMode = false;
            defaultToolbar.setVisibility(View.VISIBLE);
            selectionToolbar.setVisibility(View.GONE);
            adapter.clearSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*alert before deleting selected images*/
    private void confirmDelete() {
        try {
            if (adapter.getSelectedCount() != 0) {
                // The lookup defaults to false, so the user sees the dialog unless true has been
                // stored.
                if (getBooleanPreference(getApplicationContext(), DELETE_ALERT_KEY, false)) {
                    deleteSelected();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CreationActivity.this, R.style.AlertNativeStyle);
                    View dialogView = LayoutInflater.from(CreationActivity.this).inflate(R.layout.native_dialoglayout, null);
                    TextView titleText = dialogView.findViewById(R.id.txt_titleAlert);
                    TextView messageText = dialogView.findViewById(R.id.txt_titleMessage);
                    titleText.setText(R.string.native_confirmationtitle);
                    messageText.setText(R.string.native_deletemessage);
                    builder.setView(dialogView);
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    builder.setCancelable(false);
                    builder.setPositiveButton("DELETE", new CreationSaveListener(CreationActivity.this));
                    builder.setNegativeButton("CANCEL", new CreationDismissListener(CreationActivity.this));
                    builder.show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Image Selected", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog ends in a generic error toast, and
            // nothing is deleted here.
            Toast.makeText(getApplicationContext(), getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /*load full screen ad*/
    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        // Requires interstitialAd to exist and have its ad unit set; onCreate does both before
        // calling this.
        interstitialAd.loadAd(adRequest);
    }

    /*Listing files*/
    private void listImageFiles() {
        try {
            // A null imageDir or a null result from listFiles() throws inside the try; the catch
            // only logs, so files keeps its previous contents.
            if (imageDir.isDirectory()) {
                files = imageDir.listFiles();
                filePaths = new String[files.length];
                fileNames = new String[files.length];
                for (int i = 0; i < files.length; i++) {
                    filePaths[i] = files[i].getAbsolutePath();
                    fileNames[i] = files[i].getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Layout setup depending upon screen orientation*/
    private void setupLayoutManager() {
        GridLayoutManager layoutManager;
        int orientation = getResources().getConfiguration().orientation;
        // Any orientation other than portrait, including landscape, gives four columns.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        } else {
            layoutManager = new GridLayoutManager(getApplicationContext(), 4);
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    /*delete selected images*/
    final void deleteSelected() {
        try {
            List<Integer> selected = adapter.getSelectedPositions();
            int selectedCount = selected.size();
            // SparseBooleanArray keeps its keys ascending, so walking the list backwards removes
            // the highest position first; each removal shifts only rows after it, and the lower
            // positions still to come stay valid in the paths list. With positions 1, 4 and 7
            // selected, rows 7, 4 and 1 go in that order. The files array is not shifted by
            // removals, so it is indexed with the same original positions.
            for (int i = selectedCount - 1; i >= 0; i -= 1) {
                int position = selected.get(i);
                File file = files[position].getAbsoluteFile();
                if (!file.exists()) {
                    Toast.makeText(getApplicationContext(), R.string.error_img_not_found, Toast.LENGTH_SHORT).show();
                    // A missing file only leaves the grid; the loop goes on with the others.
                    adapter.removeItem(position);
                    continue;
                }
                // Only the media store entry is removed here; the grid row is removed once this
                // returns.
                deleteMediaEntry(getApplicationContext().getContentResolver(), file);
                adapter.removeItem(position);
            }
            // The plural follows the selected count, not how many files were found: two selected
            // with one missing still says photos.
            String formattedString = ((selectedCount > 1) ? "photos" : "photo");
            String message = "Delete " + formattedString + " successfully";
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            // Relisting realigns files with the shortened grid before any later deletion; the
            // selection must then be cleared because removeItem() does not shift the adapter's
            // stored positions.
            listImageFiles();
            updateEmptyView();
            exitSelectionMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Check internet connection*/
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available; with no active network the
        // result is false.
        return activeInfo != null && activeInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // Leaves selection mode first, then either shows a loaded interstitial or finishes; when
        // the ad is shown, finish() is not called here.
        if (selectionToolbar.getVisibility() == View.VISIBLE) {
            adapter.clearSelection();
            selectionToolbar.setVisibility(View.GONE);
            defaultToolbar.setVisibility(View.VISIBLE);
            selectionMode = false;
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Same flow as onBackPressed(): leave selection mode, then show the interstitial if
            // loaded, otherwise finish.
            case R.id.img_backDT:
                if (selectionToolbar.getVisibility() == View.VISIBLE) {
                    adapter.clearSelection();
                    selectionToolbar.setVisibility(View.GONE);
                    defaultToolbar.setVisibility(View.VISIBLE);
                    selectionMode = false;
                }
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                }
                break;
            // Leaves selection mode only; the activity stays open and no ad is shown.
            case R.id.img_backST:
                selectionToolbar.setVisibility(View.GONE);
                defaultToolbar.setVisibility(View.VISIBLE);
                adapter.clearSelection();
                selectionMode = false;
                break;
            case R.id.img_deleteST:
                confirmDelete();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView(), and the layout must be set
        // before bindViews() looks up its views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_creation);
        bindViews();
        activity = this;
        // The banner is requested only when a network is up; its listener is attached either way.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        }
        bannerAd.setAdListener(new CreationAdListener(this));
        // Created in every case so the back handlers can always call isLoaded(); with ads turned
        // off it never loads, so those handlers finish directly.
        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new CreationCloseAdListener(this));
            loadInterstitialAd();
        }
        try {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(getApplicationContext(), "No SDCARD Found!", Toast.LENGTH_LONG).show();
            } else {
                // When storage is not mounted, imageDir stays null and no files are listed; the
                // adapter is still set up, so the grid shows the empty text.
                imageDir = new File(Environment.getExternalStorageDirectory() + File.separator
                        + AppConfig.folderName);
            }
            // mkdirs() creates the folder on first run; listing runs only if the folder exists or
            // was just made.
            if (imageDir != null && (imageDir.exists() || imageDir.mkdirs())) {
                listImageFiles();
            }
            // The adapter starts empty; its paths arrive when onResume() runs loadImages() after
            // this method.
            adapter = new ImageAdapter();
            setupLayoutManager();
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadImages();
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following read in this process sees the new value.
     */
    public static void setBooleanPreference(Context context, String key, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(key, defaultValue);
    }

    public void deleteMediaEntry(ContentResolver resolver, File file) {
        try {
            String path;
            try {
                // Canonical resolution follows symbolic links, so it can differ from the absolute
                // path; on IOException the absolute path is used instead.
                path = file.getCanonicalPath();
            } catch (IOException ex) {
                path = file.getAbsolutePath();
            }
            Uri uri = MediaStore.Files.getContentUri("external");
            // Deletes rows of the external files table whose DATA column equals the path. When
            // none match and the absolute path is a different string, the delete is retried with
            // it; when the two strings are equal the retry is skipped, since it would match the
            // same rows.
            if (resolver.delete(
                    uri,
                    MediaStore.Images.ImageColumns.DATA
                            + "=?", new String[]{path}) == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(path)) {
                    resolver.delete(
                            uri,
                            MediaStore.Images.ImageColumns.DATA + "=?",
                            new String[]{absolutePath});
                }
            }
        } catch (Exception e) {
            // A failing resolver call only shows a toast; deleteSelected() still removes the row
            // from the grid afterwards.
            Toast.makeText(getApplicationContext(), getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /*Adapter for the saved images with multi-selection*/
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

        /**
         * Gives code that holds only the adapter access to the enclosing activity.
         */
        CreationActivity activity = CreationActivity.this;

        List<String> paths = new ArrayList<>();
        /**
         * Keyed by adapter position; only selected positions are stored, so size() is the selected
         * count.
         */
        private SparseBooleanArray selectedPositions = new SparseBooleanArray();

        void clearPaths() {
            paths.clear();
        }

        public void removeItem(int position) {
            // Later paths shift down by one, but keys in selectedPositions do not move, so any
            // selection after this position no longer matches its row until it is cleared.
            paths.remove(position);
            notifyItemRemoved(position);
        }

        public void toggleSelected(int position) {
            // Removing rather than storing false keeps the array holding only selected positions,
            // which getSelectedCount() and getSelectedPositions() depend on.
            if (selectedPositions.get(position, false)) {
                selectedPositions.delete(position);
            } else {
                selectedPositions.put(position, true);
            }
            notifyItemChanged(position);
        }

        public List<Integer> getSelectedPositions() {
            // Keys come out in ascending order, which deleteSelected() relies on to remove from
            // the end.
            List<Integer> items = new ArrayList<>(selectedPositions.size());
            for (int i = 0; i < selectedPositions.size(); ++i) {
                items.add(selectedPositions.keyAt(i));
            }
            return items;
        }

        @Override
        public ImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_row, parent, false);
            return new ImageViewHolder(view);
        }

        public void clearSelection() {
            selectedPositions.clear();
            // Rebinds every row so each one drops its activated state.
            notifyDataSetChanged();
        }

        public int getSelectedCount() {
            return selectedPositions.size();
        }

        @Override
        public void onBindViewHolder(ImageAdapter.ImageViewHolder holder, final int position) {
            // Set on every bind because holders are recycled, so a reused holder never keeps
            // another row's selected state.
            holder.itemView.setActivated(selectedPositions.get(position, false));
            final String path = new File(paths.get(position)).getAbsolutePath();
            // Loaded as a file URI and center-cropped, with a placeholder drawable until the image
            // is decoded.
            Glide.with(getApplicationContext()).load("file://" + path)
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.preview_creation)
                    .into(holder.thumbnail);
            // New listeners are attached on each bind, tied to this adapter and the current
            // holder.
            holder.itemView.setOnClickListener(new ThumbnailClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new ThumbnailLongClickListener(this));
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        void addPath(String path) {
            paths.add(path);
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public ImageViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.img_rowgallery);
            }
        }
    }
    public class ScanFilesTask extends AsyncTask<Void, String, Void> {
        ImageAdapter adapter;
        /**
         * Shadows the activity's imageDir and is built in onPreExecute() from the same storage
         * root and folder name, so the scan does not depend on onCreate having set the outer
         * field.
         */
        File imageDir;

        public ScanFilesTask(ImageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread; each path goes to onProgressUpdate() on the main thread,
            // and cancellation is checked after each publish.
            File[] files = imageDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    publishProgress(f.getAbsolutePath());
                    if (isCancelled()) {
                        return null;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/" + AppConfig.folderName + "/";
            imageDir = new File(path);
            // Runs on the main thread inside execute(), before any background work, so the old
            // list is gone before new paths arrive.
            adapter.clearPaths();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Each path is added without a per-item notify; the grid refreshes once in
            // onPostExecute. Paths that a cancelled scan had already published are dropped.
            if (!isCancelled()) {
                adapter.addPath(values[0]);
            }
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {
            // AsyncTask skips onPostExecute() for a cancelled task, so only a scan that runs to
            // the end refreshes the grid and the empty view.
            adapter.notifyDataSetChanged();
            updateEmptyView();
            super.onPostExecute(result);
        }
    }
}
