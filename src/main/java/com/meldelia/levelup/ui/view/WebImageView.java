/*
 * Loads an image by URL into an ImageView through a RequestLoader whose get returns a Volley
 * ImageContainer. Each load cancels the one before, so a recycled view only receives its latest
 * image. Responses arrive through this view's ImageListener callbacks, and a network-delivered
 * image is also reported to the loader's load listener.
 */
package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.meldelia.levelup.ui.loader.RequestLoader;

/**
 * An {@link ImageView} that shows an image loaded by URL through a {@link RequestLoader}.
 */
public class WebImageView extends ImageView implements ImageLoader.ImageListener {

    /**
     * The request for the image being loaded, if any.
     */
    private ImageLoader.ImageContainer mImageContainer;

    /**
     * The loader of the image being loaded, if any.
     */
    private RequestLoader mRequestLoader;

    /**
     * @param context the context.
     * @param attrs the layout attributes.
     */
    public WebImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Load the image at {@code url} into this view, replacing any load in progress.
     *
     * @param url the URL of the image.
     * @param loader the loader to fetch it with.
     */
    public void loadImage(final String url, final RequestLoader loader) {
        // A recycled view must not receive the image it asked for before.
        if (null != mImageContainer) {
            mImageContainer.cancelRequest();
        }

        // The loader is kept so onResponse can reach its load listener.
        mRequestLoader = loader;
        mImageContainer = loader.get(url, this);
    }

    @Override
    public void onResponse(final ImageLoader.ImageContainer response, final boolean isImmediate) {
        final Bitmap bitmap = response.getBitmap();

        // Volley can call back with no bitmap while the request is still in flight; the current
        // image then stays until a bitmap arrives.
        if (null != bitmap) {
            setImageBitmap(bitmap);

            // An image from the cache arrives while the view is being bound, so only one from the
            // network is reported.
            if (!isImmediate && null != mRequestLoader.loadListener) {
                mRequestLoader.loadListener.onLoad();
            }
        }
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // The view keeps what it shows.
    }
}
