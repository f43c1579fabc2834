package nortavel.photo.frame.ramnavami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.AppController;
import nortavel.photo.frame.ramnavami.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void startAdsService() {
        TestSupport.adsServer();
    }

    @Test
    public void startShowsButtonsAndPromotedAppsFromTheAdsService() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        assertEquals("Start", ((Button) activity.findViewById(R.id.btn_start)).getText().toString());

        GridView grid = activity.findViewById(R.id.main_ads_gridview);
        assertTrue(TestSupport.idleUntil(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0));
        assertEquals("3", TestSupport.adsServer().requests().stream()
                .filter(r -> r.path.equals("getad.php")).reduce((a, b) -> b).get().form.get("adtype"));
        TextView name = grid.getChildAt(0).findViewById(R.id.txt_grid_appname);
        assertTrue(name.getText().length() > 0);
    }
}
