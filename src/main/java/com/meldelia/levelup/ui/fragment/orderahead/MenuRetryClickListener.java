package com.meldelia.levelup.ui.fragment.orderahead;

import android.view.View;

/**
 * Invoke {@link AbstractOrderAheadMenuFragment#onReviewOrder()} on click.
 */
final class MenuRetryClickListener implements View.OnClickListener {
	/**
	 * Outer fragment that this button click listener is adapting.
	 */
	final AbstractOrderAheadMenuFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param menuFragment the outer fragment
	 */
	MenuRetryClickListener(final AbstractOrderAheadMenuFragment menuFragment) {
		this.fragment = menuFragment;
	}

	@Override
	public final void onClick(final View view) {
		// Every click, whatever view was clicked, is sent to onReviewOrder.
		this.fragment.onReviewOrder();
	}
}
