package nortavel.photo.frame.ramnavami;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.adsservice.standin.AdsServer;

import nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils.AppController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the ads service stand-in on the port that ads.service.url names, and a
 * bounded wait that runs the main looper while Volley and the app's tasks answer.
 */
public final class TestSupport {

    private static AdsServer server;

    private TestSupport() {
    }

    public static synchronized AdsServer adsServer() {
        if (server == null) {
            try {
            server = AdsServer.start(URI.create(System.getProperty("ads.service.url")).getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Runs the main looper, its clock moving on with the wait so that delayed posts (Volley's
     * image batches) run too, until the condition holds or ten seconds pass; returns the
     * condition.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Cancels the ads requests still on their way at a test's end: a late reply would otherwise
     * lay out the old screen while Robolectric sets up the next test, and fail it.
     */
    public static void cancelAdsRequests() {
        AppController.getInstance().getRequestQueue().cancelAll(request -> true);
    }

    /**
     * FileProvider keeps each authority's folders in a static cache, while Robolectric gives every
     * test new storage folders: forget the cached ones.
     */
    public static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
