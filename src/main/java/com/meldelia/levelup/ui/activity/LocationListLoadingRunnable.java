/*
 * A task that, when run, hides an OrderAheadActivity's content so its progress indicator shows
 * while locations load.
 */
package com.meldelia.levelup.ui.activity;

/**
 * Shows the {@link OrderAheadActivity}'s progress indicator while the nearby locations load.
 */
final class LocationListLoadingRunnable implements Runnable {

    /**
     * The {@link OrderAheadActivity} loading the location list.
     */
    final OrderAheadActivity activity;

    /**
     * @param orderAheadActivity the {@link OrderAheadActivity} loading the location list.
     */
    LocationListLoadingRunnable(final OrderAheadActivity orderAheadActivity) {
        activity = orderAheadActivity;
    }

    @Override
    public void run() {
        // false hides the content. The activity stays referenced for as long as the runnable is
        // kept.
        activity.setContentShown(false);
    }
}
