/*
 * Runs one of three bitmap actions off the UI thread, chosen by string code: "1" saves a PNG to
 * external storage, "2" shares it through a chooser, "3" sets it as wallpaper. setImage stores the
 * bitmap and code in fields; SetImageTask then shows a progress dialog, calls the matching helper
 * in doInBackground and reports its "true"/"false" string on the UI thread. A successful save or
 * wallpaper shows a message dialog that fades in, fades out and closes itself through
 * FadeInEndListener, DelayedDismissListener and DismissDialogRunnable, which read dialogView and
 * fadeOutAnimation from here.
 */
package app.imageset;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.standlib.imagetasklib.bitmaputils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import imagelib.imageset.R;

public class ImageSetManager {
	/**
	 * Package-visible so FadeInEndListener can read dialogView and fadeOutAnimation; every
	 * showMessageDialog call replaces both, so a listener from an earlier dialog reads the newest
	 * ones.
	 */
	View dialogView;
	private Animation fadeInAnimation;
	Animation fadeOutAnimation;
	/**
	 * Created by each task's onPreExecute and dismissed in its onPostExecute; a second task
	 * started meanwhile replaces the reference.
	 */
	private ProgressDialog progressDialog;
	Activity activity;

	/**
	 * Read by doInBackground when the task runs, not when it is started, so a later setImage call
	 * can change which bitmap a pending task uses.
	 */
	private Bitmap bitmap;
	private String action = "";
	private String folderName = "";
	private String shareText = "";
	private String fileName = "";

	public ImageSetManager(Activity activity, String folderName, String shareText) {
		this.activity = activity;
		this.folderName = folderName;
		this.shareText = shareText;
		// fileName only names the share file in the external cache directory, e.g. folder "Frames"
		// gives Frames.png.
		this.fileName = this.folderName;
	}

	private String setAsWallpaper(Bitmap originalbitmap) {
		// Results are the strings "true" or "false" because they travel in the task's String[]
		// result; a null bitmap or an IOException gives "false".
		String returnValue = "false";
		if (originalbitmap == null) {
			return returnValue;
		} else {
			try {
				WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
				wallpaperManager.setBitmap(originalbitmap);
				returnValue = "true";
			} catch (IOException e) {
				e.printStackTrace();
			}
			return returnValue;
		}
	}

	private String shareBitmap(Bitmap originalbitmap) {
		String returnValue = "false";
		if (originalbitmap == null) {
			return returnValue;
		} else {
			try {


				// Fixed name, so every share overwrites the previous cached PNG.
				File file = new File(activity.getExternalCacheDir(), fileName + ".png");
				try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
					// PNG is lossless, so the quality argument 100 has no effect.
					originalbitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
					fileOutputStream.flush();
				}
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_TEXT, shareText);
				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file));
				activity.startActivity(Intent.createChooser(intent, "Share photo"));

				// "true" only means the chooser was started, not that anything was shared.
				returnValue = "true";
			} catch (Exception e) {
				e.printStackTrace();
			}
			return returnValue;
		}
	}

	/**
	 * Inner class so the task reads the manager's bitmap, activity and progressDialog; its result
	 * is {action code, "true", "false" or null}.
	 */
	class SetImageTask extends AsyncTask<String, Void, String[]> {

		@Override
		protected String[] doInBackground(String... params) {
			String returnStr[] = new String[2];
			try {
				// The code is echoed into the result because onPostExecute receives nothing else
				// to tell which action ran.
				returnStr[0] = params[0];			
				
				int actionIndex = -1;
	            // Codes other than "1", "2" and "3" leave actionIndex at -1, so nothing runs and
	            // returnStr[1] stays null.
	            switch (params[0]){
	                case "1":
	                	actionIndex=0;
	                    break;
	                case "2":
	                	actionIndex=1;
	                    break;
	                case "3":
	                	actionIndex=2;
	                    break;
	            }
	            switch (actionIndex) {
				case 0:
					//saveImage
					returnStr[1] = saveBitmap(bitmap);
					break;
				case 1:
					//Share
					returnStr[1] = shareBitmap(bitmap);
					break;
				case 2:
					//SetWallpaper
					returnStr[1] = setAsWallpaper(bitmap);
					break;				
				default:
					break;
				}
				
			} catch (Exception e) {				
				Log.d("ImageSetAsyncTask", "" + e);
				// Any exception, such as the NullPointerException a null code causes in the
				// switch, is reported as "false".
				returnStr[1] = "false";
			}
			return returnStr;
		}

		@Override
		protected void onPostExecute(String[] result) {
			try {
				
				// Same code mapping as doInBackground; an unrecognised code leaves -1 and shows
				// nothing, and its null result[1] is never read.
				int actionIndex = -1;
	            switch (result[0]){
	                case "1":
	                	actionIndex=0;
	                    break;
	                case "2":
	                	actionIndex=1;
	                    break;
	                case "3":
	                	actionIndex=2;
	                    break;
	            }
	            switch (actionIndex) {
				case 0:
					//saveImage
					if (result[1].equalsIgnoreCase("true")) {
						showMessageDialog(activity.getResources().getString(R.string.msg_save_image), R.drawable.icon_imageset_save);
					} else {
						ToastUtils.showToast(activity, R.string.msg_not_saved);
					}
					break;
				// A successful share shows nothing, as the chooser is already on screen; only
				// "false" gives a toast.
				case 1:
					//Share
					if (result[1].equalsIgnoreCase("false"))
						ToastUtils.showToast(activity, R.string.msg_not_shared);
					break;
				case 2:
					//SetWallpaper
					if (result[1].equalsIgnoreCase("true")) {
						showMessageDialog(activity.getResources().getString(R.string.msg_set_wallpaper), R.drawable.icon_imageset_setwall);
					} else {
						ToastUtils.showToast(activity, R.string.msg_not_setwallpaper);
					}
					break;				
				default:
					break;
				}      

			} catch (Exception e) {

				// Reached e.g. for a null code: doInBackground returns {null, "false"}, switching
				// on null throws here, and a generic error toast appears.
				ToastUtils.showToast(activity, R.string.error_went_wrong);
			}
			// Outside the try so the progress dialog closes even if reporting the result threw.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage("Please wait...");
			// Not cancelable, so the user can't close it while the helper runs; only onPostExecute
			// dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	private String saveBitmap(Bitmap originalbitmap) {
		String returnValue = "false";
		if (originalbitmap != null) {
			try {
				File file = null;
				if (Environment.getExternalStorageState().contains(Environment.MEDIA_MOUNTED)) {
					file = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
				}else {
					file = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
				}
				boolean sdWriteExists = true;
				// If the folder can't be created, mkdirs returns false, nothing is written and
				// "false" is returned.
				if (!file.exists()) {
					sdWriteExists = file.mkdirs();
				}

				if (sdWriteExists) {
					Calendar calendar = Calendar.getInstance();
					// A millisecond timestamp in the name, Image_<millis>.png, keeps separate
					// saves in separate files.
					File mediaFile = new File(file.getAbsolutePath() + File.separator + "Image_" + calendar.getTimeInMillis() + ".png");
					mediaFile.createNewFile();
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					originalbitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
					try (FileOutputStream fileOutputStream = new FileOutputStream(mediaFile)) {
						fileOutputStream.write(byteArrayOutputStream.toByteArray());
					}
					// Registering the written path in MediaStore lets gallery apps list the image.
					ContentValues contentValues = new ContentValues();
					contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
					contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
					contentValues.put(MediaStore.MediaColumns.DATA, mediaFile.getAbsolutePath());
					activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
					returnValue = "true";
				}
			} catch (OutOfMemoryError error) {
				error.printStackTrace();	
				// saveBitmap runs on the task's background thread, so the toast goes through
				// runOnUiThread.
				showToast(R.string.error_space);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return returnValue;
	}

	/**
	 * Stores bitmap and action for the task, then starts it; a null bitmap starts nothing and
	 * shows a fixed text toast.
	 */
	public void setImage(Bitmap bitmap, String action) {
		try {
			this.bitmap = bitmap;
			this.action = action;
			if (this.bitmap != null) {
				// Both branches start the task with the action code; codes other than "1", "2" and
				// "3" run no helper and end with only the progress dialog closing.
				if (this.action.equalsIgnoreCase("3")) {				
					new SetImageTask().execute("3");
				} else {				
					new SetImageTask().execute(this.action);
				}
			} else {
				ToastUtils.showToastText(activity, "ImageSet else imageSetTask ");
			}
		} catch (Exception e) {
			ToastUtils.showToast(activity, R.string.error_went_wrong);
		}

	}

	/**
	 * Yes/Cancel confirmation; Yes runs the wallpaper task on the bitmap already stored by
	 * setImage, so with none stored it gets "false" and shows the not-set toast.
	 */
	private void showWallpaperDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(
            "Do you want to set this image as a wallpaper?"
		);
		builder.setCancelable(true);
		builder.setPositiveButton(
            "Yes",
            new ConfirmClickListener(this)
		);
		builder.setNegativeButton(
            "Cancel",
            new CancelClickListener(this)
		);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void showMessageDialog(final String message, int iconResourceId) {
		final Dialog alertDialog = new Dialog(activity, R.style.CustomtransparentDialog);
		// Must come before setContentView, since window features can't be requested once content
		// is set.
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = layoutInflater.inflate(R.layout.dlg_imageset_msg, null, false);

		TextView txtTitleDlg = dialogView.findViewById(R.id.txtTitleDlg);
		ImageView imageView = dialogView.findViewById(R.id.imgIconDlg);
		txtTitleDlg.setText(message);
		imageView.setBackgroundResource(iconResourceId);
		// A touch outside can close the dialog before the fades finish, which is why
		// DismissDialogRunnable checks isShowing.
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setContentView(dialogView);
		alertDialog.show();

		fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fadein_lib);
		fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fadeout_lib);
		dialogView.startAnimation(fadeInAnimation);
		// Attaching the listener after startAnimation still catches the end, since the animation
		// only advances on later UI frames.
		fadeInAnimation.setAnimationListener(new FadeInEndListener(this, alertDialog));
	}

	private void showToast(final int resId) {
		activity.runOnUiThread(new ShowToastRunnable(this, resId));
	}

}
