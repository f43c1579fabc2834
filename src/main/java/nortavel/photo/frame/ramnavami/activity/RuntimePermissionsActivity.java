package nortavel.photo.frame.ramnavami.activity;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Base for screens that need runtime permissions. A request either answers at once, when every
 * permission is already granted, or asks the user and answers from onRequestPermissionsResult.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    /**
     * Called with the request code once every permission of that request is granted.
     */
    public abstract void onPermissionGranted(int requestCode);

    /**
     * Called with the request code when the user refused at least one permission of that request.
     */
    public abstract void onPermissionDenied(int requestCode);

    /**
     * Calls onPermissionGranted right away when all permissions are already granted; otherwise
     * asks for them under requestCode.
     */
    public void requestAppPermissions(String[] permissions, int requestCode) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (allGranted) {
            onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    /**
     * An empty result (the request was interrupted) counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (allGranted) {
            onPermissionGranted(requestCode);
        } else {
            onPermissionDenied(requestCode);
        }
    }
}
