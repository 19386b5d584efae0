package com.meldelia.levelup.ui.fragment.orderahead;

/**
 * Show the empty state.
 */
final class ReviewOrderReloadRunnable implements Runnable {
	/**
	 * The fragment.
	 */
	final AbstractOrderAheadReviewOrderFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param reviewOrderFragment the fragment to show the empty state for
	 */
	ReviewOrderReloadRunnable(final AbstractOrderAheadReviewOrderFragment reviewOrderFragment) {
		this.fragment = reviewOrderFragment;
	}

	@Override
	public final void run() {
		// Called when run, on whatever thread runs it.
		this.fragment.showEmptyState();
	}
}
