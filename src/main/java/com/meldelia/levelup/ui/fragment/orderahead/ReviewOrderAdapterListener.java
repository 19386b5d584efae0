/*
 * Links the review order adapter back to its fragment: the fragment's onViewCreated creates one
 * with an ignored byte argument and sets it as the adapter's listener.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import com.meldelia.levelup.ui.orderahead.ReviewOrderActionListener;

/**
 * Listener set on the review order adapter.
 */
final class ReviewOrderAdapterListener implements
        ReviewOrderActionListener {

    final AbstractOrderAheadReviewOrderFragment fragment;

    private ReviewOrderAdapterListener(
            final AbstractOrderAheadReviewOrderFragment fragment) {
        this.fragment = fragment;
    }

    ReviewOrderAdapterListener(final AbstractOrderAheadReviewOrderFragment fragment, final byte unused) {
        this(fragment);
    }
}
