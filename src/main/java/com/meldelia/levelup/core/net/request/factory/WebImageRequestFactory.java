/*
 * Builds a GET for an image, with the wanted width and height appended to its URL as query values.
 * The string is parsed with Uri, which does not validate it, and then checked by constructing a
 * java.net.URL. Only a string that URL accepts reaches LevelUpRequest, together with the inherited
 * token retriever.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;
import android.net.Uri;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.RequestBuildException;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Builds the requests for images sized for the screen.
 */
public final class WebImageRequestFactory extends AbstractRequestBuilder {

    /**
     * @param context a context.
     * @param accessTokenRetriever reads the access token the requests send.
     */
    public WebImageRequestFactory(final Context context,
            final AccessTokenCacheRetriever accessTokenRetriever) {
        super(context, accessTokenRetriever);
    }

    /**
     * @param imageUrl the image's URL.
     * @param width the width wanted, in pixels.
     * @param height the height wanted, in pixels.
     * @return the request for the image at that size.
     * @throws RequestBuildException if the image's URL is not a URL.
     */
    public AbstractRequest buildRequest(final String imageUrl, final String width,
            final String height) throws RequestBuildException {
        // appendQueryParameter encodes the values and keeps any existing query; for example,
        // img.png with 320 and 480 gives img.png?width=320&height=480.
        final Uri uri = Uri.parse(imageUrl).buildUpon().appendQueryParameter("width", width)
                .appendQueryParameter("height", height).build();

        try {
            new URL(uri.toString());
        } catch (final MalformedURLException e) {
            // img.png, for example, has no protocol, so URL rejects it and the caller gets a
            // RequestBuildException with no cause attached.
            throw new RequestBuildException();
        }

        return new LevelUpRequest(context, HttpMethod.GET, uri, accessTokenRetriever);
    }
}
