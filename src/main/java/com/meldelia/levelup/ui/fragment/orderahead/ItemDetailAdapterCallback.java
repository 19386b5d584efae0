package com.meldelia.levelup.ui.fragment.orderahead;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

final class ItemDetailAdapterCallback extends RecyclerView.AdapterDataObserver {
	/**
	 * The enclosing fragment.
	 */
	final AbstractOrderAheadMenuItemDetailFragment fragment;

	/**
	 * The object refreshed when the callback fires.
	 */
	final StickyRecyclerHeadersDecoration delegate;

	/**
	 * Constructor.
	 * 
	 * @param detailFragment the fragment
	 * @param callbackHost the object to refresh
	 */
	ItemDetailAdapterCallback(final AbstractOrderAheadMenuItemDetailFragment detailFragment,
		final StickyRecyclerHeadersDecoration callbackHost) {
		this.fragment = detailFragment;
		this.delegate = callbackHost;
	}

	@Override
	public final void onChanged() {
		// Each firing is forwarded to the delegate given at construction. Nothing else happens
		// here.
		this.delegate.invalidateHeaders();
	}
}
