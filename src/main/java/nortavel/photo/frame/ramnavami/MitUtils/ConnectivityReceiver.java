package nortavel.photo.frame.ramnavami.MitUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.AppController;

/**
 * Tells whether the device is online, through the application's ConnectivityManager.
 */
public class ConnectivityReceiver {

    /**
     * True when an active network exists and is connected. False when there is none, or when
     * AppController has not been created (it is not the running Application).
     */
    public static boolean isConnected() {
        AppController app = AppController.getInstance();
        if (app == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) app.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
