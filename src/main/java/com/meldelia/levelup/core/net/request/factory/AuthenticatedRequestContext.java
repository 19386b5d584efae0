/*
 * A final RequestContext that adds nothing; the parent's constructor stores the application
 * context and the retriever of the user's token, both in public fields.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;

/**
 * The context of requests made for the signed-in user.
 */
public final class AuthenticatedRequestContext extends RequestContext {

    /**
     * @param context a context.
     * @param accessTokenRetriever reads the user's access token.
     */
    public AuthenticatedRequestContext(final Context context,
            final AccessTokenCacheRetriever accessTokenRetriever) {
        super(context, accessTokenRetriever);
    }
}
