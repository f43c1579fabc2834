/*
 * Application subclass that stores itself in a static field during onCreate and lazily builds one
 * Volley RequestQueue and one ImageLoader for the whole process. Request code reaches it through
 * getInstance().addToRequestQueue, which tags each request so cancelPendingRequests can drop them
 * all together.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class AppController extends Application
{

    public static final String TAG = AppController.class
            .getSimpleName();

    private RequestQueue requestQueue;

    private ImageLoader imageLoader;

    private static AppController instance;

    /**
     * Returns null before onCreate runs, and always returns null if the app's Application is
     * another class.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * Calls getRequestQueue first so the queue exists before the ImageLoader is built on it.
     */
    public ImageLoader getImageLoader() {
        getRequestQueue();
        if (imageLoader == null) {

            imageLoader = new ImageLoader(requestQueue,new BitmapLruCache());
        }

        return this.imageLoader;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley
                    .newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addRequestWithTag(com.android.volley.Request<T> request, String tag) {
        // A null or empty tag falls back to TAG.
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }
    public <T> void addToRequestQueue(com.android.volley.Request<T> request) {
        request.setTag(TAG);
        getRequestQueue().add(request);
    }

    /**
     * Does nothing if the queue was never built, since there is nothing to cancel.
     */
    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

}
