/*
 * Feeds location fixes from a LocationLoader into OrderAheadActivity so it can refresh its
 * location list. The loader manager asks onCreateLoader for the activity's location loader, then
 * passes each result to onLoadFinished.
 */
package com.meldelia.levelup.ui.activity;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.ui.location.LocationLoader;

/**
 * Location updater for the Online Ordering Activity - updates data when it gets new location info.
 */
final class OnlineOrderingLocationCallbacks implements LoaderManager.LoaderCallbacks {
    final OrderAheadActivity activity;

    private OnlineOrderingLocationCallbacks(final OrderAheadActivity orderAheadActivity) {
        activity = orderAheadActivity;
    }

    /* synthetic */ OnlineOrderingLocationCallbacks(final OrderAheadActivity orderAheadActivity, final byte x) {
        this(orderAheadActivity);
    }

    @Override
    public final void onLoadFinished(final Loader loader, final Object data) {
        final Location location = (Location) data;
        // A null fix is dropped, and once the activity holds mDeviceLocation, later fixes are
        // ignored too.
        if (location == null || activity.mDeviceLocation != null) {
            return;
        }
        activity.refreshLocationList(location);
    }

    @Override
    public final Loader<Location> onCreateLoader(final int id, final Bundle args) {
        // Only the activity's location loader ID is accepted, since this object builds nothing
        // else.
        if (OrderAheadActivity.LOCATION_LOADER_ID != id) {
            throw new AssertionError();
        }

        return new LocationLoader(this.activity.getApplicationContext());
    }

    @Override
    public final void onLoaderReset(final Loader loader) {
        // Nothing to do ever.
    }

}
