package com.meldelia.levelup.ui.activity;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadMenuItemDetailFragment;

/**
 * The {@link AbstractOrderAheadMenuItemDetailFragment} information will be displayed in.
 */
public final class OrderAheadActivity$OrderAheadMenuItemDetailFragmentImpl extends
        AbstractOrderAheadMenuItemDetailFragment {

    /**
     * The final step in the menu item process. Add the new item to the local cart.
     * 
     * @param addedItem the {@link OrderAheadOrderItem} for the item recently added to the local
     *        cart.
     * @param calculatedPrice the final item price including modifiers and quantity.
     */
    @Override
    public void addToOrder(final OrderAheadOrderItem addedItem, final MonetaryValue calculatedPrice) {
        // The item is added first, then the total. Both writes continue on background threads
        // after this method returns.
        final OrderAheadActivity orderAheadActivity = (OrderAheadActivity) getActivity();

        /*
         * Save the order in the local cart.
         */
        orderAheadActivity.addCartItem(addedItem);

        /*
         * Update the cart total since an item was added.
         */
        orderAheadActivity.addToCartTotal(calculatedPrice);

        getFragmentManager().popBackStack();
    }
}
