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
	final StickyRecyclerHeadersDecoration headersDecoration;

	/**
	 * Constructor.
	 * 
	 * @param detailFragment the fragment
	 * @param decoration the headers decoration to refresh
	 */
	ItemDetailAdapterCallback(final AbstractOrderAheadMenuItemDetailFragment detailFragment,
		final StickyRecyclerHeadersDecoration decoration) {
		this.fragment = detailFragment;
		this.headersDecoration = decoration;
	}

	@Override
	public final void onChanged() {
		// Each firing is forwarded to the decoration given at construction. Nothing else happens
		// here.
		this.headersDecoration.invalidateHeaders();
	}
}
