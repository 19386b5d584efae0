package com.meldelia.levelup.ui.fragment.orderahead;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meldelia.levelup.ui.R;

/**
 * Create a fragment with grouped category items.
 */
final class OrderAheadMenuPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Outer fragment that this pager adapter delegates to.
	 */
	final AbstractOrderAheadMenuFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param oaMenuFragment the menu fragment
	 * @param fragmentManager the fragment manager
	 */
	public OrderAheadMenuPagerAdapter(
		final AbstractOrderAheadMenuFragment oaMenuFragment,
		final FragmentManager fragmentManager) {
		super(fragmentManager);
		this.fragment = oaMenuFragment;
	}

	@Override
	public final int getCount() {
		// One extra leading page when suggested orders exist. With 3 categories that gives 4
		// pages, otherwise 3.
		return this.fragment.suggestedOrders.isEmpty()
			? this.fragment.menuCategories.size()
			: this.fragment.menuCategories.size() + 1;
	}

	@Override
	public final Fragment getItem(int position) {
		if (!this.fragment.suggestedOrders.isEmpty()) {
			// Page 0 is the suggested-orders page. Later positions shift down by one, so page 2
			// maps to category 1.
			if (position == 0) {
				return this.fragment.createSuggestedOrderFragment(this.fragment.suggestedOrders);
			}
			position -= 1;
		}
		return this.fragment
			.createCategoryFragment(this.fragment.menuCategories.get(position).getItems());
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		// Must follow the same offset rule as getItem(int), or titles and pages drift apart.
		if (!this.fragment.suggestedOrders.isEmpty()) {
			if (position == 0) {
				return this.fragment.getActivity()
					.getString(R.string.levelup_order_ahead_suggested_orders_tab_title);
			}
			position -= 1;
		}
		return this.fragment.menuCategories.get(position).getName();
	}
}
