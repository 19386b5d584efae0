package com.meldelia.levelup.ui.activity;

import android.support.v4.view.db;

/**
 * Updates the tab bar when the page changes.
 */
final class RewardsV2PageChangeListener extends db {

    /**
     * The tab handler's enclosing activity.
     */
    final RewardsActivityV2 activity;

    /**
     * The tab bar to update.
     */
    final android.support.v7.a.a_2 tabs;

    /**
     * Create a non-anonymous tab-change listener.
     * 
     * @param rewardsActivity the parent activity.
     * @param tabBar the tab bar to update.
     */
    RewardsV2PageChangeListener(final RewardsActivityV2 rewardsActivity,
            final android.support.v7.a.a_2 tabBar) {
        super();
        activity = rewardsActivity;
        tabs = tabBar;
    }

    @Override
    public void b(final int position) {
        // The page position is passed straight through as the tab index, so tabs and pages must be
        // in the same order.
        tabs.a(position);
    }
}
