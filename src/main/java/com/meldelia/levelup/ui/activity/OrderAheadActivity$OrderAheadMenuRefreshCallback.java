package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.factory.json.OrderAheadMenuJsonFactory;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenu;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.fragment.ResponseException;

/**
 * Handles the menu refresh requests.
 */
/* package */final class OrderAheadActivity$OrderAheadMenuRefreshCallback extends
        AbstractRetryingRefreshCallback {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<OrderAheadActivity$OrderAheadMenuRefreshCallback> CREATOR =
            createCreator(OrderAheadActivity$OrderAheadMenuRefreshCallback.class);

    /**
     * This creates a new request callback which can be used to refresh the menu contents.
     * 
     * @param wrappedRequest the menu request that will be loaded upon refresh.
     */
    public OrderAheadActivity$OrderAheadMenuRefreshCallback(final AbstractRequest wrappedRequest) {
        // The class name is passed along with the request to the retrying base class.
        super(wrappedRequest, OrderAheadActivity$OrderAheadMenuRefreshCallback.class.getName());
    }

    /**
     * @param in {@inheritDoc}
     */
    public OrderAheadActivity$OrderAheadMenuRefreshCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
            throws ResponseException {

        final String data = response.body;
        // A missing body becomes a ResponseException.
        if (data == null) {
            throw new ResponseException(response, null);
        }

        return new OrderAheadMenuJsonFactory().from(data);
    }

    @Override
    protected void handleResult(final android.support.v4.app.FragmentActivity activity, final Parcelable result) {
        final OrderAheadMenu menuResult = (OrderAheadMenu) result;

        /*
         * Update the member and show the content of the activity.
         */
        final OrderAheadActivity orderAheadActivity = (OrderAheadActivity) activity;
        // mMenu must be set before refreshMenuFragment, which does nothing while it is null. The
        // content is then shown even if the suggested orders are still pending, in which case no
        // menu fragment exists yet.
        orderAheadActivity.mMenu = menuResult;
        orderAheadActivity.refreshMenuFragment();
        orderAheadActivity.setContentShown(true);
    }

}
