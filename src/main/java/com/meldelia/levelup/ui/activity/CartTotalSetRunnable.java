package com.meldelia.levelup.ui.activity;

import com.meldelia.levelup.core.storage.PreferenceStore;

/**
 * Writes the {@link OrderAheadActivity}'s cart total.
 */
final class CartTotalSetRunnable implements Runnable {

    /**
     * The {@link OrderAheadActivity} for which this writes the cart's total amount.
     */
    final OrderAheadActivity activity;

    /**
     * The cart total to write.
     */
    final long total;

    /**
     * @param orderAheadActivity {@link OrderAheadActivity}
     * @param cartTotal The cart total to write
     */
    CartTotalSetRunnable(final OrderAheadActivity orderAheadActivity, final long cartTotal) {
        activity = orderAheadActivity;
        total = cartTotal;
    }

    @Override
    public void run() {
        // Overwrites the total under the same key that CartTotalIncrementRunnable reads, so later
        // increments add onto this value.
        PreferenceStore.putLong(activity, false,
                "com.meldelia.levelup.ui.storage.preference.long_order_ahead_cart_total", total); //$NON-NLS-1$
    }
}
