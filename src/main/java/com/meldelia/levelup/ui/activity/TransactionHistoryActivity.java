package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.request.factory.TransactionsRequestBuilder;
import com.meldelia.levelup.core.storage.provider.StorageUriFactory;
import com.meldelia.levelup.core.util.ClassNames;
import com.meldelia.levelup.core.util.ExtraKeys;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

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
    /* package */TransactionHistoryActivity$TransactionHistoryPagingRefreshCallback pagingCallback; // $codepro.audit.disable packageAccessibleField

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
        // stub
    }

    @Override
    protected void onCreate(final Bundle unused) {
        super.onCreate(unused);

        setContentView(LayoutIds.levelup_activity_transaction_history);
        setTitle(R.string.levelup_title_transaction_history);

        // Only a fresh start issues the first transactions request. On recreation, the saved
        // paging callback and refreshed flag are restored instead, so no second load starts.
        if (unused == null) {
            loadTransactions(getApplicationContext(), getSupportFragmentManager(), null);
        } else {
            // This is the callback saved by onSaveInstanceState. refreshHistory reads its
            // next-page URI to continue paging.
            pagingCallback = unused
                    .getParcelable(TransactionHistoryActivity.CALLBACK_KEY);
            haveRefreshed.set(unused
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
        final TransactionHistoryActivity$TransactionHistoryRefreshCallback refreshCallback =
                new TransactionHistoryActivity$TransactionHistoryRefreshCallback(request,
                        ClassNames.getName(TransactionHistoryActivity$TransactionHistoryRefreshCallback.class),
                        haveRefreshed.get());

        // Every load replaces pagingCallback, so refreshHistory always follows the next-page URI
        // of the most recent request.
        pagingCallback = new TransactionHistoryActivity$TransactionHistoryPagingRefreshCallback(
                refreshCallback);

        LevelUpWorkerFragment.startRequest(fm, request, pagingCallback,
                StorageUriFactory.buildUri(context), null, null);
    }
}
