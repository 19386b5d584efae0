package com.meldelia.levelup.ui.loader;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.meldelia.levelup.ui.application.RequestQueueProvider;

/**
 * Helpers for creating loaders.
 */
public final class RequestLoaders {

    /**
     * The application default queue, for an application that provides none; created on first
     * use.
     */
    private static RequestQueue sDefaultRequestQueue;

    /**
     * Gets an {@link ImageLoader} from the request queue provider
     * associated with Context passed in.  If the context is not a request queue provider it will
     * return the application default instance.
     *
     * @param context a context
     * @return an {@link ImageLoader}
     */
    public static ImageLoader createImageLoader(final Context context) {
        // Each call creates its own ImageLoader with a new DefaultImageCache; only the request
        // queue may be shared.
        return new ImageLoader(getRequestQueue(context), new DefaultImageCache());
    }

    /**
     * Creates a request loader from the request queue provider associated with {@code context}.
     * If {@code context} can provide a Volley {@link RequestQueue} directly, that {@code
     * RequestQueue} will be used.  Otherwise, the application default {@code RequestQueue} will be
     * used, which {@link Volley} initializes once.
     *
     * @param context a context
     * @return a {@link RequestQueueLoader}
     */
    public static RequestQueueLoader createRequestLoader(final Context context) {
        return new RequestQueueLoader(getRequestQueue(context), new DefaultImageCache());
    }

    /**
     * Gets a Volley {@link RequestQueue} from the provided {@code context}.  The specified {@code
     * context} should either be able to provide a {@code RequestQueue} or access to a {@link
     * android.app.Application} context, from which a {@code RequestQueue} can be initialized and
     * returned.
     *
     * @param context a context
     * @return a {@code RequestQueue}
     */
    private static RequestQueue getRequestQueue(final Context context) {
        // Only the application context is checked, so an activity that implements
        // RequestQueueProvider is not used as the provider.
        final Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof RequestQueueProvider) {
            return ((RequestQueueProvider) applicationContext).getRequestQueue();
        } else {
            if (null == sDefaultRequestQueue) {
                sDefaultRequestQueue = Volley.newRequestQueue(applicationContext);
            }

            return sDefaultRequestQueue;
        }
    }
}
