/*
 * Checks RewardsActivityV2 under Robolectric: the action bar tabs stay in step with the ViewPager,
 * and the pages show loyalty and transaction data from the rule's server. Requests run in
 * LevelUpWorkerFragment instances tagged by callback class, so a missing tag means that request
 * has finished. The signed-in test waits for rendered text and then reads the server's per-path
 * request counts. The signed-out test checks that a refused loyalty request opens an error dialog.
 * It then stops the server and hands a real network failure to the loyalty callback, which must
 * show nothing.
 */
package com.meldelia.levelup.ui.activity;

import static com.meldelia.levelup.ui.TestScreens.findText;
import static com.meldelia.levelup.ui.TestScreens.idle;
import static com.meldelia.levelup.ui.TestScreens.texts;
import static com.meldelia.levelup.ui.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ListView;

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

import java.util.Arrays;

/**
 * The rewards screen: tabs in step with the pages, the loyalty of the first display merchant of
 * the constants the app fetched and stored on the Rewards page, and the transactions on History.
 */
@RunWith(RobolectricTestRunner.class)
public final class RewardsActivityV2Test {

    /**
     * Worker tags are the worker's class name, a colon and the callback's class name, so each tag
     * names one in-flight request.
     */
    private static final String LOYALTY_TAG = LevelUpWorkerFragment.class.getName() + ":"
            + RewardsActivityV2.NoNetworkErrorLoyaltyRefreshCallback.class.getName();
    private static final String TRANSACTIONS_TAG = LevelUpWorkerFragment.class.getName() + ":"
            + TransactionHistoryActivity.TransactionHistoryRefreshCallback.class.getName();

    @Rule
    public final TestScreens screens = new TestScreens();

    @Test
    public void tabs_areTitledPerPage_andFollowThePager() {
        final RewardsActivityV2 activity =
                Robolectric.buildActivity(RewardsActivityV2.class).setup().get();
        // The tab titles come from the string array, and the test expects the pager to hold one
        // page per title.
        final String[] titles = activity.getResources().getStringArray(R.array.rewards_tab_titles);
        final ActionBar actionBar = activity.getSupportActionBar();

        assertEquals(titles.length, activity.mViewPager.getAdapter().getCount());
        assertEquals(titles.length, actionBar.getTabCount());
        // Titles are compared by index, so tab i must carry the i-th string of the array.
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], actionBar.getTabAt(i).getText());
        }

        // Moving the pager must select the matching tab, and selecting a tab must move the pager,
        // so both directions of the link are checked.
        activity.mViewPager.setCurrentItem(1);
        assertEquals(1, actionBar.getSelectedNavigationIndex());

        actionBar.selectTab(actionBar.getTabAt(0));
        assertEquals(0, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void pages_showTheFirstDisplayMerchantsLoyalty_andTheTransactions() throws Exception {
        // The stand-in's constants name merchants 1 and 2.
        TestScreens.signIn();
        final RewardsActivityV2 activity =
                Robolectric.buildActivity(RewardsActivityV2.class).setup().get();
        final View pages = activity.mViewPager;

        // The test waits on the last loyalty line to render and then checks the rest at once; the
        // message argument prints every text on the pages if the check fails.
        waitFor(() -> null != findText(pages, "Spend $4.00 more to earn it"));
        assertTrue(texts(pages).toString(), texts(pages).containsAll(Arrays.asList(
                "60% of the way to your next reward", "Next reward: $5.00",
                "Saved so far: $2.50", "4 orders")));
        // Constants are fetched once, and only the first merchant they name gets a loyalty
        // request, so merchant 2 shows zero requests.
        assertEquals(1, screens.server.getRequestCount("/v15/app_constants"));
        assertEquals(1, screens.server.getRequestCount("/v15/merchants/1/loyalty"));
        assertEquals(0, screens.server.getRequestCount("/v15/merchants/2/loyalty"));

        // The History page lists the user's transactions, newest first.
        final ListView history = pages.findViewById(android.R.id.list);
        // Children exist only after the adapter has rows and layout has run, so waiting on
        // getChildCount also waits for a drawn row.
        waitFor(() -> history.getChildCount() > 0);
        assertTrue(texts(history.getChildAt(0)).containsAll(Arrays.asList("Salad Co", "$18.10")));
        // No dialog may appear when both requests succeed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loyaltyErrors_offerARetry_butANetworkErrorIsSilent() throws Exception {
        // No signIn here, so requests go out without an access token.
        final RewardsActivityV2 activity =
                Robolectric.buildActivity(RewardsActivityV2.class).setup().get();
        final FragmentManager fm = activity.getSupportFragmentManager();

        // Signed out: the server refuses the loyalty request, and the page stays empty.
        waitFor(() -> 1 == screens.server.getRequestCount("/v15/merchants/1/loyalty")
                && null == fm.findFragmentByTag(LOYALTY_TAG)
                && null == fm.findFragmentByTag(TRANSACTIONS_TAG));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(findText(activity.mViewPager,
                "Your rewards progress shows here once it has loaded."));
        // Reset clears the recorded dialog, so the final assertNull only reflects what the
        // network-error path does.
        ShadowAlertDialog.reset();

        // With the server stopped, executing the same merchant 1 loyalty request yields
        // ERROR_NETWORK, not a server refusal.
        screens.server.stop();
        final AbstractRequest request = new RewardsLoyaltyRequestBuilder(activity,
                new AccessTokenCacheRetriever()).buildLoyaltyRequest(1);
        final LevelUpResponse unreachable = RequestExecutor.getInstance(activity).execute(request);
        assertEquals(ResponseStatus.ERROR_NETWORK, unreachable.status);

        // The callback is given the request and its own class name as tag, the same tag it carries
        // inside LOYALTY_TAG. handleError is called directly with the failed response.
        new RewardsActivityV2.NoNetworkErrorLoyaltyRefreshCallback(request,
                RewardsActivityV2.NoNetworkErrorLoyaltyRefreshCallback.class.getName())
                .handleError(activity, unreachable);
        // Idle lets any dialog the error path would post get shown before the check.
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
