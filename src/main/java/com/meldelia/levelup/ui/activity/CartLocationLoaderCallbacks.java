package com.meldelia.levelup.ui.activity;

import android.location.Location;
import android.os.Bundle;

import com.meldelia.levelup.ui.location.LocationLoader;

/**
 * Updates the {@link OrderAheadActivity#mDeviceLocation} from a location loader. If the new location
 * differs from {@link OrderAheadActivity#mDeviceLocation} and no menu is loaded yet, it is stored and
 * the order ahead location for it is loaded.
 */
final class CartLocationLoaderCallbacks implements android.support.v4.app.LoaderManager.LoaderCallbacks {
    /**
     * The OrderAheadActivity which will launch an order ahead location loader.
     */
    final OrderAheadActivity activity;

    /**
     * Construct a loader callback to update the location.
     * 
     * @param orderAheadActivity the activity to launch a location load for this location.
     */
    private CartLocationLoaderCallbacks(final OrderAheadActivity orderAheadActivity) {
        activity = orderAheadActivity;
    }

    CartLocationLoaderCallbacks(final OrderAheadActivity orderAheadActivity, final byte unused) {
        this(orderAheadActivity);
    }

    @Override
    public void onLoadFinished(final android.support.v4.content.Loader loader, final Object result) {
        final Location data = (Location) result;

        // This ignores results from other loader ids, null fixes, fixes equal to the stored
        // location, and any fix once a menu exists. A nearby lookup therefore starts only when the
        // location actually changes.
        if ((OrderAheadActivity.LOCATION_LOADER_ID == loader.getId()) && (null != data)
                && !data.equals(activity.mDeviceLocation) && (null == activity.mMenu)) {
            activity.mDeviceLocation = data;
            activity.refreshLocationList(data);
        }
    }

    @Override
    public android.support.v4.content.Loader<Location> onCreateLoader(final int id, final Bundle args) {
        // The loader gets the application context rather than the activity.
        return new LocationLoader(activity.getApplicationContext());
    }

    @Override
    public void onLoaderReset(final android.support.v4.content.Loader loader) {
        // no-op
    }
}
