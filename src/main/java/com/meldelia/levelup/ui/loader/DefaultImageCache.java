/*
 * Keeps decoded bitmaps in memory by URL for Volley's ImageLoader. Once their total size in
 * kilobytes passes the limit, the least recently used bitmaps are evicted.
 */
package com.meldelia.levelup.ui.loader;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * An in-memory {@link ImageLoader.ImageCache} that keeps the most recently used bitmaps, up to an
 * eighth of the memory available to the app.
 */
public final class DefaultImageCache extends LruCache<String, Bitmap> implements
        ImageLoader.ImageCache {

    /**
     * Create a cache sized to an eighth of the maximum memory, counted in kilobytes.
     */
    public DefaultImageCache() {
        // Example: a 64 MB heap limit is 67108864 bytes, or 65536 KB, so the cache holds up to
        // 8192 KB.
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(final String key, final Bitmap value) {
        // Counted in the same unit as the limit: a 100 by 100 ARGB_8888 bitmap is 40000 bytes,
        // which counts as 39.
        return value.getByteCount() / 1024;
    }

    @Override
    public Bitmap getBitmap(final String url) {
        return get(url);
    }

    @Override
    public void putBitmap(final String url, final Bitmap bitmap) {
        put(url, bitmap);
    }
}
