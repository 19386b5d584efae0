/*
 * Turns the server's reply for one location into a Location and reconciles it with the activity's
 * cart. parseResponse builds the Location from the response body as JSON. handleResult then
 * compares the menu URL this location has for the current fulfillment type with the cart
 * location's menu URL. The same URL only swaps the selected location and stores its id. A
 * different URL with items in the cart raises the clear-cart dialog. Any other case calls
 * selectLocation to load a new menu and suggested orders. The callback reads and writes the
 * package fields mCartLocation, mMenu and mCartItems of OrderAheadActivity.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.storage.PreferenceStore;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.fragment.ResponseException;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadMenuFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the cart location refresh requests.
 */
/* package */final class OrderAheadActivity$CartLocationRefreshCallback extends
        AbstractRetryingRefreshCallback {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<OrderAheadActivity$CartLocationRefreshCallback> CREATOR =
            createCreator(OrderAheadActivity$CartLocationRefreshCallback.class);

    /**
     * @param wrappedRequest {@inheritDoc}
     */
    public OrderAheadActivity$CartLocationRefreshCallback(final AbstractRequest wrappedRequest) {
        super(wrappedRequest, OrderAheadActivity$CartLocationRefreshCallback.class.getName());
    }

    /**
     * @param in {@inheritDoc}
     */
    public OrderAheadActivity$CartLocationRefreshCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context,
            final LevelUpResponse response) throws ResponseException, JSONException {

        // A reply without a body can't be parsed, so it is reported as a ResponseException;
        // malformed JSON surfaces as the JSONException that new JSONObject throws.
        final String data = response.body;
        if (data == null) {
            throw new ResponseException(response, null);
        }

        return new LocationJsonFactory().from(new JSONObject(data));
    }

    @Override
    protected void handleResult(final android.support.v4.app.FragmentActivity activity, final Parcelable result) {

        final Location locationResult = (Location) result;

        // A null result changes nothing.
        if (locationResult != null) {
            final OrderAheadActivity orderAheadActivity = (OrderAheadActivity) activity;
            // getMenuUrl throws IllegalArgumentException when the location has no menu URL for
            // mFulfillmentType, and it runs before the cart check, so this holds even with no
            // cart.
            final String currentCartUrl =
                    orderAheadActivity.getMenuUrl(locationResult);

            final Location cartLocation = orderAheadActivity.mCartLocation;

            // With no cart location or no menu loaded yet there is nothing to keep, so the else
            // branch just selects this location.
            if (cartLocation != null && orderAheadActivity.mMenu != null) {

                final String cartLocationUrl =
                        orderAheadActivity.getMenuUrl(cartLocation);

                // Equal URLs mean both locations serve the same menu, for example two locations
                // sharing one pickup menu URL, so the loaded menu and the cart stay and only the
                // selected location and stored cart location id change.
                if (currentCartUrl.equals(cartLocationUrl)) {
                    ((AbstractOrderAheadMenuFragment) orderAheadActivity.getSupportFragmentManager()
                            .findFragmentByTag(AbstractOrderAheadMenuFragment.class.getName()))
                            .setSelectedLocation(locationResult);
                    orderAheadActivity.mCartLocation = locationResult;
                    PreferenceStore.putLong(orderAheadActivity,
                            true, "com.meldelia.levelup.ui.storage.preference.long_order_ahead_cart_location_id",
                            locationResult.getId());
                } else if (orderAheadActivity.mCartItems != null
                        && !orderAheadActivity.mCartItems.isEmpty()) {
                    final OrderAheadActivity$ClearCartDialogFragment fragment =
                            (OrderAheadActivity$ClearCartDialogFragment) orderAheadActivity.getSupportFragmentManager()
                                    .findFragmentByTag(OrderAheadActivity$ClearCartDialogFragment.class.getName());

                    // The dialog is looked up by its class-name tag, so a result arriving while
                    // one is already present does not add a second.
                    if (fragment == null) {
                        final OrderAheadActivity$ClearCartDialogFragment dialog =
                                new OrderAheadActivity$ClearCartDialogFragment();

                        dialog.setLocationArgs(new Bundle(), locationResult);

                        // commitAllowingStateLoss lets the dialog be added even after the activity
                        // has saved its state, when a network result can still arrive.
                        orderAheadActivity.getSupportFragmentManager()
                                .beginTransaction()
                                .add(dialog,
                                        OrderAheadActivity$ClearCartDialogFragment.class.getName())
                                .commitAllowingStateLoss();
                    }
                } else {
                    // A different menu with an empty or null cart loses nothing, so the new
                    // location is selected at once.
                    orderAheadActivity.selectLocation(locationResult);
                }
            } else {
                orderAheadActivity.selectLocation(locationResult);
            }

        }
    }
}
