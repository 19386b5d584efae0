package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.net.Uri;

import com.meldelia.levelup.core.util.ClassNames;
import com.meldelia.levelup.ui.fragment.AbstractTransactionHistoryFragment;

public final class TransactionHistoryActivity$LevelUpTransactionHistoryFragment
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

        final Context appContext = ClassNames.checkNotNull(activity.getBaseContext());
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
            activity.loadTransactions(appContext, activity.getSupportFragmentManager(), historyUri);
        }
    }
}
