package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.ui.callback.PagingLevelUpWorkerWrapperCallback;

/**
 * Keeps the URI of the next page of transactions.
 */
/* package */final class TransactionHistoryActivity$TransactionHistoryPagingRefreshCallback extends
        PagingLevelUpWorkerWrapperCallback<Bundle> {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<TransactionHistoryActivity$TransactionHistoryPagingRefreshCallback> CREATOR =
            createCreator(TransactionHistoryActivity$TransactionHistoryPagingRefreshCallback.class);

    /**
     * @param refreshCallback the callback that stores each page.
     */
    public TransactionHistoryActivity$TransactionHistoryPagingRefreshCallback(
            final TransactionHistoryActivity$TransactionHistoryRefreshCallback refreshCallback) {
        super(refreshCallback);
    }

    /**
     * @param in {@inheritDoc}
     */
    public TransactionHistoryActivity$TransactionHistoryPagingRefreshCallback(final Parcel in) {
        super(in);
    }
}
