package com.meldelia.levelup.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.net.ResponseStatus;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.fragment.ResponseException;

import java.util.Collections;
import java.util.List;

/**
 * Handles the loyalty refresh request of the rewards screen: turns the loyalty into the row that
 * the worker stores where the rewards page reads it. A failed connection is not reported to the
 * user; other errors offer a retry.
 */
/* package */final class RewardsActivityV2$NoNetworkErrorLoyaltyRefreshCallback extends
        AbstractRetryingRefreshCallback {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<RewardsActivityV2$NoNetworkErrorLoyaltyRefreshCallback> CREATOR =
            createCreator(RewardsActivityV2$NoNetworkErrorLoyaltyRefreshCallback.class);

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
    public RewardsActivityV2$NoNetworkErrorLoyaltyRefreshCallback(
            final AbstractRequest wrappedRequest, final String className) {
        super(wrappedRequest, className);
    }

    /**
     * @param in {@inheritDoc}
     */
    public RewardsActivityV2$NoNetworkErrorLoyaltyRefreshCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
            throws ResponseException {
        if (null == response.body) {
            throw new ResponseException(response, null);
        }

        final JsonObject loyalty =
                JsonParser.parseString(response.body).getAsJsonObject().getAsJsonObject("loyalty"); //$NON-NLS-1$

        // One row, replaced by each answer.
        final ContentValues values = new ContentValues();
        values.put(BaseColumns._ID, 1);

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
        if (ResponseStatus.ERROR_NETWORK != response.status) {
            super.handleError(activity, response);
        }
    }
}
