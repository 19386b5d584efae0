/*
 * A RequestContext under its own type: the constructor hands both arguments to the parent, which
 * keeps the application context and the token retriever in public fields.
 */
package com.meldelia.levelup.core.net.api.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.factory.RequestContext;

/**
 * The context of a location's menu request.
 */
public final class MenuRequestContext extends RequestContext {

    /**
     * @param context a context.
     * @param accessTokenRetriever reads the access token the request sends.
     */
    public MenuRequestContext(final Context context,
            final AccessTokenCacheRetriever accessTokenRetriever) {
        super(context, accessTokenRetriever);
    }
}
