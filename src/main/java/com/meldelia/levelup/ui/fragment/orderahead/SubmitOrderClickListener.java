package com.meldelia.levelup.ui.fragment.orderahead;

import android.view.View;
import android.widget.Toast;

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
		// This click shows only a short toast naming the submit button. Nothing else is done with
		// the order here.
		Toast.makeText(this.fragment.D,
			"Clicked R.id.levelup_order_ahead_review_order_submit_button", Toast.LENGTH_SHORT)
			.show();
	}
}
