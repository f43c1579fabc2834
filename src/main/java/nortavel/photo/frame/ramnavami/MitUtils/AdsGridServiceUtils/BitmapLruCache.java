/*
 * Caches bitmaps by URL for Volley's ImageLoader, measuring the cache limit and every entry in
 * kilobytes.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap>
        implements ImageLoader.ImageCache {

public BitmapLruCache() {
    this(getDefaultLruCacheSize());
}

    public static int getDefaultLruCacheSize() {
        // The cache gets one eighth of the heap limit in KB. For example, a 262144 KB heap gives a
        // 32768 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;

        return cacheSize;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Integer division: a 100x100 ARGB_8888 bitmap has 400 row bytes, so it counts as
        // 400*100/1024 = 39 KB.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    public BitmapLruCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }


    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
