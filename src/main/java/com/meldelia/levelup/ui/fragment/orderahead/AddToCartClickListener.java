package com.meldelia.levelup.ui.fragment.orderahead;

import android.view.View;

import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * When clicked, creates an {@link OrderAheadOrderItem} and passes it to the fragment to add to
 * the order.
 */
final class AddToCartClickListener implements View.OnClickListener {
	/**
	 * Outer fragment that this button click listener is adapting.
	 */
	final AbstractOrderAheadMenuItemDetailFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param menuFragment the menu fragment
	 */
	AddToCartClickListener(final AbstractOrderAheadMenuItemDetailFragment menuFragment) {
		this.fragment = menuFragment;
	}

	@Override
	public final void onClick(final View view) {
		final List<Long> selectedOptions = new ArrayList<>();
		// Option ids from every group are flattened into one list, in the map's value order. With
		// no selections the list is empty.
		for (final List<Long> groupSelections : this.fragment.selectedOptionsByGroup.values()) {
			selectedOptions.addAll(groupSelections);
		}

		final OrderAheadOrderItem newOrder = new OrderAheadOrderItem(
			this.fragment.item.getId(), selectedOptions, this.fragment.quantity,
			this.fragment.specialInstructions);

		// The fragment's current total is passed along with the new item.
		this.fragment.addToOrder(newOrder, this.fragment.currentTotal);
	}
}
