package com.meldelia.levelup.ui.activity;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;

import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadSuggestedOrder;
import com.meldelia.levelup.core.service.ContentProviderService;
import com.meldelia.levelup.core.storage.provider.OrderAheadCartContract;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadReviewOrderFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadSuggestedOrderGridFragment;

import java.util.ArrayList;

/**
 * The {@link AbstractOrderAheadSuggestedOrderGridFragment} the suggested orders will be displayed
 * in.
 */
public final class OrderAheadActivity$OrderAheadSuggestedOrderFragmentImpl extends
        AbstractOrderAheadSuggestedOrderGridFragment {

    @Override
    public void onSuggestedOrderSelected(final OrderAheadSuggestedOrder suggestedOrder) {
        // The cart is replaced, not merged: existing rows are deleted before the suggested items
        // are inserted.
        final OrderAheadActivity orderAheadActivity = (OrderAheadActivity) getActivity();

        /*
         * Clear out the order items.
         */
        final Uri uri = OrderAheadCartContract.getContentUri(orderAheadActivity);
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
         * Clear out the location and total.
         */
        orderAheadActivity.setCartTotal(0);
        orderAheadActivity.setCartLocationId(-1);

        /*
         * Add the suggested orders items to the local cart.
         */
        for (final OrderAheadOrderItem item : suggestedOrder.getItems()) {
            // Each call also queues a write of the update time, and of the location ID when
            // mCartLocation is set, so the -1 written above is overwritten.
            orderAheadActivity.addCartItem(item);
        }

        orderAheadActivity.setCartTotal(suggestedOrder.getTotalAmount().getAmount());

        // The user goes straight to review with the rebuilt cart.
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
