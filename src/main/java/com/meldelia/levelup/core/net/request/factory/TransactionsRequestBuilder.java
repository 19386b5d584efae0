/*
 * Builds the GET for the user's transactions, using the inherited application context, token
 * retriever and API_VERSION.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;

/**
 * Builds the request for the user's transactions.
 */
public final class TransactionsRequestBuilder extends AbstractRequestBuilder {

    /**
     * @param context a context.
     * @param accessTokenRetriever reads the user's access token.
     */
    public TransactionsRequestBuilder(final Context context,
            final AccessTokenCacheRetriever accessTokenRetriever) {
        super(context, accessTokenRetriever);
    }

    /**
     * @return the request for the first page of the user's transactions; the response links the
     *         next page.
     */
    public AbstractRequest buildTransactionsRequest() {
        // The path is fixed at transactions and takes no ID or page value, so each call builds an
        // identical request for the first page.
        return new LevelUpRequest(context, HttpMethod.GET, API_VERSION, "transactions", null, null,
                accessTokenRetriever);
    }
}
