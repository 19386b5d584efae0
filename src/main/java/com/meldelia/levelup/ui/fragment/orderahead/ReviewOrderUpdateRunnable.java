/*
 * Resets the review order screen once the shown order has been cleared: it blanks the total and
 * destroys the submit and status loaders.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.widget.TextView;

import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Clears the shown total and the earlier submission after the viewable order was cleared.
 */
final class ReviewOrderUpdateRunnable implements Runnable {
    /**
     * The fragment.
     */
    final AbstractOrderAheadReviewOrderFragment fragment;

    /**
     * Constructor.
     *
     * @param reviewOrderFragment the fragment to update
     */
    ReviewOrderUpdateRunnable(final AbstractOrderAheadReviewOrderFragment reviewOrderFragment) {
        this.fragment = reviewOrderFragment;
    }

    /**
     * Looks the total up in the fragment's current view, so it is meant to run while that view
     * exists.
     */
    @Override
    public void run() {
        ((TextView) ViewFinder.findView(fragment.getView(), R.id.levelup_order_ahead_review_order_total))
                .setText(null);
        // Destroying the loaders drops their last results, so an old submission or its status is
        // not delivered again.
        fragment.getLoaderManager().destroyLoader(AbstractOrderAheadReviewOrderFragment.SUBMIT_LOADER_ID);
        fragment.getLoaderManager().destroyLoader(AbstractOrderAheadReviewOrderFragment.STATUS_LOADER_ID);
    }
}
