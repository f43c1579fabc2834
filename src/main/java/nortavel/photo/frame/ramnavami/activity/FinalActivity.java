/*
 * Shows the finished image held in ImageCache.finalBitmap and offers to save it, share it or set
 * it as wallpaper. Save and wallpaper each ask for confirmation first, and the dialog's positive
 * button is a listener class that holds this activity. A confirmed save requests storage
 * permissions with code 200, and onPermissionGranted then passes the bitmap to the
 * ImageSetManager. Wallpaper goes to the same manager directly from its listener, with a different
 * string. Sharing writes a PNG copy into app-specific storage and sends its content URI.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.imageset.ImageSetManager;
import app.imageutil.AppConfig;
import app.imageutil.ImageCache;
import nortavel.photo.frame.ramnavami.R;

public class FinalActivity extends RuntimePermissionsActivity implements View.OnClickListener {

	/**
	 * Copied from ImageCache.finalBitmap once in onCreate, so reassigning the cache afterwards
	 * does not change what save, share or wallpaper use.
	 */
	Bitmap currentBitmap;
	RelativeLayout imageLayout;
	LinearLayout saveButton;
	LinearLayout shareButton;
	LinearLayout wallpaperButton;
    ImageSetManager imageSaver;
    ImageView finalImage;

    Activity activity;

    AdView bannerAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView runs below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_final);
		initViews();

        currentBitmap=ImageCache.finalBitmap;

        activity = this;

        if (isNetworkAvailable())
        {
            AdRequest bannerRequest = new AdRequest.Builder().build();
            this.bannerAd.loadAd(bannerRequest);

        }

        // FinalAdListener only logs.
        bannerAd.setAdListener(new FinalAdListener(this));

        // Image Saver
        imageSaver = new ImageSetManager(this,AppConfig.folderName,AppConfig.shareText);

		try {
			displayImage();

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private void initViews() {

        bannerAd = findViewById(R.id.banner_adView);
        imageLayout = findViewById(R.id.rel_img);
		saveButton = findViewById(R.id.btn_save);
		shareButton = findViewById(R.id.btn_share);
		wallpaperButton = findViewById(R.id.btn_setWall);
        finalImage = findViewById(R.id.img_next);
        saveButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		wallpaperButton.setOnClickListener(this);
	}

    @Override
    public void onPermissionGranted(int requestCode)
    {
        // 200 is the code requestStoragePermission uses, so only that grant saves; "1" is passed
        // to setImage unchanged.
        if(requestCode == 200)
        {
            imageSaver.setImage(currentBitmap, "1");
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

	public boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}


    public void requestStoragePermission()
    {
        // Both storage permissions are requested together under code 200, which
        // onPermissionGranted checks before saving.
        requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
    }

	/**
	 * No cached bitmap leaves the image view empty.
	 */
	private void displayImage() {

		try{
			if (ImageCache.finalBitmap != null)
			{
                finalImage.setImageBitmap(ImageCache.finalBitmap);
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}


	}

	/**
	 * Writes the bitmap as a PNG into app-specific storage under a timestamped name and returns a
	 * content URI, or null when there is no bitmap or on an I/O error.
	 */
	public Uri saveBitmapForShare(Bitmap bm)
	{
        Uri bmpUri = null;
        if (bm == null) {
            return bmpUri;
        }
        try {
            // The millisecond timestamp in the name keeps successive shares from overwriting each
            // other.
            File file =  new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            // This authority must match the app's declared FileProvider, and that provider must
            // cover this directory; otherwise getUriForFile throws IllegalArgumentException, which
            // the IOException catch does not handle.
            bmpUri = FileProvider.getUriForFile(this, "nortavel.photo.frame.ramnavami.provider", file);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bmpUri;
    }

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_save:
                AlertDialog.Builder builder = new AlertDialog.Builder(FinalActivity.this,R.style.AlertNativeStyle);
                LayoutInflater inflater = LayoutInflater.from(FinalActivity.this);

                View alertView = inflater.inflate(R.layout.native_dialoglayout,null);
                CheckBox dontShowAlert = alertView.findViewById(R.id.chk_deletecreation);
                TextView alertTitle = alertView.findViewById(R.id.txt_titleAlert);
                TextView alertMessage= alertView.findViewById(R.id.txt_titleMessage);

                alertTitle.setText(R.string.native_confirmationtitle);
                alertMessage.setText(R.string.native_savemessage);
                // The shared dialog layout includes a checkbox that this confirmation does not
                // use, so it is hidden.
                dontShowAlert.setVisibility(View.GONE);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels, not dp, so the indent changes with screen density.
                layoutParams.leftMargin = 35;
                layoutParams.topMargin = 2;
                layoutParams.bottomMargin = 2;

                alertTitle.setLayoutParams(layoutParams);
                alertMessage.setLayoutParams(layoutParams);
                builder.setView(alertView);
                builder.setCancelable(false);

                builder.setPositiveButton("SAVE", new SaveConfirmListener(this));
                builder.setNegativeButton("CANCEL", new SaveCancelListener(this));
                builder.show();

				break;
			case R.id.btn_share:
                // A null URI means there was no bitmap or the write failed, and the user sees
                // Image Not Found.
                Uri bmpUri = saveBitmapForShare(currentBitmap);
                if(bmpUri!=null){
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    shareIntent.setType("image/*");
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                }
                else{
                    Toast.makeText(this,"Image Not Found",Toast.LENGTH_SHORT).show();
                }
				break;
			case R.id.btn_setWall:
                AlertDialog.Builder wallpaperBuilder = new AlertDialog.Builder(FinalActivity.this,R.style.AlertNativeStyle);
                LayoutInflater wallpaperInflater = LayoutInflater.from(FinalActivity.this);

                View wallpaperView = wallpaperInflater.inflate(R.layout.native_dialoglayout,null);
                CheckBox wallpaperDontShowAlert = wallpaperView.findViewById(R.id.chk_deletecreation);
                TextView wallpaperTitle = wallpaperView.findViewById(R.id.txt_titleAlert);
                TextView wallpaperMessage= wallpaperView.findViewById(R.id.txt_titleMessage);

                wallpaperTitle.setText(R.string.native_confirmationtitle);
                wallpaperMessage.setText(R.string.native_wallpapermessage);
                wallpaperDontShowAlert.setVisibility(View.GONE);

                LinearLayout.LayoutParams wallpaperLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                wallpaperLayoutParams.leftMargin = 35;
                wallpaperLayoutParams.topMargin = 2;
                wallpaperLayoutParams.bottomMargin = 2;

                wallpaperTitle.setLayoutParams(wallpaperLayoutParams);
                wallpaperMessage.setLayoutParams(wallpaperLayoutParams);
                // Unlike the save dialog, this one also gives the hidden checkbox these params; it
                // stays GONE, so nothing changes on screen.
                wallpaperDontShowAlert.setLayoutParams(wallpaperLayoutParams);
                wallpaperBuilder.setView(wallpaperView);
                wallpaperBuilder.setCancelable(false);

                wallpaperBuilder.setPositiveButton("SET", new WallpaperConfirmListener(this));
                wallpaperBuilder.setNegativeButton("CANCEL", new WallpaperCancelListener(this));
                wallpaperBuilder.show();
				break;
		}
	}
}
