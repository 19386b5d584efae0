/*
 * Runnable that destroys the activity's location loader through its support LoaderManager, so no
 * further location results reach its callbacks.
 */
package com.meldelia.levelup.ui.activity;

final class OrderAheadRefreshTask implements Runnable {
    final OrderAheadActivity activity;

    OrderAheadRefreshTask(final OrderAheadActivity orderAheadActivity) {
        this.activity = orderAheadActivity;
    }

    @Override
    public final void run() {
        this.activity.getSupportLoaderManager()
                .destroyLoader(OrderAheadActivity.LOCATION_LOADER_ID);
    }
}
