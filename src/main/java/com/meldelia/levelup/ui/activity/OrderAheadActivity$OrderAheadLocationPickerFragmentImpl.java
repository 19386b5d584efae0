/*
 * Handles a location the user picked from the picker list. It closes the picker, then decides
 * whether the pick can reuse the loaded menu, needs a fresh menu, or first needs the user's
 * consent to drop a non-empty cart. The decision compares the menu URLs, for the current
 * fulfillment type, of the picked location and of mCartLocation on OrderAheadActivity.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.storage.PreferenceStore;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractLocationPickerFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadMenuFragment;

/**
 * The {@link AbstractLocationPickerFragment} selected location information will be displayed in.
 */
public final class OrderAheadActivity$OrderAheadLocationPickerFragmentImpl extends
        AbstractLocationPickerFragment {

    /**
     * Update the cart with the pick up location information, or ask the user to clear the cart
     * when the location's menu differs from the cart's.
     * 
     * @param selectedLocation The {@link Location} that was selected during user input.
     */
    @Override
    public void onLocationSelected(final Location selectedLocation) {

        // The pop is requested before any branch runs, so every outcome, the clear-cart dialog
        // included, leaves the picker closed.
        getFragmentManager().popBackStack();

        final OrderAheadActivity orderAheadActivity = (OrderAheadActivity) getActivity();

        final Location cartLocation = orderAheadActivity.mCartLocation;

        final String menuUrl = orderAheadActivity.getMenuUrl(selectedLocation);
        // Stays null unless there is both a cart location and a loaded menu; in every other case
        // the first branch below is taken and the equals test is never reached.
        String cartLocationUrl = null;

        if (cartLocation != null && orderAheadActivity.mMenu != null) {
            cartLocationUrl = orderAheadActivity.getMenuUrl(cartLocation);
        }

        // Without a cart location or a menu there is nothing to keep, so the pick goes straight to
        // selectLocation.
        if (cartLocation == null || orderAheadActivity.mMenu == null) {
            orderAheadActivity.selectLocation(selectedLocation);
        } else if (menuUrl.equals(cartLocationUrl)) {
            /* Set the location on the order fragment. */
            final AbstractOrderAheadMenuFragment fragment =
                    (AbstractOrderAheadMenuFragment) orderAheadActivity.getSupportFragmentManager()
                            .findFragmentByTag(AbstractOrderAheadMenuFragment.class.getName());
            // With the same menu URL, only the shown location, mCartLocation and the stored cart
            // location id change, and the menu and cart are kept.
            fragment.setSelectedLocation(selectedLocation);

            orderAheadActivity.mCartLocation = selectedLocation;
            /* Set the cart location id */
            PreferenceStore.putLong(orderAheadActivity, true,
                    "com.meldelia.levelup.ui.storage.preference.long_order_ahead_cart_location_id",
                    selectedLocation.getId());
        } else if (orderAheadActivity.mCartItems == null
                || orderAheadActivity.mCartItems.isEmpty()) {
            // A different menu with an empty or null cart loses nothing, so the new menu is
            // loaded.
            orderAheadActivity.selectLocation(selectedLocation);
        } else {

            final OrderAheadActivity$ClearCartDialogFragment fragment =
                    (OrderAheadActivity$ClearCartDialogFragment) orderAheadActivity.getSupportFragmentManager()
                            .findFragmentByTag(OrderAheadActivity$ClearCartDialogFragment.class.getName());

            // A dialog already present under this tag is left alone rather than duplicated.
            if (fragment == null) {
                final OrderAheadActivity$ClearCartDialogFragment dialog =
                        new OrderAheadActivity$ClearCartDialogFragment();

                dialog.setLocationArgs(new Bundle(), selectedLocation);

                orderAheadActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(dialog,
                                OrderAheadActivity$ClearCartDialogFragment.class.getName())
                        .commitAllowingStateLoss();
            }
        }
    }
}
