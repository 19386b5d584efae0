/*
 * Supplies the menu screen's actions for OrderAheadActivity. It opens the location picker, the
 * fulfillment picker, the item grid, the suggested order grid and the order review. Each fragment
 * this class swaps into the content area goes on the back stack, so back returns to the menu.
 * Fulfillment changes go through the activity's shared cart state: a non-empty mCartItems routes
 * the change through the clear-cart dialog instead of opening the picker directly.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderConveyance.FulfillmentType;
import com.meldelia.levelup.core.model.orderahead.OrderAheadSuggestedOrder;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractLocationPickerFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadCategoryFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadMenuFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadReviewOrderFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadSuggestedOrderFragment;

import java.util.List;

/**
 * The {@link AbstractOrderAheadMenuFragment} information will be displayed in.
 */
public final class OrderAheadActivity$OrderAheadMenuFragmentImpl extends AbstractOrderAheadMenuFragment {

    /**
     * Save the fulfillment type and create an {@link AbstractLocationPickerFragment} to display
     * the location picker information.
     * 
     * @param ft the fulfillment type of the requested order.
     */
    @Override
    public void onFulfillmentSelected(final FulfillmentType ft) {
        ((OrderAheadActivity) getActivity()).mFulfillmentType = ft;

        // mFulfillmentType is set above before the picker opens, since getMenuUrl reads it when
        // the picked location is handled.
        final OrderAheadActivity$OrderAheadLocationPickerFragmentImpl fragment =
                new OrderAheadActivity$OrderAheadLocationPickerFragmentImpl();

        final Location cartLocation = ((OrderAheadActivity) getActivity()).mCartLocation;
        final long merchantId;
        // The picker lists the cart location's merchant when there is a cart location, and
        // otherwise falls back to the merchant id in the levelup_locations_list_merchant_id
        // integer resource.
        if (cartLocation != null) {
            merchantId = cartLocation.getMerchantId();
        } else {
            merchantId = getResources().getInteger(R.integer.levelup_locations_list_merchant_id);
        }

        fragment.putMerchantArguments(new Bundle(), merchantId, ((OrderAheadActivity) getActivity()).mDeviceLocation);

        // replace swaps the menu out of the levelup_activity_content container, addToBackStack
        // lets back restore it, and the slide animations run on entry and exit. Unlike the
        // clear-cart dialog, this uses commit, which throws if the activity has already saved its
        // state.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .setCustomAnimations(R.anim.levelup_window_slide_up, R.anim.levelup_window_slide_down)
                .replace(R.id.levelup_activity_content, fragment,
                        AbstractLocationPickerFragment.class.getName()).commit();
    }

    /**
     * Show the picker for the new fulfillment type, asking first to clear a non-empty cart.
     * 
     * @param ft the new fulfillment type.
     */
    @Override
    public void onFulfillmentChanged(final FulfillmentType ft) {
        final OrderAheadActivity orderAheadActivity = (OrderAheadActivity) getActivity();

        // An empty or null cart has nothing to lose, so the picker for the new type opens right
        // away: the delivery address picker for DELIVERY and the location picker for PICKUP.
        if (orderAheadActivity.mCartItems == null
                || orderAheadActivity.mCartItems.isEmpty()) {
            orderAheadActivity.showFulfillmentPicker(ft);
        } else {
            final OrderAheadActivity$ClearCartDialogFragment fragment =
                    (OrderAheadActivity$ClearCartDialogFragment) orderAheadActivity.getSupportFragmentManager()
                            .findFragmentByTag(OrderAheadActivity$ClearCartDialogFragment.class.getName());

            // Only one clear-cart dialog is kept under its class-name tag, so a repeated change
            // while one is present adds nothing.
            if (fragment == null) {
                final OrderAheadActivity$ClearCartDialogFragment dialog =
                        new OrderAheadActivity$ClearCartDialogFragment();

                // Passing a type rather than a location makes the dialog show its location picker
                // clear cart message.
                dialog.setFulfillmentTypeArgs(new Bundle(), ft);

                orderAheadActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(dialog, OrderAheadActivity$ClearCartDialogFragment.class.getName())
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Create an instance of the {@link AbstractOrderAheadCategoryFragment} in which menu item
     * information will be displayed.
     * 
     * @return the instantiated {@link AbstractOrderAheadCategoryFragment} that will be selected.
     */
    @Override
    public AbstractOrderAheadCategoryFragment createCategoryFragment(final List<OrderAheadMenuItem> items) {
        // The items reach the grid fragment in its Bundle arguments through putItemsArguments.
        final OrderAheadActivity$OrderAheadCategoryGridFragmentImpl fragment =
                new OrderAheadActivity$OrderAheadCategoryGridFragmentImpl();
        fragment.putItemsArguments(new Bundle(), items);

        return fragment;
    }

    @Override
    public AbstractOrderAheadSuggestedOrderFragment createSuggestedOrderFragment(final List<OrderAheadSuggestedOrder> orders) {
        // The suggested orders reach the grid fragment the same way, through its arguments.
        final OrderAheadActivity$OrderAheadSuggestedOrderFragmentImpl fragment =
                new OrderAheadActivity$OrderAheadSuggestedOrderFragmentImpl();
        fragment.setSuggestedOrderArguments(new Bundle(), orders);

        return fragment;
    }

    /**
     * Launch the {@link AbstractOrderAheadReviewOrderFragment}.
     */
    @Override
    public void onReviewOrder() {
        // The review screen gets no arguments; it reads the cart location back from the activity
        // through getCartLocation.
        final OrderAheadActivity$OrderAheadReviewOrderFragmentImpl fragment =
                new OrderAheadActivity$OrderAheadReviewOrderFragmentImpl();

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.levelup_activity_content, fragment,
                        AbstractOrderAheadReviewOrderFragment.class.getName()).commit();
    }
}
