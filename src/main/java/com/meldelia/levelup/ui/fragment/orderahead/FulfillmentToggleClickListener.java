package com.meldelia.levelup.ui.fragment.orderahead;

import android.view.View;

import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderConveyance.FulfillmentType;
import com.meldelia.levelup.ui.R;

/**
 * Set the fulfillment type from the pickup or delivery button and pass it to
 * {@link AbstractOrderAheadMenuFragment#onFulfillmentChanged(FulfillmentType)}.
 */
final class FulfillmentToggleClickListener implements View.OnClickListener {
	/**
	 * Outer fragment that this button click listener is adapting.
	 */
	final AbstractOrderAheadMenuFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param menuFragment the outer fragment
	 */
	FulfillmentToggleClickListener(final AbstractOrderAheadMenuFragment menuFragment) {
		this.fragment = menuFragment;
	}

	@Override
	public final void onClick(final View view) {
		final int id = view.getId();
		// Any other view id leaves fulfillmentType unchanged, but the fragment is still notified
		// and the buttons are refreshed.
		if (R.id.levelup_order_ahead_pickup_button == id) {
			this.fragment.fulfillmentType = FulfillmentType.PICKUP;

		} else if (R.id.levelup_order_ahead_delivery_button == id) {
			this.fragment.fulfillmentType = FulfillmentType.DELIVERY;
		}

		// The type is stored first, so both calls see the new value.
		this.fragment.onFulfillmentChanged(this.fragment.fulfillmentType);
		this.fragment.updateFulfillmentButtons();
	}
}
