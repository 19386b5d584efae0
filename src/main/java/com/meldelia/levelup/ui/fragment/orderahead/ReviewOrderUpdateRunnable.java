package com.meldelia.levelup.ui.fragment.orderahead;

import android.widget.TextView;

import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Brings the review up to date after its viewable order was cleared: clears the shown total and
 * drops the earlier submission, so that the next one posts the current items.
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

    @Override
    public void run() {
        ((TextView) ViewFinder.findView(fragment.getView(), R.id.levelup_order_ahead_review_order_total))
                .setText(null);
        fragment.getLoaderManager().destroyLoader(AbstractOrderAheadReviewOrderFragment.SUBMIT_LOADER_ID);
        fragment.getLoaderManager().destroyLoader(AbstractOrderAheadReviewOrderFragment.STATUS_LOADER_ID);
    }
}
