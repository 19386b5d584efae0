/*
 * Builds a tabbed pager of rewards pages and, on first creation only, starts two worker requests
 * whose callbacks turn the answers into stored rows. Tabs and pages are linked both ways:
 * selecting a tab sets the pager's page, and a page change listener is handed the action bar. The
 * app constants callback writes one row of display merchant ids, which the loader started in
 * onCreate reads. The transactions request reuses the history screen's callback. The nested
 * loyalty callback also builds a single row, but it drops network failures instead of offering a
 * retry.
 */
package com.meldelia.levelup.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.factory.json.AppConstantsJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.net.ResponseStatus;
import com.meldelia.levelup.core.net.request.factory.TransactionsRequestBuilder;
import com.meldelia.levelup.core.storage.provider.ProviderUris;
import com.meldelia.levelup.core.storage.provider.StorageUriFactory;
import com.meldelia.levelup.core.util.ClassNames;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.ResponseException;
import com.meldelia.levelup.ui.util.IdGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

        // The adapter sets the page count and titles, and the tab loop below copies them.
        final RewardsV2PagerAdapter adapter =
                new RewardsV2PagerAdapter(getSupportFragmentManager(), this);
        mViewPager = findViewById(R.id.levelup_rewards_pager);
        mViewPager.setAdapter(adapter);

        // The tabs follow the pages in order, so a page's position is its tab's index.
        final ActionBar actionBar = getSupportActionBar();
        // Tabs added to the action bar are shown only in tab navigation mode, so this must be set
        // first.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // Each tab gets the adapter's title for its page and has this activity as its listener, so
        // onTabSelected hears every tab.
        for (int i = 0; i < adapter.getCount(); i++) {
            actionBar.addTab(actionBar.newTab().setText(adapter.getPageTitle(i))
                    .setTabListener(this));
        }

        // This is the pager's side of the link; the listener is given the action bar, whose tabs
        // match the pages by index.
        mViewPager.addOnPageChangeListener(new RewardsV2PageChangeListener(this, actionBar));

        // Only a fresh start sends the requests; a recreation from saved state sends none, so a
        // rotation does not fetch again.
        if (null == savedInstanceState) {
            refreshAppConstants();
            refreshTransactions();
        }

        // This runs on every creation, unlike the requests above: after a recreation, initLoader
        // reuses the loader with this ID instead of starting a new one.
        getSupportLoaderManager().initLoader(CONSTANTS_LOADER_ID, null,
                new RewardsConstantsLoaderCallbacks(this, (byte) 0));
    }

    @Override
    public void onTabSelected(final ActionBar.Tab tab, final FragmentTransaction ft) {
        // A tab's position is also its page index, so this moves the pager to the page of the
        // tapped tab.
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

        // The request is started with the app constants URI, so the rows from the callback's
        // toContentValues are stored there.
        LevelUpWorkerFragment.startRequest(getSupportFragmentManager(), request,
                new AppConstantsRefreshCallback(request),
                ProviderUris.getAppConstantsUri(this), null, null);
    }

    /**
     * Request the first page of the user's transactions for the History page; their callback
     * stores them in place of the stored ones.
     */
    private void refreshTransactions() {
        // The builder is given an access-token retriever because the transactions belong to the
        // user, unlike the public constants above.
        final AbstractRequest request = new TransactionsRequestBuilder(this,
                new AccessTokenCacheRetriever()).buildTransactionsRequest();

        // The history screen's own callback is tagged with its class name, so this request and one
        // started by that screen share a tag and one replaces the other.
        final TransactionHistoryActivity.TransactionHistoryRefreshCallback callback =
                new TransactionHistoryActivity.TransactionHistoryRefreshCallback(request,
                        ClassNames.getName(
                                TransactionHistoryActivity.TransactionHistoryRefreshCallback.class),
                        false);

        LevelUpWorkerFragment.startRequest(getSupportFragmentManager(), request, callback,
                StorageUriFactory.buildUri(this), null, null);
    }

    /**
     * Turns the refreshed app constants into the row that the worker stores where the app constants
     * loader reads them.
     */
    /* package */static final class AppConstantsRefreshCallback extends
            AbstractRetryingRefreshCallback {

        /**
         * The {@link Parcelable} creator.
         */
        public static final Parcelable.Creator<AppConstantsRefreshCallback> CREATOR =
                createCreator(AppConstantsRefreshCallback.class);

        /**
         * @param wrappedRequest the app constants request.
         */
        public AppConstantsRefreshCallback(final AbstractRequest wrappedRequest) {
            // This tags the callback with its class name, which is the same tag getClassName would
            // give for null.
            super(wrappedRequest, AppConstantsRefreshCallback.class.getName());
        }

        /**
         * @param in {@inheritDoc}
         */
        public AppConstantsRefreshCallback(final Parcel in) {
            // createCreator calls this constructor by reflection when the callback is read from a
            // parcel, so its signature must stay a single Parcel.
            super(in);
        }

        @Override
        protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
                throws ResponseException {
            final String data = response.body;

            // A missing body is reported as the response itself, not as a parsing error.
            if (data == null) {
                throw new ResponseException(response, null);
            }

            // Any JSONException or JsonParseException raised here becomes an ERROR_PARSING report
            // in parse, and any other runtime failure becomes ERROR_UNKNOWN.
            final AppConstants constants = new AppConstantsJsonFactory().from(data);
            final List<String> ids = new ArrayList<String>();

            // The ids keep the server's order; ids 12 and 34 are stored as the text "12,34".
            for (final int id : constants.getDisplayMerchantIds()) {
                ids.add(Integer.toString(id));
            }

            // One row, replaced by each answer.
            final ContentValues values = new ContentValues();
            values.put(BaseColumns._ID, 1);
            values.put("display_merchant_ids", TextUtils.join(",", ids));

            return values;
        }

        @Override
        public List<ContentValues> toContentValues(final Parcelable result) {
            // The cast holds because parseResponse always returns ContentValues; the
            // single-element list is the one row to store.
            return Collections.singletonList((ContentValues) result);
        }

        @Override
        protected void handleResult(final FragmentActivity activity, final Parcelable result) {
            // The constants loader hears of the stored constants.
        }
    }

    /**
     * Handles the loyalty refresh request of the rewards screen: turns the loyalty into the row that
     * the worker stores where the rewards page reads it. A failed connection is not reported to the
     * user; other errors offer a retry.
     */
    /* package */static final class NoNetworkErrorLoyaltyRefreshCallback extends
            AbstractRetryingRefreshCallback {

        /**
         * The {@link Parcelable} creator.
         */
        public static final Parcelable.Creator<NoNetworkErrorLoyaltyRefreshCallback> CREATOR =
                createCreator(NoNetworkErrorLoyaltyRefreshCallback.class);

        /**
         * The fields of the loyalty, each stored in the column of its name.
         */
        private static final String[] COLUMNS = {
                "merchant_id", "orders_count", "progress_percent", "potential_credit_amount", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                "savings_amount", "spend_remaining_amount" //$NON-NLS-1$ //$NON-NLS-2$
        };

        /**
         * @param wrappedRequest the loyalty request.
         * @param className the tag of the callback.
         */
        public NoNetworkErrorLoyaltyRefreshCallback(
                final AbstractRequest wrappedRequest, final String className) {
            super(wrappedRequest, className);
        }

        /**
         * @param in {@inheritDoc}
         */
        public NoNetworkErrorLoyaltyRefreshCallback(final Parcel in) {
            super(in);
        }

        @Override
        protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
                throws ResponseException {
            if (null == response.body) {
                throw new ResponseException(response, null);
            }

            // A body that is not JSON raises JsonParseException, which becomes ERROR_PARSING. A
            // body that is not an object, or has no loyalty object, fails here or in the loop with
            // a runtime exception, which becomes ERROR_UNKNOWN.
            final JsonObject loyalty =
                    JsonParser.parseString(response.body).getAsJsonObject().getAsJsonObject("loyalty"); //$NON-NLS-1$

            // One row, replaced by each answer.
            final ContentValues values = new ContentValues();
            values.put(BaseColumns._ID, 1);

            // Every column is required. A missing field makes get return null and getAsLong throw,
            // and a non-numeric field also throws, so one bad field fails the whole row as
            // ERROR_UNKNOWN.
            for (final String column : COLUMNS) {
                values.put(column, loyalty.get(column).getAsLong());
            }

            return values;
        }

        @Override
        public List<ContentValues> toContentValues(final Parcelable result) {
            return Collections.singletonList((ContentValues) result);
        }

        @Override
        protected void handleResult(final FragmentActivity activity, final Parcelable result) {
            // The rewards page hears of the stored loyalty.
        }

        @Override
        protected void handleError(final FragmentActivity activity, final LevelUpResponse response) {
            // Only ERROR_NETWORK is dropped, with no dialog and so no retry. Every other status,
            // including ERROR_PARSING and ERROR_UNKNOWN from parse, reaches the base retry dialog.
            if (ResponseStatus.ERROR_NETWORK != response.status) {
                super.handleError(activity, response);
            }
        }
    }
}
