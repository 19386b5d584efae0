/*
 * Adds to RequestContext the API version shared by its builder subclasses, which pass it into each
 * LevelUpRequest together with the stored context and retriever. Changing API_VERSION therefore
 * changes every subclass at once.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;

/**
 * Base of the builders of the web API's requests.
 */
public abstract class AbstractRequestBuilder extends RequestContext {

    /**
     * The API version of the requests built.
     */
    protected static final String API_VERSION = "v15";

    /**
     * @param context a context.
     * @param accessTokenRetriever reads the access token the requests send.
     */
    protected AbstractRequestBuilder(final Context context,
            final AccessTokenCacheRetriever accessTokenRetriever) {
        super(context, accessTokenRetriever);
    }
}
