package com.meldelia.levelup.ui.activity;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.storage.PreferenceStore;

/**
 * Increments the {@link OrderAheadActivity}'s stored cart total.
 */
final class CartTotalIncrementRunnable implements Runnable {

    /**
     * The {@link OrderAheadActivity} for which this writes the cart's total amount.
     */
    final OrderAheadActivity activity;

    /**
     * The amount by which to increment the cart total amount.
     */
    final MonetaryValue amount;

    /**
     * @param orderAheadActivity {@link OrderAheadActivity}
     * @param cartTotal The cart total to increment
     */
    CartTotalIncrementRunnable(final OrderAheadActivity orderAheadActivity,
            final MonetaryValue cartTotal) {
        activity = orderAheadActivity;
        amount = cartTotal;
    }

    @Override
    public void run() {
        // Adds the amount to the stored total under the key CartTotalSetRunnable writes. For
        // example, a stored 500 plus an amount of 250 writes 750. The read and the write are
        // separate steps.
        final MonetaryValue storedTotal = new MonetaryValue(PreferenceStore.getLong(activity,
                "com.meldelia.levelup.ui.storage.preference.long_order_ahead_cart_total")); //$NON-NLS-1$
        PreferenceStore.putLong(activity, false,
                "com.meldelia.levelup.ui.storage.preference.long_order_ahead_cart_total", //$NON-NLS-1$
                storedTotal.getAmount() + amount.getAmount());

    }
}
