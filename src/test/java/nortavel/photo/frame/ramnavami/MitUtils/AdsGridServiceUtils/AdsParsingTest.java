/*
 * Feeds the same three JSON answers to the getad.php parsers of GridAdsManager, AdsDialog and
 * TrendingAppActivity and reads how many ads each one shows. checkRules does the feeding, and each
 * test supplies its own counter. For GridAdsManager the counter is the size of the last list given
 * to the callback; for the two grids it is the adapter size while the grid is visible.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

import nortavel.photo.frame.ramnavami.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The getad.php answer rules of GridAdsManager, AdsDialog and TrendingAppActivity, fed crafted
 * JSON while offline: success 0 or no entries show nothing; an entry missing a field stops the
 * parse but keeps the entries read before it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsParsingTest {

    /**
     * One complete entry, with name, package and icon fields.
     */
    private static final String AD = "{\"app_name\":\"A\",\"package_name\":\"p.a\",\"app_icon\":\"\"}";

    @Before
    public void goOffline() {
        // Removes the active network before each test, so only the JSON fed here drives what is
        // shown.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void gridAdsManagerParseRules() {
        GridAdsManager manager = new GridAdsManager(Robolectric.buildActivity(Activity.class).setup().get());
        List<Integer> shown = new ArrayList<>();
        manager.setCallback(items -> shown.add(items.size()));
        // The counter reads 0 until the callback has run, then the size of the latest list.
        checkRules(manager::parseAdsResponse, () -> shown.isEmpty() ? 0 : shown.get(shown.size() - 1));
    }

    @Test
    public void adsDialogParseRules() {
        AdsDialog dialog = new AdsDialog(Robolectric.buildActivity(Activity.class).setup().get());
        // The dialog and its grid exist only after showAdsDialog, so this call must come before
        // any parse.
        dialog.showAdsDialog();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.ads_gridview);
        checkRules(dialog::parseAds, () -> shownCount(grid));
    }

    @Test
    public void trendingAppActivityParseRules() {
        TrendingAppActivity activity = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.ads_gridview);
        checkRules(activity::parseAds, () -> shownCount(grid));
    }

    private static void checkRules(Consumer<String> parse, IntSupplier shown) {
        parse.accept("{\"success\":0,\"data\":[" + AD + "]}");
        assertEquals(0, shown.getAsInt());
        parse.accept("{\"success\":1,\"data\":[]}");
        assertEquals(0, shown.getAsInt());
        // B lacks package_name and app_icon, so the parse stops at B: the first entry is kept, the
        // third is never read, and 1 is shown.
        parse.accept("{\"success\":1,\"data\":[" + AD + ",{\"app_name\":\"B\"}," + AD + "]}");
        assertEquals(1, shown.getAsInt());
    }

    private static int shownCount(GridView grid) {
        // A hidden grid counts as 0, whatever its adapter holds.
        return grid.getVisibility() == View.VISIBLE ? grid.getAdapter().getCount() : 0;
    }
}
