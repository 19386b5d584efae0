/*
 * Parses a JSON list of locations, writes them straight into the location table from the worker
 * thread, and returns them as the result. The screen sees them through its loaders, so
 * handleResult does nothing.
 */
package com.meldelia.levelup.ui.callback;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.storage.provider.LocationContract;
import com.meldelia.levelup.ui.fragment.ResponseException;

/**
 * Parses a page of merchant locations and stores them where the location loaders read them.
 */
public class LocationListRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<LocationListRefreshCallback> CREATOR =
            createCreator(LocationListRefreshCallback.class);

    /**
     * A callback of its own tag, without a request to retry.
     */
    public LocationListRefreshCallback() {
        // With no request, a failure shows only a cancel button; the null tag makes getClassName
        // return this class's name.
        super(null, null);
    }

    /**
     * @param in the parcel written by {@link #writeToParcel}.
     */
    public LocationListRefreshCallback(final Parcel in) {
        // createCreator reaches this constructor by reflection.
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
            throws ResponseException {
        if (null == response.body) {
            throw new ResponseException(response, null);
        }

        final LocationList locations =
                new LocationList(new LocationJsonFactory().fromList(response.body));
        // There is one row per location, in list order; an empty list gives an empty array and a
        // bulk insert of no rows.
        final ContentValues[] values = new ContentValues[locations.size()];

        for (int i = 0; i < values.length; i++) {
            values[i] = LocationContract.toContentValues(locations.get(i));
        }

        // The rows are inserted here rather than through toContentValues, which keeps the base's
        // empty default, so they are stored whatever URI the request was started with. A runtime
        // failure during the insert becomes ERROR_UNKNOWN.
        context.getContentResolver().bulkInsert(LocationContract.getContentUri(context), values);

        return locations;
    }

    /**
     * The stored locations reach the screen through its loader; nothing else to do.
     *
     * @param activity {@inheritDoc}
     * @param result {@inheritDoc}
     */
    @Override
    protected void handleResult(final FragmentActivity activity, final Parcelable result) {
        // The location loaders reload from storage.
    }
}
