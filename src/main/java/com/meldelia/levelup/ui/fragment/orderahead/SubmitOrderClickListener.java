package com.meldelia.levelup.ui.fragment.orderahead;

import android.view.View;

/**
 * Handle clicks on the review order submit button.
 */
final class SubmitOrderClickListener implements View.OnClickListener {
	/**
	 * Outer fragment that this button click listener is adapting.
	 */
	final AbstractOrderAheadReviewOrderFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param reviewOrderFragment the outer fragment
	 */
	SubmitOrderClickListener(final AbstractOrderAheadReviewOrderFragment reviewOrderFragment) {
		this.fragment = reviewOrderFragment;
	}

	@Override
	public final void onClick(final View view) {
		AbstractOrderAheadReviewOrderFragment.startOrderSubmission(this.fragment);
	}
}
