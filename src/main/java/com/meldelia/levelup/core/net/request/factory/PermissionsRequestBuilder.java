/*
 * Builds the POST that accepts one permissions request, using the inherited application context,
 * token retriever and API_VERSION.
 */
package com.meldelia.levelup.core.net.request.factory;

import android.content.Context;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;

/**
 * Builds the requests about an app's permissions requests.
 */
public final class PermissionsRequestBuilder extends AbstractRequestBuilder {

    /**
     * @param context a context.
     * @param accessTokenRetriever reads the user's access token.
     */
    public PermissionsRequestBuilder(final Context context,
            final AccessTokenCacheRetriever accessTokenRetriever) {
        super(context, accessTokenRetriever);
    }

    /**
     * @param permissionsRequestId the ID of the permissions request the user approves.
     * @return the request that accepts it.
     */
    public AbstractRequest buildAcceptRequest(final long permissionsRequestId) {
        // The ID is spliced into the path, so 42 gives permissions_requests/42/accept; the request
        // gets null where LocationListRequestFactory passes its query map, and it carries the
        // stored token retriever.
        return new LevelUpRequest(context, HttpMethod.POST, API_VERSION,
                "permissions_requests/" + permissionsRequestId + "/accept", null, null,
                accessTokenRetriever);
    }
}
