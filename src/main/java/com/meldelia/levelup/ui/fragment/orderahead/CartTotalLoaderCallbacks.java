/*
 * Connects the stored cart total to the menu fragment. onCreateLoader builds a PreferenceLoader
 * that reads one Long preference key. onLoadFinished wraps a non-null result in a MonetaryValue
 * and hands it to onCartTotalLoaded, but drops any result that arrives while the activity is
 * finishing.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.ui.loader.PreferenceLoader;

final class CartTotalLoaderCallbacks implements LoaderManager.LoaderCallbacks {
	/**
	 * Outer fragment this menu callbacks is adapting.
	 */
	final AbstractOrderAheadMenuFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param menuFragment the menu fragment to callback on
	 */
	CartTotalLoaderCallbacks(final AbstractOrderAheadMenuFragment menuFragment) {
		this.fragment = menuFragment;
	}

	@Override
	public final void onLoadFinished(final Loader loader, final Object data) {
		// The cast succeeds only for a Long or null. A null result skips the fragment callback
		// below.
		final Long cartTotal = (Long) data;

		// Checked before the fragment is touched, so a result delivered during teardown does not
		// update a closing screen.
		if (this.fragment.getActivity().isFinishing()) {
			return;
		}

		// A null total calls nothing, so the fragment keeps whatever total it held before.
		if (null != cartTotal) {
			this.fragment.onCartTotalLoaded(new MonetaryValue(cartTotal));
		}
	}

	@Override
	public final Loader<Long> onCreateLoader(final int id, final Bundle args) {
		// Only CART_TOTAL_LOADER_ID is accepted. Any other id throws AssertionError.
		if (AbstractOrderAheadMenuFragment.CART_TOTAL_LOADER_ID == id) {
			return new PreferenceLoader<>(
				"com.meldelia.levelup.ui.storage.preference.long_order_ahead_cart_total",
				Long.class, this.fragment.getActivity());
		}
		throw new AssertionError();
	}

	@Override
	public final void onLoaderReset(final Loader loader) {
	}
}
