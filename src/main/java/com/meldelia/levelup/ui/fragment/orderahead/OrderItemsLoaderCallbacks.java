/*
 * Connects an OrderItemsLoader to the menu fragment. onCreateLoader builds the loader for
 * ORDER_ITEMS_LOADER_ID, and onLoadFinished passes the loaded list to onOrderItemsLoaded unless
 * the activity is finishing. onLoaderReset does nothing, so the fragment keeps its last list.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.ui.loader.OrderItemsLoader;

import java.util.List;

final class OrderItemsLoaderCallbacks implements LoaderManager.LoaderCallbacks {
	/**
	 * Outer fragment this menu callbacks is adapting.
	 */
	final AbstractOrderAheadMenuFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param menuFragment the menu fragment to callback on
	 */
	OrderItemsLoaderCallbacks(final AbstractOrderAheadMenuFragment menuFragment) {
		this.fragment = menuFragment;
	}

	@Override
	public final void onLoadFinished(final Loader loader, final Object data) {
		// The unchecked cast relies on the loader from onCreateLoader producing
		// OrderAheadOrderItem elements; element types are not checked here.
		@SuppressWarnings("unchecked")
		final List<OrderAheadOrderItem> orderItems = (List<OrderAheadOrderItem>) data;

		// Results that arrive during teardown are dropped before they reach the fragment.
		if (this.fragment.getActivity().isFinishing()) {
			return;
		}

		// The list is passed exactly as loaded, empty or not; any handling of an empty cart is
		// left to onOrderItemsLoaded.
		this.fragment.onOrderItemsLoaded(orderItems);
	}

	@Override
	public final Loader<List<OrderAheadOrderItem>> onCreateLoader(final int id, final Bundle args) {
		// Any id other than ORDER_ITEMS_LOADER_ID throws AssertionError.
		if (AbstractOrderAheadMenuFragment.ORDER_ITEMS_LOADER_ID == id) {
			return new OrderItemsLoader(this.fragment.getActivity());
		}
		throw new AssertionError();
	}

	@Override
	public final void onLoaderReset(final Loader loader) {
	}
}
