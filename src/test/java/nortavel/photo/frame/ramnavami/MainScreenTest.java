/*
 * Launches the main, trending, settings and exit-dialog screens under Robolectric against the
 * local AdsServer and checks what they show and what they send it. The server is one static
 * instance shared by every test, so startAdsService records how many requests it already holds and
 * since filters only the later ones by path. cancelAdsRequests drops pending replies so none lands
 * in the next test. shownGrid waits for a grid to fill, tapFirstReportsAndOpensStore checks the
 * store link and the click report, and setOnline switches the shadow network off and back on.
 */
package nortavel.photo.frame.ramnavami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsservice.standin.AdsServer;

import java.util.List;
import java.util.stream.Collectors;

import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.AppController;
import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import nortavel.photo.frame.ramnavami.activity.MainActivity;
import nortavel.photo.frame.ramnavami.activity.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen and the promoted-apps screens reached from it: the ad grids
 * filled from the ads service stand-in, click and download-count reports, store, privacy and
 * more-apps links, the exit dialog, settings, and the trending screen offline.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The app's own package, expected as frompackagename in click reports and as packagename in
     * download-count reports.
     */
    private static final String PKG = "nortavel.photo.frame.ramnavami";
    /**
     * Request count at the start of the test; since skips everything before it.
     */
    private int mark;
    /**
     * Network info saved by setOnline(false) and restored by setOnline(true).
     */
    private NetworkInfo network;

    @Before
    public void startAdsService() {
        mark = TestSupport.adsServer().requests().size();
    }

    @After
    public void cancelAdsRequests() {
        TestSupport.cancelAdsRequests();
    }

    @Test
    public void startShowsButtonsAndPromotedAppsFromTheAdsService() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        assertEquals("Start", ((Button) activity.findViewById(R.id.btn_start)).getText().toString());

        GridView grid = activity.findViewById(R.id.main_ads_gridview);
        assertTrue(TestSupport.idleUntil(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0));
        // reduce keeps the last getad.php request the server ever recorded, and that request must
        // ask for ad type 3.
        assertEquals("3", TestSupport.adsServer().requests().stream()
                .filter(r -> r.path.equals("getad.php")).reduce((a, b) -> b).get().form.get("adtype"));
        TextView name = grid.getChildAt(0).findViewById(R.id.txt_grid_appname);
        assertTrue(name.getText().length() > 0);
    }

    @Test
    public void mainGridTapReportsClickAndOpensStoreLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first entry the server returns for the main grid is Sample Frames, with package
        // com.example.sampleapp7.
        tapFirstReportsAndOpensStore(main, shownGrid(main.findViewById(R.id.main_ads_gridview), "Sample Frames"),
                "com.example.sampleapp7");
    }

    @Test
    public void moreAppsOpensPublisherStorePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_moreapps).performClick();
        assertEquals("market://search?q=pub:Publisher", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void trendingScreenShowsAdsReportsTapAndOpensPrivacyLink() {
        // Starts the trending screen with the very intent that the main screen's button started.
        TrendingAppActivity trending = Robolectric.buildActivity(TrendingAppActivity.class,
                openFromMain(R.id.btn_trending)).setup().get();
        GridView grid = shownGrid(trending.findViewById(R.id.ads_gridview), "Sample Quotes");
        // Icons arrive separately from the list, through Volley's image loading, so the test waits
        // a second time, for the first icon.
        assertTrue(TestSupport.idleUntil(() ->
                ((ImageView) grid.getChildAt(0).findViewById(R.id.appicon)).getDrawable() != null));
        assertAdTypeAsked("4");
        tapFirstReportsAndOpensStore(trending, grid, "com.example.sampleapp11");

        trending.findViewById(R.id.privacy).performClick();
        assertEquals("https://example.com/privacy-policy", shadowOf(trending).getNextStartedActivity().getDataString());
    }

    @Test
    public void trendingScreenOfflineShowsNoInternetAndRequestsNothing() {
        // Going offline before setup makes the screen start with no active network.
        setOnline(false);
        TrendingAppActivity offline = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.ads_gridview).getVisibility());

        // Back online, a second screen loads: only its own requests reach the service, and the
        // offline screen left the install unrecorded, so this one reports the download.
        setOnline(true);
        TrendingAppActivity online = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        shownGrid(online.findViewById(R.id.ads_gridview), "Sample Quotes");
        assertEquals(1, since("getad.php").size());
        assertEquals(1, since("updatedownloadcount.php").size());
    }

    @Test
    public void backShowsExitDialogWithAdsThatCancelKeepsAndExitFinishes() {
        // The network is offline while the main screen starts and back online before back is
        // pressed, so the exit dialog's own request for ad type 2 can reach the server.
        setOnline(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        setOnline(true);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shownGrid(dialog.findViewById(R.id.ads_gridview), "Sample Puzzle");
        assertAdTypeAsked("2");
        // The no button closes the dialog and leaves the main screen running; the second back
        // press builds a new dialog.
        dialog.findViewById(R.id.btn_no_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog second = ShadowDialog.getLatestDialog();
        shownGrid(second.findViewById(R.id.ads_gridview), "Sample Puzzle");
        second.findViewById(R.id.btn_yes_backadsdialog).performClick();
        assertTrue(main.isFinishing());
        // Across both dialogs the server gets exactly one download-count report, and that report
        // names this app's own package.
        assertEquals(1, since("updatedownloadcount.php").size());
        assertEquals(PKG, since("updatedownloadcount.php").get(0).form.get("packagename"));
    }

    @Test
    public void settingsShowsTrendingListReportsTapAndBackFinishes() {
        // openFromMain also starts a main screen while online, so that screen's requests fall
        // after the mark too.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                openFromMain(R.id.btn_settings)).setup().get();
        GridView grid = shownGrid(settings.findViewById(R.id.settings_ads_gridview), "Sample Notes");
        assertAdTypeAsked("1");
        tapFirstReportsAndOpensStore(settings, grid, "com.example.sampleapp1");
        // The main screen's GridAdsManager and this TrendingAdsManager share install_pref.
        assertEquals(1, since("updatedownloadcount.php").size());

        settings.findViewById(R.id.btn_settings_back).performClick();
        assertTrue(settings.isFinishing());
    }

    private Intent openFromMain(int buttonId) {
        // Builds a real main screen, clicks the button and returns the intent it starts; the
        // non-null check fails the test if the button opened nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static GridView shownGrid(GridView grid, String firstName) {
        // Fails after idleUntil's ten-second wait if the grid never becomes visible with a child.
        assertTrue(TestSupport.idleUntil(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0));
        assertEquals(firstName, ((TextView) grid.getChildAt(0).findViewById(R.id.txt_grid_appname)).getText().toString());
        return grid;
    }

    private void tapFirstReportsAndOpensStore(Activity activity, GridView grid, String pkg) {
        // performItemClick runs the grid's item listener for position 0, as a tap on the first
        // cell would.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("market://details?id=" + pkg, shadowOf(activity).getNextStartedActivity().getDataString());
        // The click report travels through the request queue, so the test waits for it; get(0)
        // then takes the first click report since the mark.
        assertTrue(TestSupport.idleUntil(() -> !since("updatecount.php").isEmpty()));
        AdsServer.Request click = since("updatecount.php").get(0);
        assertEquals(PKG, click.form.get("frompackagename"));
        assertEquals(pkg, click.form.get("clickedpackagename"));
    }

    private List<AdsServer.Request> since(String path) {
        List<AdsServer.Request> all = TestSupport.adsServer().requests();
        // Takes the recorded requests from mark to the end and keeps those whose path matches, in
        // the order they arrived.
        return all.subList(mark, all.size()).stream().filter(r -> r.path.equals(path)).collect(Collectors.toList());
    }

    private void assertAdTypeAsked(String adType) {
        // Passes if any getad.php request since the mark asked for this ad type, whatever else was
        // asked.
        assertTrue(since("getad.php").stream().anyMatch(r -> adType.equals(r.form.get("adtype"))));
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Precondition: call with false before calling with true. The first call saves the live
        // network info and the second puts it back; if nothing was saved, null is set and the
        // device stays offline.
        if (!online) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }
}
