package com.meldelia.levelup.ui.fragment.orderahead;

import android.support.v7.widget.ce;

import com.e.a.c_2;

final class ItemDetailAdapterCallback extends ce {
	/**
	 * The enclosing fragment.
	 */
	final AbstractOrderAheadMenuItemDetailFragment fragment;

	/**
	 * The object refreshed when the callback fires.
	 */
	final c_2 delegate;

	/**
	 * Constructor.
	 * 
	 * @param detailFragment the fragment
	 * @param callbackHost the object to refresh
	 */
	ItemDetailAdapterCallback(final AbstractOrderAheadMenuItemDetailFragment detailFragment,
		final c_2 callbackHost) {
		this.fragment = detailFragment;
		this.delegate = callbackHost;
	}

	@Override
	public final void a() {
		// Each firing is forwarded to the delegate given at construction. Nothing else happens
		// here.
		this.delegate.a.a();
	}
}
