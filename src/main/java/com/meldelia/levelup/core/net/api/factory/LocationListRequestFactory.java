/*
 * Builds a GET for a merchant's locations from four values fixed at construction: a token
 * retriever, a ContextProvider, the merchant ID and an optional device location. buildRequest
 * reads the provider's context on each call. It adds lat and lng query values only when a location
 * is present.
 */
package com.meldelia.levelup.core.net.api.factory;

import android.content.Context;
import android.location.Location;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.ContextProvider;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.api.builder.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the request for the first page of a merchant's locations, nearest first when a device
 * location is known.
 */
public class LocationListRequestFactory implements RequestBuilder {

    /**
     * Reads the access token the request sends.
     */
    private final AccessTokenCacheRetriever mAccessTokenRetriever;

    /**
     * Provides the context the request is built with.
     */
    private final ContextProvider mContextProvider;

    /**
     * The merchant.
     */
    private final long mMerchantId;

    /**
     * The device location, or null.
     */
    private final Location mDeviceLocation;

    /**
     * @param context a context.
     * @param accessTokenRetriever reads the access token the request sends.
     * @param contextProvider provides the context the request is built with.
     * @param merchantId the merchant whose locations are listed.
     * @param deviceLocation the device location to sort by, or null for no order.
     */
    public LocationListRequestFactory(final Context context,
            final AccessTokenCacheRetriever accessTokenRetriever,
            final ContextProvider contextProvider, final long merchantId,
            final Location deviceLocation) {
        mAccessTokenRetriever = accessTokenRetriever;
        mContextProvider = contextProvider;
        mMerchantId = merchantId;
        mDeviceLocation = deviceLocation;
    }

    /**
     * Declared final, so subclasses such as MerchantLocationListRequest can change only what they
     * pass to the constructor.
     */
    @Override
    public final AbstractRequest buildRequest() {
        // Stays null when there is no device location, so LevelUpRequest receives null instead of
        // an empty map.
        Map<String, String> parameters = null;

        if (null != mDeviceLocation) {
            parameters = new HashMap<String, String>();
            // Double.toString formats each coordinate; for example, 42.36 becomes "42.36" but
            // 0.0001 becomes "1.0E-4".
            parameters.put("lat", Double.toString(mDeviceLocation.getLatitude()));
            parameters.put("lng", Double.toString(mDeviceLocation.getLongitude()));
        }

        // The version "v15" is written out here, because this class does not extend
        // AbstractRequestBuilder and has no API_VERSION; merchant 15 gives the path
        // merchants/15/locations.
        return new LevelUpRequest(mContextProvider.getContext(), HttpMethod.GET, "v15",
                "merchants/" + mMerchantId + "/locations", parameters, null,
                mAccessTokenRetriever);
    }
}
