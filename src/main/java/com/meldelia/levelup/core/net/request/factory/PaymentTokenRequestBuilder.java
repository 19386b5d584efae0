/*
 * An AbstractRequestBuilder with no build method of its own, so it offers only the inherited
 * context, token retriever and API_VERSION.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;

/**
 * Context of the request for the user's payment token.
 */
public final class PaymentTokenRequestBuilder extends AbstractRequestBuilder {

    /**
     * @param context a context.
     * @param accessTokenRetriever reads the user's access token.
     */
    public PaymentTokenRequestBuilder(final Context context,
            final AccessTokenCacheRetriever accessTokenRetriever) {
        super(context, accessTokenRetriever);
    }
}
