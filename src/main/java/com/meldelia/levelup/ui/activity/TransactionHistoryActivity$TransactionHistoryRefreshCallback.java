package com.meldelia.levelup.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.storage.provider.StorageUriFactory;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.fragment.ResponseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a page of the user's transactions into the rows of the transactions table.
 */
/* package */final class TransactionHistoryActivity$TransactionHistoryRefreshCallback extends
        AbstractRetryingRefreshCallback {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<TransactionHistoryActivity$TransactionHistoryRefreshCallback> CREATOR =
            createCreator(TransactionHistoryActivity$TransactionHistoryRefreshCallback.class);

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
    public TransactionHistoryActivity$TransactionHistoryRefreshCallback(
            final AbstractRequest wrappedRequest, final String className,
            final boolean haveRefreshed) {
        super(wrappedRequest, className);
        mHaveRefreshed = haveRefreshed;
    }

    /**
     * @param in {@inheritDoc}
     */
    public TransactionHistoryActivity$TransactionHistoryRefreshCallback(final Parcel in) {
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
