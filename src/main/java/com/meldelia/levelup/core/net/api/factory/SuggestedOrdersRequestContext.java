/*
 * A RequestContext with no members of its own; its constructor passes both arguments up, so the
 * parent's public context field holds the application context and accessTokenRetriever holds the
 * retriever.
 */
package com.meldelia.levelup.core.net.api.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.factory.RequestContext;

/**
 * The context of the user's suggested orders request.
 */
public final class SuggestedOrdersRequestContext extends RequestContext {

    /**
     * @param context a context.
     * @param accessTokenRetriever reads the access token the request sends.
     */
    public SuggestedOrdersRequestContext(final Context context,
            final AccessTokenCacheRetriever accessTokenRetriever) {
        super(context, accessTokenRetriever);
    }
}
