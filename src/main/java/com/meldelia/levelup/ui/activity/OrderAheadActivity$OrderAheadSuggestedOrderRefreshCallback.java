/*
 * Fetches the suggested orders that selectLocation requests for a location and hands them to
 * OrderAheadActivity. The response body is parsed as a JSON list into an
 * OrderAheadSuggestedOrderList. handleResult stores that list in mSuggestedOrders and asks the
 * activity to rebuild the menu fragment.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.factory.json.OrderAheadSuggestedOrderJsonFactory;
import com.meldelia.levelup.core.model.orderahead.OrderAheadSuggestedOrderList;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.fragment.ResponseException;

/**
 * Retrieves a list of suggested orders.
 */
/* package */final class OrderAheadActivity$OrderAheadSuggestedOrderRefreshCallback extends
        AbstractRetryingRefreshCallback {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<OrderAheadActivity$OrderAheadSuggestedOrderRefreshCallback> CREATOR =
            createCreator(OrderAheadActivity$OrderAheadSuggestedOrderRefreshCallback.class);

    /**
     * @param wrappedRequest {@inheritDoc}
     */
    public OrderAheadActivity$OrderAheadSuggestedOrderRefreshCallback(final AbstractRequest wrappedRequest) {
        super(wrappedRequest, OrderAheadActivity$OrderAheadSuggestedOrderRefreshCallback.class.getName());
    }

    /**
     * @param in {@inheritDoc}
     */
    public OrderAheadActivity$OrderAheadSuggestedOrderRefreshCallback(final Parcel in) {
        super(in);

    }

    @Override
    protected Parcelable parseResponse(final Context context,
            final LevelUpResponse response) throws ResponseException {

        final String data = response.body;
        // A missing body is reported as a ResponseException instead of being parsed.
        if (data == null) {
            throw new ResponseException(response, null);
        }

        return new OrderAheadSuggestedOrderList(new OrderAheadSuggestedOrderJsonFactory().fromList(data));
    }

    @Override
    protected void handleResult(final android.support.v4.app.FragmentActivity activity, final Parcelable result) {
        final OrderAheadSuggestedOrderList list = (OrderAheadSuggestedOrderList) result;

        /*
         * Update the member.
         */
        final OrderAheadActivity orderAheadActivity = (OrderAheadActivity) activity;
        orderAheadActivity.mSuggestedOrders = list;
        // refreshMenuFragment does nothing until mMenu is also set, so whichever of the menu and
        // suggested order replies arrives second builds or updates the menu fragment. This
        // callback does not hide the progress indicator; the menu callback does.
        orderAheadActivity.refreshMenuFragment();
    }
}
