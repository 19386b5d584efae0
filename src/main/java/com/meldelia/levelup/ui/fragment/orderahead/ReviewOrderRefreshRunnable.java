package com.meldelia.levelup.ui.fragment.orderahead;

/**
 * Hide the loading state.
 */
final class ReviewOrderRefreshRunnable implements Runnable {
	/**
	 * The fragment.
	 */
	final AbstractOrderAheadReviewOrderFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param reviewOrderFragment the fragment to hide the loading state for
	 */
	ReviewOrderRefreshRunnable(final AbstractOrderAheadReviewOrderFragment reviewOrderFragment) {
		this.fragment = reviewOrderFragment;
	}

	@Override
	public final void run() {
		// Called when run, on whatever thread runs it.
		this.fragment.onOrderFailed();
	}
}
