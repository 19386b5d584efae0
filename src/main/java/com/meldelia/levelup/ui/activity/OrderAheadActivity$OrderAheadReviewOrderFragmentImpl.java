/*
 * Connects the order review screen to OrderAheadActivity. It reports the activity's cart location
 * and pops the back stack when an order fails or there is nothing to show. When the cart is
 * reported invalid, it empties the stored cart.
 */
package com.meldelia.levelup.ui.activity;

import android.content.ContentProviderOperation;
import android.net.Uri;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.service.ContentProviderService;
import com.meldelia.levelup.core.storage.provider.OrderAheadCartContract;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadReviewOrderFragment;

import java.util.ArrayList;

/**
 * The {@link AbstractOrderAheadReviewOrderFragment} information will be displayed in.
 */
public final class OrderAheadActivity$OrderAheadReviewOrderFragmentImpl extends
        AbstractOrderAheadReviewOrderFragment {

    @Override
    public Location getCartLocation() {
        return ((OrderAheadActivity) getActivity()).mCartLocation;
    }

    @Override
    public void onOrderFailed() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Clear out the local cart.
     */
    @Override
    public void onCartInvalid() {
        final OrderAheadActivity orderAheadActivity = (OrderAheadActivity) getActivity();

        /*
         * Clear out the order items.
         */
        final Uri uri = OrderAheadCartContract.getContentUri(orderAheadActivity);
        // The single delete carries no selection; it is the same operation clearCartItems uses to
        // empty the cart.
        final ArrayList<ContentProviderOperation> operations =
                new ArrayList<ContentProviderOperation>();

        operations.add(ContentProviderOperation.newDelete(uri)
                .build());

        ContentProviderService.applyBatch(orderAheadActivity, uri.getAuthority(), operations, null);

        /*
         * Set last update time to now.
         */
        orderAheadActivity.setLastCartAddTime(orderAheadActivity.mClock.now().getTime());

        /*
         * Clear out the location ID and total.
         */
        orderAheadActivity.setCartTotal(0);
        // -1 marks that no cart location is stored. The time, total and id writes are queued on
        // the activity's single writer thread, so they land in this order after the method
        // returns.
        orderAheadActivity.setCartLocationId(-1);
    }

    @Override
    public void showEmptyState() {
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
