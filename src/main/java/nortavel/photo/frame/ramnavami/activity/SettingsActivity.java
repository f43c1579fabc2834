package nortavel.photo.frame.ramnavami.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.GridAdItem;
import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.GridAdsAdapter;
import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.TrendingAdsManager;
import nortavel.photo.frame.ramnavami.MitUtils.AppLinks;
import nortavel.photo.frame.ramnavami.R;

/**
 * Settings screen: a back button that may show an interstitial first, and the grid of trending
 * apps (ad type 1) loaded by TrendingAdsManager.
 */
public class SettingsActivity extends AppCompatActivity
        implements TrendingAdsManager.TrendingAdsCallback {

    InterstitialAd interstitialAd;
    TrendingAdsManager adsManager;

    Button backButton;
    GridView adsGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        backButton = findViewById(R.id.btn_settings_back);
        adsGridView = findViewById(R.id.settings_ads_gridview);
        backButton.setOnClickListener(new SettingsBackClickListener(this));

        interstitialAd = new InterstitialAd(this);
        // As in EditActivity, the ad is set up only when R.bool.isAdVisible is true; otherwise
        // isLoaded stays false and back finishes at once.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new SettingsAdListener(this));
            loadInterstitialAd();
        }

        // The manager takes this activity as its callback and requests the ads when online.
        adsManager = new TrendingAdsManager(this);
    }

    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Fills the grid and shows it. A tap reports the click and opens the app's store page.
     */
    @Override
    public void onAdsLoaded(final ArrayList<GridAdItem> adsItems) {
        adsGridView.setAdapter(new GridAdsAdapter(this, R.layout.ads_griditem, adsItems));
        adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String packageName = adsItems.get(position).getPackageName();
                adsManager.reportClick(packageName);
                AppLinks.openAppLink(SettingsActivity.this, packageName);
            }
        });
        adsGridView.setVisibility(View.VISIBLE);
    }

    /**
     * Same as the back button: a loaded interstitial shows first, and SettingsAdListener
     * finishes the screen when it closes.
     */
    @Override
    public void onBackPressed() {
        backButton.performClick();
    }
}
