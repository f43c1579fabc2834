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
     * True when an active network exists and is connected.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
