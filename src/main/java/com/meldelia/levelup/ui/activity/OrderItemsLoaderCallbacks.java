package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.ui.loader.OrderItemsLoader;

import java.util.List;

/**
 * Loads the order items into {@link OrderAheadActivity#mCartItems}.
 */
final class OrderItemsLoaderCallbacks implements android.support.v4.app.LoaderManager.LoaderCallbacks {

    /**
     * The {@link OrderAheadActivity} which will display the retrieved cart items.
     */
    final OrderAheadActivity activity;

    /**
     * Construct a loader callback for {@link OrderAheadOrderItem}s.
     * 
     * @param orderAheadActivity the {@link OrderAheadActivity} which will display the cart items.
     */
    private OrderItemsLoaderCallbacks(final OrderAheadActivity orderAheadActivity) {
        activity = orderAheadActivity;
    }

    OrderItemsLoaderCallbacks(final OrderAheadActivity orderAheadActivity, final byte unused) {
        this(orderAheadActivity);
    }

    @Override
    public void onLoadFinished(final android.support.v4.content.Loader loader, final Object result) {
        final List<OrderAheadOrderItem> data = (List<OrderAheadOrderItem>) result;
        // Results that arrive while the activity is finishing are discarded, so mCartItems keeps
        // its previous value.
        if (activity.isFinishing()) {
            return;
        }

        // The loaded list replaces mCartItems as a whole; it is not merged with items already held.
        activity.mCartItems = data;
    }

    @Override
    public android.support.v4.content.Loader<List<OrderAheadOrderItem>> onCreateLoader(final int id, final Bundle args) {
        // Unlike the other loader callbacks here, this one accepts any loader id.
        return new OrderItemsLoader(activity);
    }

    @Override
    public void onLoaderReset(final android.support.v4.content.Loader loader) {
        // no-op.
    }
}
