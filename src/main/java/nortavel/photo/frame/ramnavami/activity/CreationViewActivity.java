/*
 * Shows the photos in the app's folder on external storage full-screen, one per page in a
 * swipeable pager, starting at the position passed in the launching intent. onCreate lists the
 * folder into the static photoFiles array and takes each page's image path from the intent's
 * filepath extra. The adapter counts pages from photoFiles but draws them from filePaths, so both
 * arrays must be indexed alike. Delete and share act on the file at the pager's current item, and
 * a delete rebuilds both arrays without that entry. Back and the back button show a loaded
 * interstitial first, and closing it finishes the activity.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.imageutil.AppConfig;
import nortavel.photo.frame.ramnavami.R;

public class CreationViewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * First page to show, read from the intent's position extra; it is static, so every instance
     * shares it.
     */
    private static int startPosition;
    /**
     * Files listed from the photo folder. It is static so the inner adapter can read and replace
     * it, and its length is both the page count and the counter's total.
     */
    static File[] photoFiles;
    ViewPager viewPager;
    File photoDir;
    TextView countLabel;
    ImageView deleteButton;
    Activity activity;
    /**
     * Page index that onRestoreInstanceState reads back from the value onSaveInstanceState stores
     * under pageNoKey.
     */
    int savedPage;
    String pageNoKey = "pageno";
    ImageView shareButton;
    ImageView backButton;
    String[] thumbPaths;
    String[] cachedPaths;
    /**
     * Last delete toast, kept so the next delete can cancel it rather than queue a second one
     * behind it.
     */
    private Toast toast;

    /**
     * Paths from the intent's filepath extra, one per page; removePage keeps this in step with
     * photoFiles by dropping the same index from both.
     */
    static String[] filePaths;
    int size;

    AdView bannerAd;
    InterstitialAd interstitialAd;

    PhotoPagerAdapter pagerAdapter;

    /**
     * Removes the media-store entry for the current page's file, then removes the page, finishing
     * when none are left. Example: with 5 photos and index 2 showing, 4 pages remain and the
     * counter reads 3/4 if the pager stays at index 2. A missing file only shows a toast and
     * leaves the pager unchanged, and any exception is printed and swallowed.
     */
    final void deleteCurrentPhoto() {
        try {
            File photoFile=photoFiles[viewPager.getCurrentItem()].getAbsoluteFile();
            if(photoFile.exists()) {
                this.deleteMediaEntry(this.getContentResolver(), photoFile);
                int currentPos = viewPager.getCurrentItem();
                pagerAdapter.removePage(currentPos);

                if(toast != null)
                    toast.cancel();

                toast = Toast.makeText(getApplicationContext(), "Delete photo successfully",Toast.LENGTH_SHORT);
                toast.show();

                if (pagerAdapter.getCount() != 0) {
                    updateCounter();
                } else {
                    finish();
                }
            }else{
                Toast.makeText(getApplicationContext(),
                        getString(R.string.error_img_not_found), Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        bannerAd = findViewById(R.id.banner_adView);
        viewPager = findViewById(R.id.viewpager);
        countLabel = findViewById(R.id.lbl_count);

        backButton  = findViewById(R.id.img_backfullgallery);
        shareButton = findViewById(R.id.btn_sharefullgallery);
        deleteButton = findViewById(R.id.btn_deletefullgallery);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

    }

    /**
     * Loads the interstitial; it runs once in onCreate and again after each close, so a later back
     * press has an ad to show.
     */
    final void loadInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();


        interstitialAd.loadAd(adRequest);

    }

    final void updateCounter()
    {
        // Shows the 1-based current page over the total, e.g. item 0 with 3 files reads 1/3.
        countLabel.setText(String.valueOf(viewPager.getCurrentItem()+1) + "/" + String.valueOf(photoFiles.length));
    }

    /**
     * Shares the current page's file through a FileProvider content URI. The authority must match
     * the app's declared provider, or getUriForFile throws and the outer catch prints the error. A
     * missing file shows a toast and closes the viewer.
     */
    private void sharePhoto() {
        try {
            File photoFile=photoFiles[viewPager.getCurrentItem()].getAbsoluteFile();
            if (photoFile.exists()) {

                Uri imageUri = FileProvider.getUriForFile(this, "nortavel.photo.frame.ramnavami.provider",photoFile);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText);
                shareIntent.putExtra(Intent.EXTRA_STREAM,imageUri);

                try {
                    startActivity(Intent.createChooser(shareIntent, "Share photo"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(getApplicationContext(),
                        getString(R.string.error_img_not_found), Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Null active network info means no network and gives false; otherwise this is true while the
     * network is connected or connecting.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed()
    {
        // With an ad ready, finishing is left to the onAdClosed callback set in onCreate;
        // otherwise the activity closes at once.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_deletefullgallery:
                // Skips confirmation when the preference under DELETE_ALERT_KEY is true; it
                // defaults to false, so the dialog appears until that preference is set.
                if(CreationActivity.getBooleanPreference(getApplicationContext(),CreationActivity.DELETE_ALERT_KEY,false))
                {
                    deleteCurrentPhoto();
                }
                else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(CreationViewActivity.this,R.style.AlertNativeStyle);
                    LayoutInflater inflater = LayoutInflater.from(CreationViewActivity.this);
                    View alertView = inflater.inflate(R.layout.native_dialoglayout,null);

                    TextView alertTitle = alertView.findViewById(R.id.txt_titleAlert);
                    TextView alertMessage= alertView.findViewById(R.id.txt_titleMessage);

                    alertTitle.setText(R.string.native_confirmationtitle);
                    alertMessage.setText(R.string.native_deletemessage);

                    builder.setView(alertView);
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    builder.setCancelable(false);

                    builder.setPositiveButton("DELETE", new CreationViewConfirmListener(this));
                    builder.setNegativeButton("CANCEL", new CreationViewDismissListener(this));
                    builder.show();
                }
                break;
            case R.id.btn_sharefullgallery:
                sharePhoto();
                break;
            case R.id.img_backfullgallery:
                // Same path as onBackPressed.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_creationview);
        initViews();

        activity = this;

        // The banner is requested only with a network; the empty failure listener below ignores
        // load errors.
        if (isNetworkAvailable())
        {
            AdRequest bannerRequest = new AdRequest.Builder().build();
            this.bannerAd.loadAd(bannerRequest);

        }

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        // The interstitial is created even when the isAdVisible flag is off, so the back handlers
        // can still call isLoaded; with no ad unit set, nothing loads and back simply finishes.
        this.interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The ad was shown instead of finishing, so closing it ends the viewer; the
                    // reload prepares the next ad.
                    finish();
                    loadInterstitialAd();
                }

                @Override
                public void onAdLoaded() {

                }

            });
            loadInterstitialAd();
        }

        Intent previousIntent = getIntent();
        if (previousIntent != null) {
            Bundle dataBundle = previousIntent.getExtras();
            // position picks the first page and filepath supplies the path each page draws; both
            // must line up with the folder listing below, which sets the page count.
            startPosition = dataBundle.getInt("position");
            filePaths = previousIntent.getStringArrayExtra("filepath");
            size = previousIntent.getIntExtra("size", 0);
        }
        try {
            // Without mounted storage photoDir stays null, so the exists check below throws and
            // the catch skips the listing.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                Toast.makeText(CreationViewActivity.this, "No SDCARD Found!",
                        Toast.LENGTH_LONG).show();
            } else {
                photoDir = new File(Environment.getExternalStorageDirectory()
                        + File.separator + AppConfig.folderName);

            }

            boolean isFolderAvailable = true;
            // A missing folder is created; if mkdirs fails, the listing is skipped.
            if (!photoDir.exists()) {
                isFolderAvailable = photoDir.mkdirs();
            }


            if (isFolderAvailable && photoDir.isDirectory()) {

                // listFiles gives no ordering guarantee, so page indexes follow whatever order the
                // file system returns.
                photoFiles = photoDir.listFiles();
                thumbPaths = new String[photoFiles.length];
                cachedPaths = new String[photoFiles.length];
                photoDir=photoFiles[startPosition].getAbsoluteFile();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The adapter is attached before setCurrentItem so the start position is checked
            // against its count.
            pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(startPosition);
            updateCounter();

        } catch (Exception e) {
            e.printStackTrace();
        }


        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * One pager page. Its arguments carry the page index and the full path array, and onCreateView
     * loads filePaths[pageIndex] into the imgRow view with Glide.
     */
    public static class Fragment_comman extends Fragment {
        String[] filePaths;
        private int pageIndex;
        ImageView previewImage;
        public static final String argPageKey = "ARG_PAGE";
        public static final String filePathKey = "FILE_PATH";


        /**
         * Values go into the arguments Bundle rather than fields, so the fragment keeps its page
         * and paths when the state adapter recreates it.
         */
        public static Fragment_comman newInstance(int page, String[] thumbImages) {
            Bundle args = new Bundle();
            args.putInt(argPageKey, page);
            args.putStringArray(filePathKey, thumbImages);
            Fragment_comman fragment = new Fragment_comman();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            pageIndex = getArguments().getInt(argPageKey);
            filePaths = getArguments().getStringArray(filePathKey);
        }

        @Override
        public View onCreateView(final LayoutInflater inflater,
                                 final ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.creationview_fragment, container,
                    false);

            ImageView imgLoading = view.findViewById(R.id.imgRow);

            previewImage = view.findViewById(R.id.imgPreview);
            try {
                // Null paths, e.g. from an intent with no filepath extra, leave the page blank; an
                // index past the array's end throws and is caught below.
                if (filePaths != null) {


                    Glide.with(getActivity()).load(filePaths[pageIndex])
                            .crossFade().listener(new ClearImageRequestListener(this))
                            .into(imgLoading);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            savedPage = savedInstanceState.getInt(pageNoKey, 0);

        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the visible page under pageNoKey before the base class saves its own state.
        if (viewPager != null) {
            outState.putInt(pageNoKey, viewPager.getCurrentItem());

        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Deletes the MediaStore row whose DATA column equals the file's path, trying the canonical
     * path first. The absolute path is tried only when the first delete matched no rows and the
     * two paths differ, e.g. when the path passes through a symbolic link. An IOException from
     * getCanonicalPath skips both deletes.
     */
    public void deleteMediaEntry(ContentResolver resolver, File file)
    {
        try
        {
            String canonicalPath = file.getCanonicalPath();
            Uri uri = MediaStore.Files.getContentUri("external");
            int deleted = resolver.delete(uri, MediaStore.Images.Media.DATA + "=?", new String[]{canonicalPath});

            if (deleted == 0)
            {
                String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath))
                {
                    resolver.delete(uri, MediaStore.Images.Media.DATA + "=?", new String[]{absolutePath});
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Pages come from the outer activity's static arrays, so the pager learns of a delete only
     * when those arrays are replaced and notifyDataSetChanged is called.
     */
    public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Copies every entry except index into new photoFiles and filePaths arrays in the same
         * order. The loop runs over photoFiles and reads filePaths at the same index, so filePaths
         * must be at least as long. Example: removing index 1 from [a,b,c] gives [a,c]. An
         * out-of-range index leaves both arrays' contents unchanged.
         */
        public void removePage(int index)
        {
            try
            {

                List<File> list = new ArrayList<>();
                List<String> filelist = new ArrayList<>();

                for(int i = 0; i<photoFiles.length; i++)
                {
                    if(index!=i) {
                        list.add(photoFiles[i]);
                        filelist.add(filePaths[i]);
                    }

                }

                photoFiles = list.toArray(new File[list.size()]);
                filePaths = filelist.toArray(new String[filelist.size()]);

                notifyDataSetChanged();

            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public Fragment getItem(int pos) {
            return Fragment_comman.newInstance(pos, filePaths);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page after
            // notifyDataSetChanged; otherwise pages after a removed index would keep their old
            // images.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return photoFiles.length;
        }
    }
}
