package com.meldelia.levelup.ui.activity;

import com.meldelia.levelup.core.storage.PreferenceStore;

/**
 * Writes the {@link OrderAheadActivity}'s order ahead location id.
 */
final class CartLocationIdSetRunnable implements Runnable {

    /**
     * The {@link OrderAheadActivity} for which this writes the order ahead location id.
     */
    final OrderAheadActivity activity;

    /**
     * The order ahead location id to write.
     */
    final long locationId;

    /**
     * @param orderAheadActivity {@link OrderAheadActivity}
     * @param cartLocationId The order ahead location id to write
     */
    CartLocationIdSetRunnable(final OrderAheadActivity orderAheadActivity, final long cartLocationId) {
        activity = orderAheadActivity;
        locationId = cartLocationId;
    }

    @Override
    public void run() {
        // CartLocationIdLoaderCallbacks reads this key. Storing -1 there means no saved location,
        // and the device location is used instead.
        PreferenceStore.putLong(activity, false,
                "com.meldelia.levelup.ui.storage.preference.long_order_ahead_cart_location_id", //$NON-NLS-1$
                locationId);
    }
}
