/*
 * Builds the GET for the user's loyalty at one merchant, using the inherited application context,
 * token retriever and API_VERSION.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;

/**
 * Builds the request for the user's loyalty at a merchant.
 */
public final class RewardsLoyaltyRequestBuilder extends AbstractRequestBuilder {

    /**
     * @param context a context.
     * @param accessTokenRetriever reads the user's access token.
     */
    public RewardsLoyaltyRequestBuilder(final Context context,
            final AccessTokenCacheRetriever accessTokenRetriever) {
        super(context, accessTokenRetriever);
    }

    /**
     * @param merchantId the merchant.
     * @return the request for the user's loyalty at that merchant.
     */
    public AbstractRequest buildLoyaltyRequest(final int merchantId) {
        // The merchant ID is spliced into the path, so 7 gives merchants/7/loyalty; the request is
        // versioned by API_VERSION and sent with the stored token retriever.
        return new LevelUpRequest(context, HttpMethod.GET, API_VERSION,
                "merchants/" + merchantId + "/loyalty", null, null, accessTokenRetriever);
    }
}
