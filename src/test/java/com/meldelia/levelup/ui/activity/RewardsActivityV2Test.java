package com.meldelia.levelup.ui.activity;

import static com.meldelia.levelup.ui.TestScreens.idle;
import static com.meldelia.levelup.ui.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.app.ActionBar;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.net.RequestExecutor;
import com.meldelia.levelup.core.net.ResponseStatus;
import com.meldelia.levelup.core.net.request.factory.RewardsLoyaltyRequestBuilder;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.TestScreens;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The rewards screen: tabs in step with the pages, and the loyalty of the first display merchant
 * of the constants the app fetched and stored.
 */
@RunWith(RobolectricTestRunner.class)
public final class RewardsActivityV2Test {

    private static final String LOYALTY_TAG = LevelUpWorkerFragment.class.getName() + ":"
            + RewardsActivityV2$NoNetworkErrorLoyaltyRefreshCallback.class.getName();

    @Rule
    public final TestScreens screens = new TestScreens();

    @Test
    public void tabs_areTitledPerPage_andFollowThePager() {
        final RewardsActivityV2 activity =
                Robolectric.buildActivity(RewardsActivityV2.class).setup().get();
        final String[] titles = activity.getResources().getStringArray(R.array.rewards_tab_titles);
        final ActionBar actionBar = activity.getSupportActionBar();

        assertEquals(titles.length, activity.mViewPager.getAdapter().getCount());
        assertEquals(titles.length, actionBar.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], actionBar.getTabAt(i).getText());
        }

        activity.mViewPager.setCurrentItem(1);
        assertEquals(1, actionBar.getSelectedNavigationIndex());

        actionBar.selectTab(actionBar.getTabAt(0));
        assertEquals(0, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void fetchedConstants_requestTheLoyaltyOfTheFirstDisplayMerchantOnly() throws Exception {
        // The stand-in's constants name merchants 1 and 2.
        TestScreens.signIn();
        final RewardsActivityV2 activity =
                Robolectric.buildActivity(RewardsActivityV2.class).setup().get();

        waitFor(() -> 1 == screens.server.getRequestCount("/v15/merchants/1/loyalty")
                && null == activity.getSupportFragmentManager().findFragmentByTag(LOYALTY_TAG));

        assertEquals(1, screens.server.getRequestCount("/v15/app_constants"));
        assertEquals(0, screens.server.getRequestCount("/v15/merchants/2/loyalty"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loyaltyErrors_offerARetry_butANetworkErrorIsSilent() throws Exception {
        final RewardsActivityV2 activity =
                Robolectric.buildActivity(RewardsActivityV2.class).setup().get();

        // Signed out: the server refuses the loyalty request.
        waitFor(() -> null != ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, screens.server.getRequestCount("/v15/merchants/1/loyalty"));
        ShadowAlertDialog.reset();

        screens.server.stop();
        final AbstractRequest request = new RewardsLoyaltyRequestBuilder(activity,
                new AccessTokenCacheRetriever()).buildLoyaltyRequest(1);
        final LevelUpResponse unreachable = RequestExecutor.getInstance(activity).execute(request);
        assertEquals(ResponseStatus.ERROR_NETWORK, unreachable.status);

        new RewardsActivityV2$NoNetworkErrorLoyaltyRefreshCallback(request,
                RewardsActivityV2$NoNetworkErrorLoyaltyRefreshCallback.class.getName())
                .handleError(activity, unreachable);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
