package com.meldelia.levelup.ui.fragment.orderahead;

/**
 * Show the loading state.
 */
final class ReviewOrderSummaryRunnable implements Runnable {
	/**
	 * The fragment.
	 */
	final AbstractOrderAheadReviewOrderFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param reviewOrderFragment the fragment to show the loading state for
	 */
	ReviewOrderSummaryRunnable(final AbstractOrderAheadReviewOrderFragment reviewOrderFragment) {
		this.fragment = reviewOrderFragment;
	}

	@Override
	public final void run() {
		// Called when run, on whatever thread runs it.
		this.fragment.onCartInvalid();
	}
}
