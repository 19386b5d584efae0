/*
 * Narrows LocationListRequestFactory to a constructor that takes a plain context and wraps it in a
 * new ContextProvider. Building is left entirely to the inherited final buildRequest, so this
 * class differs only in what it passes up.
 */
package com.meldelia.levelup.core.net.api.builder;

import android.content.Context;
import android.location.Location;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.ContextProvider;
import com.meldelia.levelup.core.net.HttpClientFactory;
import com.meldelia.levelup.core.net.api.factory.LocationListRequestFactory;

/**
 * Builds the request for the first page of a merchant's locations, nearest the user first.
 */
public final class MerchantLocationListRequest extends LocationListRequestFactory {

    /**
     * @param context a context.
     * @param accessTokenRetriever reads the access token the request sends.
     * @param httpClientFactory opens the connections the request is sent over.
     * @param merchantId the merchant whose locations are listed.
     * @param userLocation the user's location to sort by, or null for no order.
     */
    public MerchantLocationListRequest(final Context context,
            final AccessTokenCacheRetriever accessTokenRetriever,
            final HttpClientFactory httpClientFactory, final long merchantId,
            final Location userLocation) {
        // merchantId and userLocation pass through unchanged, so a null userLocation gives a
        // request without the lat and lng values.
        super(context, accessTokenRetriever, new ContextProvider(context), merchantId,
                userLocation);
    }
}
