/*
 * Loads grid ads for an activity and reports installs and clicks to the ad server, each as a form
 * POST queued on AppController's Volley queue under a base URL taken from LoadMakSekure. The
 * constructor makes the activity the callback when it implements GridAdsCallback, and it runs
 * loadAds if ConnectivityReceiver reports a connection. loadAds may send a one-time download
 * count, then fetches ads. GridAdsLoadListener passes the reply to parseAdsResponse, which fills
 * adItems and notifies the callback. The request and listener classes read and write this object's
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

public class GridAdsManager {

    /**
     * TrendingAdsManager uses the same key in the same package-named preference file, so one
     * install flag covers both managers.
     */
    private static String PREF_INSTALLED_KEY = "install_pref";
    private String baseUrl = "";
    private ArrayList<GridAdItem> adItems;
    /**
     * Set from each reply's success key. A reply that fails before that key is read leaves the old
     * value in place.
     */
    private int successFlag = 0;
    private LoadMakSekure loader;
    String countResponse = "";
    /**
     * Set by reportClick and copied by GridAdsClickCountRequest's constructor, so each request
     * keeps its own package.
     */
    String clickedPackageName = "";
    public GridAdsCallback callback;
    Activity activity;

    public interface GridAdsCallback {
        void onAdsLoaded(ArrayList<GridAdItem> adsItems);
    }

    public void setCallback (GridAdsCallback callback) {
        this.callback = callback;
    }

    public GridAdsManager(Activity activity) {

        this.activity = activity;
        loader=new LoadMakSekure(this.activity);
        baseUrl =loader.KetchAdsService();

        adItems = new ArrayList<>();
        setCallback(callback);

        // If the activity does not implement GridAdsCallback, setCallback must be called before a
        // reply with items arrives.
        if (activity instanceof GridAdsCallback){
            callback = (GridAdsCallback)activity;
        }

        if (ConnectivityReceiver.isConnected()) {
            // Proceed if Internet connection is available
            loadAds();
        }
    }
    public void loadAds(){
        // isInstallRecorded sets the flag as it checks, so only the first load per install queues
        // the download count.
        if (!isInstallRecorded()) {
            sendDownloadCount();
        }
        fetchAds();
    }

    private void fetchAds() {
        try {
            String url = baseUrl + GridAdsConstants.GET_ADS_SCRIPT;
            GridAdsFetchRequest fetchReq = new GridAdsFetchRequest(this,
                    Request.Method.POST, url,
                    new GridAdsLoadListener(this),
                    new GridAdsErrorLogger(this));

            AppController.getInstance().addToRequestQueue(fetchReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    final void parseAdsResponse(String response)
    {
        try {
            // Expects success and, when it is 1, a data array of objects with app_name,
            // package_name and app_icon. A missing key stops the loop but keeps the items already
            // added.
            JSONObject jsonObj = new JSONObject(response);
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

                    // The list lives as long as the manager, so a second loadAds appends the new
                    // entries after the old ones.
                    adItems.add(item);
                    GridAdItem.setItems(adItems);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after a JSON error too, so items added before the error can still be delivered.
        notifyCallback();
    }

    private void notifyCallback () {
        boolean informCallback = false;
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

            GridAdsDownloadCountRequest downloadReq = new GridAdsDownloadCountRequest(this,
                    Request.Method.POST, url,
                    new GridAdsDownloadCountListener(this),
                    new GridAdsSilentErrorListener(this));

            AppController.getInstance().addToRequestQueue(downloadReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     public void reportClick (String clickedPackageName) {
         this.clickedPackageName = clickedPackageName;
        try {
            String url = baseUrl + "updatecount.php";

            GridAdsClickCountRequest clickReq = new GridAdsClickCountRequest(this,
                    Request.Method.POST, url,
                    new GridAdsClickCountListener(this),
                    new GridAdsClickErrorListener(this));

            AppController.getInstance().addToRequestQueue(clickReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
