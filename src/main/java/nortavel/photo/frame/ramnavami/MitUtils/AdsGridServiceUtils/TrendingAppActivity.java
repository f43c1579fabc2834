/*
 * Full-screen activity that shows the promoted-apps grid with the same request flow as AdsDialog.
 * onCreate loads the layout, reads the base URL from the native provider and, when online, hides
 * the no-internet panel and starts the requests: a download count on first run, then the ad fetch
 * with ad type 4. The reply returns through ActivityAdsSuccessListener into parseAds, which fills
 * adList and calls populateGrid, and grid taps go through ActivityGridItemClickListener to
 * sendClickCount. The Activity listener classes read and write the package-private fields.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import nortavel.photo.frame.ramnavami.MitUtils.ConnectivityReceiver;
import nortavel.photo.frame.ramnavami.MitUtils.LoadMakSekure;
import nortavel.photo.frame.ramnavami.MitUtils.UnderlineTextView;
import nortavel.photo.frame.ramnavami.R;

 public class TrendingAppActivity extends AppCompatActivity {
   /**
    * Set to this in onCreate; listener and request classes use it as the Context and as the source
    * of the package name.
    */
   Activity activity;
   /**
    * Created in onCreate before any request starts, because parseAds appends to it.
    */
   ArrayList<GridAdItem> adList;
   private GridView gridView;
   UnderlineTextView privacyView;

   private LoadMakSekure urlProvider;
   private String baseUrl = "";

   /**
    * Set by sendClickCount just before ActivityClickCountRequest copies it.
    */
   String clickedPackageName = "";
   /**
    * AdsDialog uses the same key in the same preferences file, named after the package, so the two
    * share one first-run flag and only whichever runs first sends the download count.
    */
   private static String INSTALL_PREF_KEY = "install_pref";
   String countResult = "";
   /**
    * Stays 0 until a reply parses; only 1 lets populateGrid show the grid.
    */
   private int successStatus = 0;
   RelativeLayout adsTextLayout;


   /**
    * Returns the flag as it was before this call and sets it if it was false, so only the first
    * call on the app's data returns false.
    */
   private boolean checkAndMarkInstalled() {
     SharedPreferences pref = activity.getSharedPreferences(activity.getPackageName(), 0);
     boolean installed = pref.getBoolean(INSTALL_PREF_KEY, false);
     if (!installed) {
       pref.edit().putBoolean(INSTALL_PREF_KEY, true).apply();
     }
     return installed;
   }

   /**
    * POSTs to getad.php; exceptions thrown while building or queuing, including a null
    * AppController instance, are caught and printed.
    */
   private void fetchAds() {
     try {
       String url = baseUrl + "getad.php";
       ActivityAdsFetchRequest adsFetchRequest = new ActivityAdsFetchRequest(TrendingAppActivity.this, Request.Method.POST, url,
           new ActivityAdsSuccessListener(this)
           , new ActivityAdsFailureListener(this));
       AppController.getInstance().addToRequestQueue(adsFetchRequest);
     } catch (Exception e) {
       e.printStackTrace();
     }
   }

   /**
    * The flag is checked and set before the fetch, so the download count goes out at most once
    * while the ad fetch runs on every call; the replies can arrive in either order.
    */
   private void startAdsRequests() {
     boolean isInstalled = checkAndMarkInstalled();
     if (!isInstalled) {
       sendDownloadCount();
     }
     fetchAds();
   }

   /**
    * Runs after every parse, even a failed one; the grid appears only when success is 1 and at
    * least one item parsed, and the adapter is built on adList so positions match.
    */
   private void populateGrid() {
     boolean send = false;
     if (successStatus == 1 && adList.size() > 0) {
       send = true;
     }
     if (send) {
       if (gridView != null) {
         gridView.setVisibility(View.VISIBLE);
         adsTextLayout.setVisibility(View.VISIBLE);
         GridAdsAdapter gridAdsAdapter = new GridAdsAdapter(activity, R.layout.ads_griditem, adList);
         gridView.setAdapter(gridAdsAdapter);
         gridView.setOnItemClickListener(new ActivityGridItemClickListener(this));
       }
     }
   }

   /**
    * POSTs to updatedownloadcount.php; the reply lands in countResult, and a failure is not
    * retried because the flag is already set.
    */
   private void sendDownloadCount() {
     try {
       String url = baseUrl + "updatedownloadcount.php";
       TrendingAppPackageRequest downloadCountRequest = new TrendingAppPackageRequest(this, Request.Method.POST, url,
           new ActivityDownloadCountSuccessListener(this)
           , new TrendingAppEmptyErrorListener(this));
       AppController.getInstance().addToRequestQueue(downloadCountRequest);
     } catch (Exception e) {
       e.printStackTrace();
     }
   }

   /**
    * activity and baseUrl are set before startAdsRequests, since the requests take their params
    * from activity and their URLs from baseUrl.
    */
   @Override
   protected void onCreate(Bundle bundle) {
     super.onCreate(bundle);
     setContentView(R.layout.activity_trendind_app);

     activity = this;

     urlProvider = new LoadMakSekure(activity);
     baseUrl = urlProvider.KetchAdsService();

     ImageView close = findViewById(R.id.btn_Adsback);
     RelativeLayout noInternetLayout = findViewById(R.id.no_internet_layout);

     adsTextLayout = findViewById(R.id.layout_adstext);
     gridView = findViewById(R.id.ads_gridview);
     adList = new ArrayList<>();

     // Connectivity is checked only here; when offline, the no-internet panel shows and this code
     // makes no later attempt.
     if (ConnectivityReceiver.isConnected()) {
       noInternetLayout.setVisibility(View.GONE);
       startAdsRequests();
     } else {
       noInternetLayout.setVisibility(View.VISIBLE);
     }
     // The close image finishes the activity through BackButtonListener.
     close.setOnClickListener(new BackButtonListener(this));

     privacyView = findViewById(R.id.privacy);
     privacyView.setOnClickListener(new ActivityPrivacyLinkListener(this));

   }

   /**
    * Expects {"success":int,"data":[{"app_name","package_name","app_icon"},...]}. A JSON error
    * stops the loop but keeps the items already added, and populateGrid still runs; for example,
    * if the second of three entries lacks package_name, one item is shown. If success is missing,
    * successStatus is unchanged.
    */
   void parseAds(String response) {
     try {
       JSONObject obj = new JSONObject(response);
       successStatus = obj.getInt("success");
       if (successStatus == 1) {
         JSONArray jsonArray = obj.getJSONArray("data");
         for (int i = 0; i < jsonArray.length(); i++) {
           JSONObject jResult = jsonArray.getJSONObject(i);
           String app_name = jResult.getString("app_name");
           String package_name = jResult.getString("package_name");
           String app_icon = jResult.getString("app_icon");

           GridAdItem adItem = new GridAdItem();
           adItem.setAppName(app_name);
           adItem.setPackageName(package_name);
           adItem.setAppIcon(app_icon);
           adList.add(adItem);
           GridAdItem.setItems(adList);
         }
       }
     } catch (JSONException e) {
       e.printStackTrace();
     }
     populateGrid();
   }

   /**
    * Stores pkg first, because ActivityClickCountRequest copies clickedPackageName in its
    * constructor; the reply goes to countResult and a failure is ignored.
    */
   public void sendClickCount(String pkg) {
     this.clickedPackageName = pkg;
     try {
       String url = baseUrl + "updatecount.php";
       ActivityClickCountRequest clickCountRequest = new ActivityClickCountRequest(this, Request.Method.POST, url,
           new ActivityClickCountSuccessListener(this), new ActivityClickCountErrorListener(this));
       AppController.getInstance().addToRequestQueue(clickCountRequest);
     } catch (Exception e) {
       e.printStackTrace();
     }
   }
}
