/*
 * Builds rewards pager pages from the rewards_fragment_classes and rewards_tab_titles resource
 * arrays. getItem instantiates the class name at each position, and getPageTitle returns the title
 * at that same index.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meldelia.levelup.ui.R;

/**
 * A non-anonymous pager adapter.
 */
/* package */final class RewardsV2PagerAdapter extends FragmentPagerAdapter {

    /**
     * The parent activity's application context.
     */
    private final Context appContext;

    /**
     * The titles.
     */
    final String[] tabTitles;

    /**
     * The classes.
     */
    final String[] fragmentClasses;

    /**
     * Create it.
     * 
     * @param fm the supportfragmentmanager
     * @param context the enclosing activity.
     */
    public RewardsV2PagerAdapter(final FragmentManager fm, final Context context) {
        super(fm);
        // Only the application context is kept and used for resources and instantiation, not the
        // activity passed in.
        appContext = context.getApplicationContext();
        tabTitles = appContext.getResources().getStringArray(R.array.rewards_tab_titles);
        fragmentClasses = appContext.getResources().getStringArray(
                R.array.rewards_fragment_classes);
    }

    @Override
    public Fragment getItem(final int position) {
        // Each position from 0 to getCount() - 1 becomes a fresh fragment of the named class.
        return Fragment.instantiate(appContext, fragmentClasses[position]);
    }

    @Override
    public int getCount() {
        return fragmentClasses.length;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // Throws ArrayIndexOutOfBoundsException if tabTitles is shorter than fragmentClasses.
        return tabTitles[position];
    }
}
