/*
 * Hands image requests to a Volley ImageLoader built once from the given queue and cache, so every
 * request through this loader shares that cache.
 */
package com.meldelia.levelup.ui.loader;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * A {@link RequestLoader} that fetches images on a Volley {@link RequestQueue}.
 */
public final class RequestQueueLoader extends RequestLoader {

    /**
     * The Volley image loader that runs the requests.
     */
    private final ImageLoader mImageLoader;

    /**
     * @param queue the queue the image requests run on.
     * @param cache the cache of loaded images.
     */
    public RequestQueueLoader(final RequestQueue queue, final ImageLoader.ImageCache cache) {
        super();
        mImageLoader = new ImageLoader(queue, cache);
    }

    @Override
    public ImageLoader.ImageContainer get(final String url,
            final ImageLoader.ImageListener listener) {
        // On a cache hit, Volley answers through the listener before returning. Otherwise the
        // request goes onto the queue and the listener hears back later.
        return mImageLoader.get(url, listener);
    }
}
