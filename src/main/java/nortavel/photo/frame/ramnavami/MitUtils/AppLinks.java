package nortavel.photo.frame.ramnavami.MitUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import nortavel.photo.frame.ramnavami.R;

/**
 * Opens store and web pages. The addresses are string resources: store_app_link and
 * store_web_link take a package name, more_apps_link and more_apps_web_link take the publisher
 * name.
 */
public class AppLinks {

    /**
     * Opens the store page of packageName, or its web page when no store app is installed.
     */
    public static void openAppLink(Activity activity, String packageName) {
        openWithFallback(activity,
                activity.getString(R.string.store_app_link) + packageName,
                activity.getString(R.string.store_web_link) + packageName);
    }

    /**
     * Opens the privacy policy page in a browser.
     */
    public static void openPrivacyPolicy(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.privacy_policy_url))));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the publisher's list of apps in the store, or on the web when no store app is
     * installed.
     */
    public static void openMoreApps(Activity activity) {
        String publisher = activity.getString(R.string.publisher_name);
        openWithFallback(activity,
                activity.getString(R.string.more_apps_link) + publisher,
                activity.getString(R.string.more_apps_web_link) + publisher);
    }

    private static void openWithFallback(Activity activity, String storeLink, String webLink) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
            }
        }
    }
}
