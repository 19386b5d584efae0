package com.meldelia.levelup.ui.loader;

import com.android.volley.toolbox.ImageLoader;

/**
 * Loads images by URL for {@link com.meldelia.levelup.ui.view.WebImageView}s.
 */
public abstract class RequestLoader {

    /**
     * Hears when an image arrives from the network; may be null.
     */
    public LoadListener loadListener;

    /**
     * Request the image at {@code url}. Must be called on the main thread.
     *
     * @param url the URL of the image.
     * @param listener the listener that receives the image, or the error.
     * @return the container of the request, which can cancel it.
     */
    public abstract ImageLoader.ImageContainer get(final String url,
            final ImageLoader.ImageListener listener);
}
