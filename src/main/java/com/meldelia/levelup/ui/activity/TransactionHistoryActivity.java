package com.meldelia.levelup.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.net.request.factory.TransactionsRequestBuilder;
import com.meldelia.levelup.core.storage.provider.StorageUriFactory;
import com.meldelia.levelup.core.util.ClassNames;
import com.meldelia.levelup.core.util.ExtraKeys;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.callback.PagingLevelUpWorkerWrapperCallback;
import com.meldelia.levelup.ui.fragment.AbstractTransactionHistoryFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.ResponseException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Displays a history of user transactions.
 */
public class TransactionHistoryActivity extends AbstractSecureLevelUpActivity {

    /**
     * Key used to store the active callback.
     */
    static final String CALLBACK_KEY = ExtraKeys.getInstanceStateKey(TransactionHistoryActivity.class,
            "mCallback"); //$NON-NLS-1$

    /**
     * Key used to store the "Have Refreshed" state.
     */
    static final String HAVE_REFRESHED_KEY = ExtraKeys.getInstanceStateKey(TransactionHistoryActivity.class,
            "mHaveRefreshed"); //$NON-NLS-1$

    /**
     * The current active callback.
     */
    /* package */TransactionHistoryPagingRefreshCallback pagingCallback; // $codepro.audit.disable packageAccessibleField

    /**
     * The "have refreshed" state passed to new refresh callbacks.
     */
    /* package */final AtomicBoolean haveRefreshed = new AtomicBoolean(false); // $codepro.audit.disable packageAccessibleField

    /**
     * Access results are deliberately ignored here, so gaining or losing access does not reload
     * the history.
     */
    @Override
    protected final void onAccessChecked(final boolean accessGranted) {
        // no-op
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.levelup_activity_transaction_history);
        setTitle(R.string.levelup_title_transaction_history);

        // Only a fresh start issues the first transactions request. On recreation, the saved
        // paging callback and refreshed flag are restored instead, so no second load starts.
        if (savedInstanceState == null) {
            loadTransactions(getApplicationContext(), getSupportFragmentManager(), null);
        } else {
            // This is the callback saved by onSaveInstanceState. refreshHistory reads its
            // next-page URI to continue paging.
            pagingCallback = savedInstanceState
                    .getParcelable(TransactionHistoryActivity.CALLBACK_KEY);
            haveRefreshed.set(savedInstanceState
                    .getBoolean(TransactionHistoryActivity.HAVE_REFRESHED_KEY));
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Both values are written under the same keys that onCreate reads. Renaming either key
        // breaks restoration after recreation.
        bundle.putParcelable(TransactionHistoryActivity.CALLBACK_KEY, pagingCallback);
        bundle.putBoolean(TransactionHistoryActivity.HAVE_REFRESHED_KEY,
                haveRefreshed.get());
    }

    /**
     * Load a new request, by URI, and attach a callback to it.
     * 
     * @param context the context used for the request.
     * @param fm the fragment manager.
     * @param requestUri the request URI, or null to use the default transactions request.
     */
    /* package */final void loadTransactions(final Context context,
            final android.support.v4.app.FragmentManager fm, final Uri requestUri) {
        final AbstractRequest request;

        // A non-null URI is a next-page link and is fetched as a plain GET. Null builds the
        // default first-page transactions request.
        if (null != requestUri) {
            request =
                    new LevelUpRequest(context, HttpMethod.GET, requestUri,
                            new AccessTokenCacheRetriever());
        } else {
            request =
                    new TransactionsRequestBuilder(context, new AccessTokenCacheRetriever())
                            .buildTransactionsRequest();
        }

        // The refresh callback gets a snapshot of haveRefreshed taken when it is created. Later
        // changes to the flag do not reach it.
        final TransactionHistoryRefreshCallback refreshCallback =
                new TransactionHistoryRefreshCallback(request,
                        ClassNames.getName(TransactionHistoryRefreshCallback.class),
                        haveRefreshed.get());

        // Every load replaces pagingCallback, so refreshHistory always follows the next-page URI
        // of the most recent request.
        pagingCallback = new TransactionHistoryPagingRefreshCallback(
                refreshCallback);

        LevelUpWorkerFragment.startRequest(fm, request, pagingCallback,
                StorageUriFactory.buildUri(context), null, null);
    }

    public static final class LevelUpTransactionHistoryFragment
            extends AbstractTransactionHistoryFragment {
        @Override
        protected final android.support.v4.widget.CursorAdapter createAdapter() {
            return new TransactionHistoryCursorAdapter(ClassNames.checkNotNull(getActivity()));
        }

        @Override
        protected final void refreshHistory() {
            // Only the history screen pages; in the rewards screen's pager the list holds the first
            // page, which that screen loads.
            if (!(getActivity() instanceof TransactionHistoryActivity)) {
                return;
            }

            final TransactionHistoryActivity activity = (TransactionHistoryActivity) getActivity();

            final Context baseContext = ClassNames.checkNotNull(activity.getBaseContext());
            final Uri historyUri;

            // With no callback yet, or no next-page URI, historyUri stays null and nothing loads.
            // Paging therefore stops after the last page.
            if (null != activity.pagingCallback) {
                historyUri = activity.pagingCallback.pageUri;
            } else {
                historyUri = null;
            }

            final Object[] outputs = new Object[] {
                historyUri
            };

            if (null != historyUri) {
                activity.loadTransactions(baseContext, activity.getSupportFragmentManager(), historyUri);
            }
        }
    }

    /**
     * Keeps the URI of the next page of transactions.
     */
    /* package */static final class TransactionHistoryPagingRefreshCallback extends
            PagingLevelUpWorkerWrapperCallback<Bundle> {

        /**
         * The {@link Parcelable} creator.
         */
        public static final Parcelable.Creator<TransactionHistoryPagingRefreshCallback> CREATOR =
                createCreator(TransactionHistoryPagingRefreshCallback.class);

        /**
         * @param refreshCallback the callback that stores each page.
         */
        public TransactionHistoryPagingRefreshCallback(
                final TransactionHistoryRefreshCallback refreshCallback) {
            super(refreshCallback);
        }

        /**
         * @param in {@inheritDoc}
         */
        public TransactionHistoryPagingRefreshCallback(final Parcel in) {
            super(in);
        }
    }

    /**
     * Reads a page of the user's transactions into the rows of the transactions table.
     */
    /* package */static final class TransactionHistoryRefreshCallback extends
            AbstractRetryingRefreshCallback {

        /**
         * The {@link Parcelable} creator.
         */
        public static final Parcelable.Creator<TransactionHistoryRefreshCallback> CREATOR =
                createCreator(TransactionHistoryRefreshCallback.class);

        /**
         * The key of the rows in a result.
         */
        private static final String ROWS_KEY = "rows"; //$NON-NLS-1$

        /**
         * The type key each transaction of a page is wrapped in.
         */
        private static final String TYPE_KEY = "transaction"; //$NON-NLS-1$

        /**
         * The columns of the transactions table read from each transaction.
         */
        private static final String[] COLUMNS = {
                "uuid", "merchant_name", "total_amount", "created_at" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        };

        /**
         * True if a page has already been loaded in this visit, so this page adds to the stored
         * history instead of replacing it.
         */
        private final boolean mHaveRefreshed;

        /**
         * @param wrappedRequest the request of the page.
         * @param className the name the request is tagged with.
         * @param haveRefreshed true if a page has already been loaded in this visit.
         */
        public TransactionHistoryRefreshCallback(
                final AbstractRequest wrappedRequest, final String className,
                final boolean haveRefreshed) {
            super(wrappedRequest, className);
            mHaveRefreshed = haveRefreshed;
        }

        /**
         * @param in {@inheritDoc}
         */
        public TransactionHistoryRefreshCallback(final Parcel in) {
            super(in);
            mHaveRefreshed = 0 != in.readByte();
        }

        @Override
        protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
                throws ResponseException {
            if (null == response.body) {
                throw new ResponseException(response, null);
            }

            final ArrayList<ContentValues> rows = new ArrayList<ContentValues>();

            for (final JsonElement element : JsonParser.parseString(response.body).getAsJsonArray()) {
                final JsonObject transaction = element.getAsJsonObject().getAsJsonObject(TYPE_KEY);
                final ContentValues values = new ContentValues();

                for (final String column : COLUMNS) {
                    values.put(column, transaction.get(column).getAsString());
                }

                rows.add(values);
            }

            if (!mHaveRefreshed) {
                context.getContentResolver().delete(StorageUriFactory.buildUri(context), null, null);
            }

            final Bundle result = new Bundle();
            result.putParcelableArrayList(ROWS_KEY, rows);
            return result;
        }

        @Override
        public List<ContentValues> toContentValues(final Parcelable result) {
            return ((Bundle) result).getParcelableArrayList(ROWS_KEY);
        }

        @Override
        protected void handleResult(final FragmentActivity activity, final Parcelable result) {
            // The rewards screen loads only the first page, so it keeps no such state.
            if (activity instanceof TransactionHistoryActivity) {
                ((TransactionHistoryActivity) activity).haveRefreshed.set(true);
            }
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeByte((byte) (mHaveRefreshed ? 1 : 0));
        }
    }
}
