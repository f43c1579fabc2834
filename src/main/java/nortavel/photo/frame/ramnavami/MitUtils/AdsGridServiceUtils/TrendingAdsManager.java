/*
 * Loads trending ads, fetched as ad type one, for an activity and reports installs and clicks to
 * the ad server, each as a form POST on AppController's Volley queue under a base URL from
 * LoadMakSekure. Construction makes the activity the callback when it implements
 * TrendingAdsCallback, and it calls loadAds if ConnectivityReceiver reports a connection.
 * TrendingAdsLoadListener routes the fetch reply to parseAdsResponse, which appends to adItems and
 * then calls notifyCallback. The Trending request and listener classes use this object's
 * package-private fields.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import nortavel.photo.frame.ramnavami.MitUtils.ConnectivityReceiver;
import nortavel.photo.frame.ramnavami.MitUtils.LoadMakSekure;

public class TrendingAdsManager {

    /**
     * Shared with GridAdsManager through the same key and preference file, so whichever manager
     * loads first sends the download count.
     */
    private static String PREF_INSTALLED_KEY = "install_pref";
    private String baseUrl = "";
    private ArrayList<GridAdItem> adItems;
    private int successFlag = 0;
    private LoadMakSekure loader;
    String countResponse = "";
    /**
     * Written by reportClick before the request is built, because TrendingAdsClickCountRequest
     * copies it at construction.
     */
    String clickedPackageName = "";
    public TrendingAdsCallback callback;
    Activity activity;

    public interface TrendingAdsCallback {
        void onAdsLoaded(ArrayList<GridAdItem> adsItems);
    }

    public void setCallback (TrendingAdsCallback callback) {
        this.callback = callback;
    }

    public TrendingAdsManager(Activity activity) {

        this.activity = activity;
        loader=new LoadMakSekure(this.activity);
        baseUrl =loader.KetchAdsService();

        adItems = new ArrayList<>();
        setCallback(callback);

        // An activity that does not implement TrendingAdsCallback needs setCallback before a reply
        // with items arrives.
        if (activity instanceof TrendingAdsCallback){
            callback = (TrendingAdsCallback)activity;
        }

        if (ConnectivityReceiver.isConnected()) {
            // Proceed if Internet connection is available
            loadAds();
        }
    }
    public void loadAds(){
        // The check also stores the flag, so the count request is queued at most once even if it
        // then fails.
        if (!isInstallRecorded()) {
            sendDownloadCount();
        }
        fetchAds();
    }

    private void fetchAds() {
        try {
            String url = baseUrl + GridAdsConstants.GET_ADS_SCRIPT;
            TrendingAdsFetchRequest fetchReq = new TrendingAdsFetchRequest(this,
                    Request.Method.POST, url,
                    new TrendingAdsLoadListener(this),
                    new TrendingAdsErrorLogger(this));

            // Returns at once. The reply reaches parseAdsResponse through TrendingAdsLoadListener,
            // and TrendingAdsErrorLogger logs failures.
            AppController.getInstance().addToRequestQueue(fetchReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    final void parseAdsResponse(String response)
    {
        try {
            JSONObject jsonObj = new JSONObject(response);
            // A reply such as {"success":0} adds nothing and sets the flag to 0, so notifyCallback
            // skips the callback.
            successFlag = jsonObj.getInt("success");
            if (successFlag == 1)
            {
                JSONArray arr = jsonObj.getJSONArray("data");
                for (int i=0;i<arr.length();i++)
                {
                    JSONObject obj = arr.getJSONObject(i);
                    String name = obj.getString("app_name");
                    String pkgName = obj.getString("package_name");
                    String iconUrl = obj.getString("app_icon");
                    GridAdItem item=new GridAdItem();
                    item.setAppName(name);
                    item.setPackageName(pkgName);
                    item.setAppIcon(iconUrl);

                    adItems.add(item);
                    // Points GridAdItem's static list at this manager's list, replacing any list
                    // GridAdsManager set there.
                    GridAdItem.setItems(adItems);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyCallback();
    }

    private void notifyCallback () {
        boolean informCallback = false;
        // Needs both a success flag of 1 and at least one stored item. For example, success 1 with
        // an empty data array on a first load sends nothing.
        if (successFlag == 1){
            if (adItems.size() > 0){
                informCallback = true;
            }
        }

        if (informCallback){
            if (adItems != null){
                callback.onAdsLoaded(adItems);
            }
        }
    }

    private boolean isInstallRecorded() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean isRecorded = sharedPreferences.getBoolean(PREF_INSTALLED_KEY, false);
        if (!isRecorded) {
            sharedPreferences.edit().putBoolean(PREF_INSTALLED_KEY, true).apply();
        }
        return isRecorded;
    }

    private void sendDownloadCount () {
        try {
            String url = baseUrl + "updatedownloadcount.php";

            TrendingAdsDownloadCountRequest downloadReq = new TrendingAdsDownloadCountRequest(this,
                    Request.Method.POST, url,
                    new TrendingAdsDownloadCountListener(this),
                    new TrendingAdsDownloadErrorListener(this));

            AppController.getInstance().addToRequestQueue(downloadReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportClick (String clickedPackageName) {
        this.clickedPackageName = clickedPackageName;
        try {
            String url = baseUrl + "updatecount.php";

            TrendingAdsClickCountRequest clickReq = new TrendingAdsClickCountRequest(this,
                    Request.Method.POST, url,
                    new TrendingAdsClickCountListener(this),
                    new TrendingAdsClickErrorListener(this));

            AppController.getInstance().addToRequestQueue(clickReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
