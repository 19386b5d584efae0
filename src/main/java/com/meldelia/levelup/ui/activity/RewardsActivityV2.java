package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.request.factory.TransactionsRequestBuilder;
import com.meldelia.levelup.core.storage.provider.ProviderUris;
import com.meldelia.levelup.core.storage.provider.StorageUriFactory;
import com.meldelia.levelup.core.util.ClassNames;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.util.IdGenerator;

/**
 * Shows the rewards pages, with a tab per page, and requests the loyalty of the app's first
 * display merchant and the user's transactions that the pages show.
 */
public final class RewardsActivityV2 extends BaseActivity implements ActionBar.TabListener {

    /**
     * Loader ID of the app constants.
     */
    private static final int CONSTANTS_LOADER_ID = IdGenerator.nextId();

    /**
     * The pager of the rewards pages.
     */
    /* package */ViewPager mViewPager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.levelup_activity_rewards);
        setTitle(R.string.levelup_title_rewards);

        final RewardsV2PagerAdapter adapter =
                new RewardsV2PagerAdapter(getSupportFragmentManager(), this);
        mViewPager = (ViewPager) findViewById(R.id.levelup_rewards_pager);
        mViewPager.setAdapter(adapter);

        // The tabs follow the pages in order, so a page's position is its tab's index.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        for (int i = 0; i < adapter.getCount(); i++) {
            actionBar.addTab(actionBar.newTab().setText(adapter.getPageTitle(i))
                    .setTabListener(this));
        }

        mViewPager.addOnPageChangeListener(new RewardsV2PageChangeListener(this, actionBar));

        if (null == savedInstanceState) {
            refreshAppConstants();
            refreshTransactions();
        }

        getSupportLoaderManager().initLoader(CONSTANTS_LOADER_ID, null,
                new RewardsConstantsLoaderCallbacks(this, (byte) 0));
    }

    @Override
    public void onTabSelected(final ActionBar.Tab tab, final FragmentTransaction ft) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(final ActionBar.Tab tab, final FragmentTransaction ft) {
        // nothing to do.
    }

    @Override
    public void onTabReselected(final ActionBar.Tab tab, final FragmentTransaction ft) {
        // nothing to do.
    }

    /**
     * Request the app constants from the server; their callback stores them where
     * {@link com.meldelia.levelup.ui.loader.AppConstantsLoader} reads them.
     */
    private void refreshAppConstants() {
        // The constants are public, so no access token is sent.
        final AbstractRequest request =
                new LevelUpRequest(this, HttpMethod.GET, "v15", "app_constants", null, null, null);

        LevelUpWorkerFragment.startRequest(getSupportFragmentManager(), request,
                new RewardsActivityV2$AppConstantsRefreshCallback(request),
                ProviderUris.getAppConstantsUri(this), null, null);
    }

    /**
     * Request the first page of the user's transactions for the History page; their callback
     * stores them in place of the stored ones.
     */
    private void refreshTransactions() {
        final AbstractRequest request = new TransactionsRequestBuilder(this,
                new AccessTokenCacheRetriever()).buildTransactionsRequest();

        final TransactionHistoryActivity$TransactionHistoryRefreshCallback callback =
                new TransactionHistoryActivity$TransactionHistoryRefreshCallback(request,
                        ClassNames.getName(
                                TransactionHistoryActivity$TransactionHistoryRefreshCallback.class),
                        false);

        LevelUpWorkerFragment.startRequest(getSupportFragmentManager(), request, callback,
                StorageUriFactory.buildUri(this), null, null);
    }
}
