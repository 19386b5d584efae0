/*
 * Reacts to a refreshed location list by taking its first entry and reconciling it with the cart.
 * A location with the same menu URL as the cart's only replaces the selected location and its
 * stored id. A different menu with items in the cart is routed through the clear-cart dialog. Any
 * other case calls selectLocation to load the menu and suggested orders. It reads and writes
 * mCartLocation, mMenu and mCartItems on OrderAheadActivity.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.core.storage.PreferenceStore;
import com.meldelia.levelup.ui.callback.LocationListRefreshCallback;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadMenuFragment;

/**
 * Selects the first location of a refreshed location list.
 */
public class OrderAheadActivity$LocationListCallback extends
        LocationListRefreshCallback {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<OrderAheadActivity$LocationListCallback> CREATOR =
            createCreator(OrderAheadActivity$LocationListCallback.class);

    /**
     * {@inheritDoc}
     */
    public OrderAheadActivity$LocationListCallback() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    public OrderAheadActivity$LocationListCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected void handleResult(final android.support.v4.app.FragmentActivity activity, final Parcelable result) {
        final LocationList list = (LocationList) result;

        // A null or empty list leaves the activity untouched; otherwise only element 0 is used and
        // the rest of the list is ignored.
        if (list != null && list.size() > 0) {
            final Location locationResult = list.get(0);

            final OrderAheadActivity orderAheadActivity = (OrderAheadActivity) activity;
            // getMenuUrl throws IllegalArgumentException if this location has no menu URL for the
            // current fulfillment type.
            final String currentCartUrl =
                    orderAheadActivity.getMenuUrl(locationResult);

            final Location cartLocation = orderAheadActivity.mCartLocation;

            if (cartLocation != null && orderAheadActivity.mMenu != null) {

                final String cartLocationUrl =
                        orderAheadActivity.getMenuUrl(cartLocation);

                // Same URL means the loaded menu and the cart stay valid, so no new request is
                // made.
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

                    // Skips adding when a dialog with this tag is already present.
                    if (fragment == null) {
                        final OrderAheadActivity$ClearCartDialogFragment dialog =
                                new OrderAheadActivity$ClearCartDialogFragment();

                        dialog.setLocationArgs(new Bundle(), locationResult);

                        orderAheadActivity.getSupportFragmentManager()
                                .beginTransaction()
                                .add(dialog,
                                        OrderAheadActivity$ClearCartDialogFragment.class.getName())
                                .commitAllowingStateLoss();
                    }
                } else {
                    // A different menu and no cart items means nothing is lost, so the location is
                    // switched directly.
                    orderAheadActivity.selectLocation(locationResult);
                }
            } else {
                // With no cart location or no menu yet, the first location is selected directly.
                orderAheadActivity.selectLocation(locationResult);
            }
        }
    }
}
