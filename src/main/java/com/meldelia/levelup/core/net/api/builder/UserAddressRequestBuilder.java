/*
 * Carries only what AbstractRequestBuilder stores, namely the application context, the token
 * retriever and the shared API_VERSION, and declares no build method of its own.
 */
package com.meldelia.levelup.core.net.api.builder;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.factory.AbstractRequestBuilder;

/**
 * Context of the requests for the user's addresses.
 */
public final class UserAddressRequestBuilder extends AbstractRequestBuilder {

    /**
     * @param context a context.
     * @param accessTokenRetriever reads the user's access token.
     */
    public UserAddressRequestBuilder(final Context context,
            final AccessTokenCacheRetriever accessTokenRetriever) {
        super(context, accessTokenRetriever);
    }
}
