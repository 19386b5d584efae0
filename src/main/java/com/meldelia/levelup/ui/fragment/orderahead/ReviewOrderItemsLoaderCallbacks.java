/*
 * Loads the cart's order items for the review-order fragment and keeps its state in step with
 * them. An empty list triggers onOrderItemsEmpty. A list that differs from the fragment's current
 * items is copied in and pushed to reviewAdapter. The submitted status and summary are then
 * cleared before the submit button and the viewable order are refreshed. An equal list changes
 * nothing.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.ui.loader.OrderItemsLoader;

import java.util.ArrayList;
import java.util.List;

final class ReviewOrderItemsLoaderCallbacks implements LoaderManager.LoaderCallbacks {
	/**
	 * Outer fragment this menu callbacks is adapting.
	 */
	final AbstractOrderAheadReviewOrderFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param reviewOrderFragment the menu fragment to callback on
	 */
	ReviewOrderItemsLoaderCallbacks(final AbstractOrderAheadReviewOrderFragment reviewOrderFragment) {
		this.fragment = reviewOrderFragment;
	}

	@Override
	public final void onLoadFinished(final Loader loader, final Object data) {
		@SuppressWarnings("unchecked")
		final List<OrderAheadOrderItem> orderItems = (List<OrderAheadOrderItem>) data;

		// orderItems must be non-null, because isEmpty is called on it directly.
		if (orderItems.isEmpty()) {
			this.fragment.onOrderItemsEmpty();

		} else if (!orderItems.equals(this.fragment.orderItems)) {
			// A fresh ArrayList is stored, so the fragment's list is separate from the loader's
			// list object.
			this.fragment.orderItems = new ArrayList<>(orderItems);
			this.fragment.reviewAdapter.setCartItems(this.fragment.orderItems);
			// The status and the summary are nulled because they belong to the previous cart
			// contents.
			this.fragment.submittedStatus = null;
			this.fragment.onOrderItemsChanged();
			this.fragment.reviewAdapter.setSummary(null);
			this.fragment.updateSubmitButton();
			this.fragment.onViewableOrderCleared();
		}
	}

	@Override
	public final Loader<List<OrderAheadOrderItem>> onCreateLoader(final int id, final Bundle args) {
		return new OrderItemsLoader(this.fragment.getActivity());
	}

	@Override
	public final void onLoaderReset(final Loader loader) {
	}
}
