package com.meldelia.levelup.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.factory.json.AppConstantsJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.fragment.ResponseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the refreshed app constants into the row that the worker stores where the app constants
 * loader reads them.
 */
/* package */final class RewardsActivityV2$AppConstantsRefreshCallback extends
        AbstractRetryingRefreshCallback {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<RewardsActivityV2$AppConstantsRefreshCallback> CREATOR =
            createCreator(RewardsActivityV2$AppConstantsRefreshCallback.class);

    /**
     * @param wrappedRequest the app constants request.
     */
    public RewardsActivityV2$AppConstantsRefreshCallback(final AbstractRequest wrappedRequest) {
        super(wrappedRequest, RewardsActivityV2$AppConstantsRefreshCallback.class.getName());
    }

    /**
     * @param in {@inheritDoc}
     */
    public RewardsActivityV2$AppConstantsRefreshCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
            throws ResponseException {
        final String data = response.body;

        if (data == null) {
            throw new ResponseException(response, null);
        }

        final AppConstants constants = new AppConstantsJsonFactory().from(data);
        final List<String> ids = new ArrayList<String>();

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
        return Collections.singletonList((ContentValues) result);
    }

    @Override
    protected void handleResult(final FragmentActivity activity, final Parcelable result) {
        // The constants loader hears of the stored constants.
    }
}
