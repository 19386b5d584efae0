/*
 * When run, restarts the status loader for the fragment held by the given callbacks, which makes a
 * fresh order status request.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

/**
 * Restarts the order status loader.
 */
final class OrderStatusRetryRunnable implements Runnable {
    final OrderStatusLoaderCallbacks callbacks;

    OrderStatusRetryRunnable(final OrderStatusLoaderCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        AbstractOrderAheadReviewOrderFragment.loadViewableOrder(callbacks.fragment, true);
    }
}
