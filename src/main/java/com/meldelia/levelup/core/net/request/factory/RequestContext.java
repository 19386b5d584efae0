/*
 * Base of the request contexts and builders: it keeps the application context and a token
 * retriever in public final fields, which subclasses pass into each LevelUpRequest they build.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;

/**
 * What a request to the web API is built with: the application context and the retriever of the
 * access token it sends.
 */
public class RequestContext {

    /**
     * The application context.
     */
    public final Context context;

    /**
     * Reads the access token the requests send.
     */
    public final AccessTokenCacheRetriever accessTokenRetriever;

    /**
     * @param context a context.
     * @param accessTokenRetriever reads the access token the requests send.
     */
    public RequestContext(final Context context,
            final AccessTokenCacheRetriever accessTokenRetriever) {
        // getApplicationContext is called, so context must be non-null, and the stored context is
        // never an activity that could outlive its screen.
        this.context = context.getApplicationContext();
        this.accessTokenRetriever = accessTokenRetriever;
    }
}
