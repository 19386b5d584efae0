package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Parcelable;

import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuItem;
import com.meldelia.levelup.ui.adapter.ItemSelectionListener;

/**
 * Notify the {@link AbstractOrderAheadCategoryFragment} when an item has been selected.
 */
public final class OrderAheadItemSelectedListener implements ItemSelectionListener {
	/**
	 * The fragment that accepts item selection callbacks.
	 */
	final AbstractOrderAheadCategoryFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param oaCategoryFragment the fragment to notify
	 */
	protected OrderAheadItemSelectedListener(final AbstractOrderAheadCategoryFragment oaCategoryFragment) {
		this.fragment = oaCategoryFragment;
	}

	@Override
	public final void onItemSelected(final Parcelable parcelable) {
		// The selected Parcelable must be an OrderAheadMenuItem. Any other type throws
		// ClassCastException before the fragment is notified.
		final OrderAheadMenuItem item = (OrderAheadMenuItem) parcelable;
		this.fragment.onMenuItemSelected(item);
	}
}
