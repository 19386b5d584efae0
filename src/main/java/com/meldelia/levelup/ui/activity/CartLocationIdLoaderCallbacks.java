package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.ui.loader.PreferenceLoader;

/**
 * Loads the stored order ahead location id and loads that location, or else starts loading the
 * device location.
 */
final class CartLocationIdLoaderCallbacks implements android.support.v4.app.LoaderManager.LoaderCallbacks {

    /**
     * The {@link OrderAheadActivity} in which the menu is displayed.
     */
    final OrderAheadActivity activity;

    /**
     * Construct a loader callback for loading the stored order ahead location id.
     * 
     * @param orderAheadActivity The {@link OrderAheadActivity} in which the menu is displayed.
     */
    private CartLocationIdLoaderCallbacks(final OrderAheadActivity orderAheadActivity) {
        activity = orderAheadActivity;
    }

    CartLocationIdLoaderCallbacks(final OrderAheadActivity orderAheadActivity, final byte unused) {
        this(orderAheadActivity);
    }

    @Override
    public void onLoadFinished(final android.support.v4.content.Loader loader, final Object result) {
        final Long data = (Long) result;
        if (activity.isFinishing()) {
            return;
        }

        // Only the loader registered under CART_LOCATION_ID_LOADER_ID may deliver here; any other id fails
        // hard.
        if (OrderAheadActivity.CART_LOCATION_ID_LOADER_ID != loader.getId()) { // $codepro.audit.disable
                                                               // largeNumbers
            throw new AssertionError();
        }

        // A stored id is used only when it is present, is not -1, and no menu is loaded yet. -1
        // marks "no saved location".
        if ((null != data) && (data != -1L) && (null == activity.mMenu)) {
            activity.refreshCartLocation(data);
        } else {
            // If a menu is already loaded, neither branch starts a load, and only the call below
            // runs.
            if (null == activity.mMenu) {
                activity.getSupportLoaderManager().initLoader(OrderAheadActivity.LOCATION_LOADER_ID, null,
                        new CartLocationLoaderCallbacks(activity, (byte) 0));
            }
        }

        activity.getSupportLoaderManager().destroyLoader(OrderAheadActivity.CART_LOCATION_ID_LOADER_ID);
    }

    @Override
    public android.support.v4.content.Loader<Long> onCreateLoader(final int id, final Bundle args) {
        if (OrderAheadActivity.CART_LOCATION_ID_LOADER_ID != id) { // $codepro.audit.disable largeNumbers
            throw new AssertionError();
        }

        // The key must match the one CartLocationIdSetRunnable writes.
        return new PreferenceLoader<Long>(
                "com.meldelia.levelup.ui.storage.preference.long_order_ahead_cart_location_id", //$NON-NLS-1$
                Long.class, activity);
    }

    @Override
    public void onLoaderReset(final android.support.v4.content.Loader loader) {
        // no-op
    }
}
