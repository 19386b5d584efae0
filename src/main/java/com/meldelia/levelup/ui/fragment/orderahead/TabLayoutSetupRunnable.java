package com.meldelia.levelup.ui.fragment.orderahead;

import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Set up the {@link TabLayout} that is embedded in the {@link AbstractOrderAheadMenuFragment}.
 */
final class TabLayoutSetupRunnable implements Runnable {
	/**
	 * The fragment whose tabs are set up.
	 */
	final AbstractOrderAheadMenuFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param menuFragment the outer fragment
	 */
	TabLayoutSetupRunnable(final AbstractOrderAheadMenuFragment menuFragment) {
		this.fragment = menuFragment;
	}

	@Override
	public final void run() {
		// Link the tabs and the pager to each other.
		final TabLayout tabLayout = this.fragment.categoryTabs;
		final ViewPager viewPager = this.fragment.categoriesPager;

		final PagerAdapter adapter = viewPager.getAdapter();
		// Fails fast before any tab or listener is touched, so a pager without an adapter gets no
		// partial setup.
		if (adapter == null) {
			throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
		}

		tabLayout.setTabsFromPagerAdapter(adapter);

		final TabLayout.TabLayoutOnPageChangeListener pageChangeListener =
			new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
		// The list is created on first use, so this may allocate it.
		viewPager.addOnPageChangeListener(pageChangeListener);
		// The one tab-selected listener: a new one replaces the last, so the tabs follow this pager.
		tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

		if (tabLayout.getSelectedTabPosition() != viewPager.getCurrentItem()) {
			// The tab count from setTabsFromPagerAdapter must cover the current item, or getTabAt
			// returns no tab to select.
			tabLayout.getTabAt(viewPager.getCurrentItem()).select();
		}

		// Called last, after tabs, listeners and selection are in place.
		this.fragment.onTabLayoutReady();
	}
}
