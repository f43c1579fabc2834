/*
 * Shows a full-width dialog that can't be cancelled, holding a grid of promoted apps fetched from
 * a server, plus cancel, exit and privacy controls. showAdsDialog builds the views, resets adList
 * and, when online, starts the requests: a download count on first run, then the ad fetch. The
 * fetch reply comes back through AdsSuccessListener into parseAds, which fills adList and calls
 * populateGrid to show the grid. Taps go to AdGridItemClickListener, which calls sendClickCount,
 * and the small listener classes read and write this object's package-private fields.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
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

public class AdsDialog {

	/**
	 * Prefix from the native provider; endpoint names such as getad.php are appended to it
	 * directly, so it must end with its own separator.
	 */
	private String baseUrl="";
	private GridView gridView;
	private ListView listView;
	private LoadMakSekure urlProvider;
	Activity activity;
	RelativeLayout adsTextLayout;
	UnderlineTextView privacyView;

	/**
	 * Key of the first-run flag in the preferences file named after the package.
	 */
	private static String INSTALL_PREF_KEY = "install_pref";
	/**
	 * Last success value parsed from an ad reply; it is 0 until a reply parses, and only 1 lets
	 * populateGrid show the grid.
	 */
	private int successStatus=0;

	/**
	 * Null until showAdsDialog creates it; parseAds appends to it and the grid adapter and tap
	 * handler index into it.
	 */
	ArrayList<GridAdItem> adList;
	/**
	 * Last reply from either count request, whichever arrived most recently.
	 */
	String countResult="";
	/**
	 * Set by sendClickCount just before ClickCountRequest copies it.
	 */
	String clickedPackageName="";

	/**
	 * Reads the base URL once here, so every later request uses the same prefix.
	 */
	public AdsDialog(Activity activity)
	{
		this.activity=activity;
		urlProvider = new LoadMakSekure(this.activity);
		baseUrl=urlProvider.KetchAdsService();
	}

	/**
	 * The install check runs first, so the download count goes out only while the flag is still
	 * unset, and the ad fetch is queued on every call. Both are asynchronous, so their replies can
	 * arrive in either order.
	 */
	private void startAdsRequests()
	{
		boolean isInstalled=checkAndMarkInstalled();
		if(!isInstalled)
			sendDownloadCount();
		fetchAds();
	}

	/**
	 * Runs after every parse, even a failed one. The grid is shown only when success is 1 and
	 * there is at least one item; for example, {"success":1,"data":[]} leaves it hidden.
	 */
	private void populateGrid()
	{
		boolean send=false;
		if(successStatus==1 && adList.size()>0)
			send=true;
		if(send)
		{
			// The grid view exists only after showAdsDialog has inflated the layout.
			if(gridView!=null)
			{
				gridView.setVisibility(View.VISIBLE);
				adsTextLayout.setVisibility(View.VISIBLE);
				// The adapter is built on adList itself, so grid positions match list indexes for
				// the tap handler.
				GridAdsAdapter gridAdsAdapter=new GridAdsAdapter(activity, R.layout.ads_griditem, adList);
				gridView.setAdapter(gridAdsAdapter);
				gridView.setOnItemClickListener(new AdGridItemClickListener(this));
			}
		}
	}

	/**
	 * POSTs to updatedownloadcount.php. getInstance is null unless the app's Application is
	 * AppController; the resulting NullPointerException, like any other exception thrown while
	 * building or queuing, is caught and only printed.
	 */
	private void sendDownloadCount()
	{
		try
		{
			String url = baseUrl + "updatedownloadcount.php";
			PackageOnlyAdsRequest downloadCountRequest = new PackageOnlyAdsRequest(this, Request.Method.POST, url,
					new DownloadCountSuccessListener(this), new DownloadCountErrorListener(this));
			AppController.getInstance().addToRequestQueue(downloadCountRequest);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * POSTs to getad.php; a reply reaches parseAds through AdsSuccessListener, and a failure is
	 * only logged.
	 */
	private void fetchAds()
	{
		try
		{
			String url = baseUrl + "getad.php";
			AdsFetchRequest adsFetchRequest = new AdsFetchRequest(this, Request.Method.POST, url,
					new AdsSuccessListener(this), new AdsFailureListener(this));
			AppController.getInstance().addToRequestQueue(adsFetchRequest);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Returns the flag as it was before this call and sets it to true if it was false, so the
	 * first call returns false and every later call returns true. Mode 0 is a private file, and
	 * apply updates the in-memory values at once while it writes to disk in the background.
	 */
	private boolean checkAndMarkInstalled()
	{
		SharedPreferences pref = activity.getSharedPreferences(activity.getPackageName(), 0);
		boolean installed=pref.getBoolean(INSTALL_PREF_KEY,false);
		if(!installed)
		{
			pref.edit().putBoolean(INSTALL_PREF_KEY, true).apply();
		}
		return installed;
	}


	/**
	 * Each call creates a new dialog and a new adList, so requests left over from an earlier call
	 * add their reply to the new list through the shared owner.
	 */
	public void showAdsDialog() {


		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v= LayoutInflater.from(activity).inflate(R.layout.layout_onbackdialog, null);

		ImageView cancel=v.findViewById(R.id.btn_no_backadsdialog);
		ImageView ok = v.findViewById(R.id.btn_yes_backadsdialog);
		adsTextLayout=v.findViewById(R.id.layout_adstext);
		gridView= v.findViewById(R.id.ads_gridview);


		dialog.setContentView(v);
		// With both settings off, the back key and outside touches don't close the dialog; only
		// the two image buttons do.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		// The window is set to full width and content height once the dialog is showing.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		//initialize adlist
		adList = new ArrayList<GridAdItem>();
		// adList is created above before any request starts, because parseAds appends to it; when
		// offline, no request is made and the grid keeps its layout state.
		boolean isConnected = ConnectivityReceiver.isConnected();
		if (isConnected) {
			startAdsRequests();
		}

		//cancel pressed
		cancel.setOnClickListener(new DialogDismissListener(this, dialog));

		//exit pressed
		ok.setOnClickListener(new DialogExitListener(this, dialog));

		// The privacy text comes from the same inflated view as the buttons.
		privacyView =v.findViewById(R.id.privacy);
		privacyView .setOnClickListener(new PrivacyLinkListener(this));

	}


	 /**
	  * Expects {"success":int,"data":[{"app_name","package_name","app_icon"},...]}. Items are
	  * appended to adList. A JSON error stops the loop but keeps the items already added, and
	  * populateGrid still runs; for example, if the third entry lacks app_icon, two items are
	  * shown. If the success key is missing, successStatus keeps its previous value.
	  */
	 final void parseAds(String response)
	{
		try {
			JSONObject obj = new JSONObject(response);
			successStatus= obj.getInt("success");
			if(successStatus==1)
			{
				JSONArray jsonArray = obj.getJSONArray("data");
				for (int i=0; i<jsonArray.length(); i++)
				{
					JSONObject jResult = jsonArray.getJSONObject(i);
					String app_name=jResult.getString("app_name");
					String package_name=jResult.getString("package_name");
					String app_icon=jResult.getString("app_icon");

					GridAdItem adItem = new GridAdItem();
					adItem.setAppName(app_name);
					adItem.setPackageName(package_name);
					adItem.setAppIcon(app_icon);
					adList.add(adItem);
					GridAdItem.setItems(adList);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		populateGrid();
	}

	/**
	 * Stores pkg first, because ClickCountRequest copies clickedPackageName in its constructor.
	 * The reply goes to countResult and a failure is ignored.
	 */
	public void sendClickCount(String pkg)
	{
		clickedPackageName=pkg;
		try
		{
			String url = baseUrl + "updatecount.php";
			ClickCountRequest clickCountRequest = new ClickCountRequest(this, Request.Method.POST, url, new ClickCountSuccessListener(this), new ClickCountErrorListener(this));
			AppController.getInstance().addToRequestQueue(clickCountRequest);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
