package com.meldelia.levelup.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Updates the tab bar when the page changes.
 */
final class RewardsV2PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * The tab handler's enclosing activity.
     */
    final RewardsActivityV2 activity;

    /**
     * The tab bar to update.
     */
    final android.support.v7.app.ActionBar tabs;

    /**
     * Create a non-anonymous tab-change listener.
     * 
     * @param rewardsActivity the parent activity.
     * @param tabBar the tab bar to update.
     */
    RewardsV2PageChangeListener(final RewardsActivityV2 rewardsActivity,
            final android.support.v7.app.ActionBar tabBar) {
        super();
        activity = rewardsActivity;
        tabs = tabBar;
    }

    @Override
    public void onPageSelected(final int position) {
        // The page position is passed straight through as the tab index, so tabs and pages must be
        // in the same order.
        tabs.setSelectedNavigationItem(position);
    }
}
