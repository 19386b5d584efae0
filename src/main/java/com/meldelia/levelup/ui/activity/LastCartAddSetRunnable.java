package com.meldelia.levelup.ui.activity;

import com.meldelia.levelup.core.storage.PreferenceStore;

/**
 * Writes the {@link OrderAheadActivity}'s cart last add time.
 */
final class LastCartAddSetRunnable implements Runnable {

    /**
     * The {@link OrderAheadActivity} for which this writes the last cart add time.
     */
    final OrderAheadActivity activity;

    /**
     * The last cart add time to write.
     */
    final long timestamp;

    /**
     * @param orderAheadActivity {@link OrderAheadActivity}
     * @param lastCartAdd The last cart add time to write
     */
    LastCartAddSetRunnable(final OrderAheadActivity orderAheadActivity, final long lastCartAdd) {
        activity = orderAheadActivity;
        timestamp = lastCartAdd;
    }

    @Override
    public void run() {
        // LastCartAddLoaderCallbacks subtracts this from Date.getTime(), so it must be epoch
        // milliseconds. A value at least ONE_DAY_MILLIS old clears the cart.
        PreferenceStore.putLong(activity, false,
                "com.meldelia.levelup.ui.storage.preference.long_last_order_ahead_cart_add", //$NON-NLS-1$
                timestamp);
    }
}
