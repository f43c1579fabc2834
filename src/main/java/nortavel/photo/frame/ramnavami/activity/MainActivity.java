package nortavel.photo.frame.ramnavami.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageView;
import com.standlib.imagetasklib.bitmaputils.ToastUtils;

import java.util.ArrayList;

import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.AdsDialog;
import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.GridAdItem;
import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.GridAdsAdapter;
import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.GridAdsManager;
import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import nortavel.photo.frame.ramnavami.R;

/**
 * The launcher screen. Start picks a photo from the gallery, crops it square and opens the editor
 * with it; the other buttons open the creations, trending apps, settings and the publisher's
 * apps. The grid of promoted apps (ad type 3) shows once GridAdsManager has loaded it.
 */
public class MainActivity extends RuntimePermissionsActivity
        implements View.OnClickListener, GridAdsManager.GridAdsCallback {

    private static final int PICK_IMAGE_REQUEST = 1;
    private static final int STORAGE_PERMISSION_REQUEST = 100;

    Activity activity;
    GridAdsManager adsLoader;

    Button startButton, creationButton, trendingButton, settingsButton, moreAppsButton;
    GridView adsGridView;

    private void bindViews() {
        startButton = findViewById(R.id.btn_start);
        creationButton = findViewById(R.id.btn_creation);
        trendingButton = findViewById(R.id.btn_trending);
        settingsButton = findViewById(R.id.btn_settings);
        moreAppsButton = findViewById(R.id.btn_moreapps);
        adsGridView = findViewById(R.id.main_ads_gridview);

        startButton.setOnClickListener(this);
        creationButton.setOnClickListener(this);
        trendingButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(new MainActivityClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindViews();
        activity = this;

        // The manager takes this activity as its callback and requests the ads when online.
        adsLoader = new GridAdsManager(this);
    }

    /**
     * Fills the promoted apps grid and shows it. A tap reports the click and opens the store page.
     */
    @Override
    public void onAdsLoaded(ArrayList<GridAdItem> adsItems) {
        adsGridView.setAdapter(new GridAdsAdapter(this, R.layout.ads_griditem, adsItems));
        adsGridView.setOnItemClickListener(new MainItemClickListener(this, adsItems));
        adsGridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
                break;
            case R.id.btn_creation:
                startActivity(new Intent(this, CreationActivity.class));
                break;
            case R.id.btn_trending:
                startActivity(new Intent(this, TrendingAppActivity.class));
                break;
            case R.id.btn_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            pickImage();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    private void pickImage() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    /**
     * Crops to a square, the same way the editor does for added photos.
     */
    public void startCrop(Uri imageURI) {
        CropImage.a(imageURI).a(CropImageView.c_2.ON).e(false).d(true).a(1, 1).a(this);
    }

    /**
     * 1 is the gallery pick, which goes on to the crop; 203 is the crop, whose result opens the
     * editor with the cropped file's Uri as FINAL_URI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                startCrop(data.getData());
            }
        } else if (requestCode == 203) {
            if (resultCode == RESULT_OK) {
                CropImageView.a_2 result = CropImage.a(data);
                if (result != null && result.g() != null) {
                    Intent intent = new Intent(this, EditActivity.class);
                    intent.putExtra("FINAL_URI", result.g().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
                }
            } else if (resultCode == 204) {
                Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Back shows the exit dialog, which finishes the app on exit.
     */
    @Override
    public void onBackPressed() {
        new AdsDialog(this).showAdsDialog();
    }
}
