package com.meldelia.levelup.ui.fragment.orderahead;

import android.view.View;

/**
 * Pass the fragment's current fulfillment type to the fragment on click.
 */
final class FulfillmentTypeClickListener implements View.OnClickListener {
	/**
	 * Outer fragment that this button click listener is adapting.
	 */
	final AbstractOrderAheadMenuFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param menuFragment the outer fragment
	 */
	FulfillmentTypeClickListener(final AbstractOrderAheadMenuFragment menuFragment) {
		this.fragment = menuFragment;
	}

	@Override
	public final void onClick(final View view) {
		// Passes the type already stored on the fragment. This click never changes it.
		this.fragment.onFulfillmentSelected(this.fragment.fulfillmentType);
	}
}
