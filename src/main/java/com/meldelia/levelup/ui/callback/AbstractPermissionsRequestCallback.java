/*
 * Supplies the shared parsing step for callbacks whose answer is a permissions request; each
 * subclass still implements handleResult. Status checks and the retry dialog come from the base
 * callback.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.factory.json.PermissionsRequestJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.fragment.ResponseException;

/**
 * A callback whose result is the permissions request the server answered with.
 */
public abstract class AbstractPermissionsRequestCallback extends AbstractRetryingRefreshCallback {

    /**
     * @param wrappedRequest the request that posts or fetches the permissions request.
     * @param className the name the callback's requests are tagged with.
     */
    protected AbstractPermissionsRequestCallback(final AbstractRequest wrappedRequest,
            final String className) {
        super(wrappedRequest, className);
    }

    /**
     * @param in the parcel written by {@link #writeToParcel}.
     */
    protected AbstractPermissionsRequestCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context,
            final LevelUpResponse response) throws ResponseException {
        // A missing body is reported with the response's own status rather than as a parsing
        // error.
        if (null == response.body) {
            throw new ResponseException(response, null);
        }

        // JSON errors from the factory become ERROR_PARSING in the base parse, and other runtime
        // failures become ERROR_UNKNOWN.
        return new PermissionsRequestJsonFactory().from(response.body);
    }
}
