/*
 * Builds a GET for one location, chosen by ID, from the application context it keeps.
 */
package com.meldelia.levelup.core.net.api.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;

/**
 * Builds the request for one merchant location.
 */
public final class LocationRequestFactory {

    /**
     * A context.
     */
    private final Context mContext;

    /**
     * @param context a context.
     */
    public LocationRequestFactory(final Context context) {
        // Only the application context is kept, so the factory holds no activity.
        mContext = context.getApplicationContext();
    }

    /**
     * @param locationId the location's ID.
     * @return the request for that location.
     */
    public AbstractRequest buildRequest(final long locationId) {
        // Passes null as the token retriever, unlike the other builders; ID 8 gives the path
        // locations/8 under "v15".
        return new LevelUpRequest(mContext, HttpMethod.GET, "v15", "locations/" + locationId,
                null, null, null);
    }
}
