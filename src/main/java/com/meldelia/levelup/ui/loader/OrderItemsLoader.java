/*
 * Reads every row of the order ahead cart into OrderAheadOrderItem objects, in cursor order, and
 * gives an empty list when the cart has no rows.
 */
package com.meldelia.levelup.ui.loader;

import android.content.Context;
import android.database.Cursor;

import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.core.storage.provider.OrderAheadCartContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the items of the local order ahead cart, in the order they were added.
 */
public final class OrderItemsLoader extends CursorQueryLoader<List<OrderAheadOrderItem>> {

    /**
     * @param context a context.
     */
    public OrderItemsLoader(final Context context) {
        // No selection or arguments, so every row in the cart is read; the final argument is _id,
        // where the other loaders here pass null.
        super(context, OrderAheadCartContract.getContentUri(context), null, null, "_id"); //$NON-NLS-1$
    }

    @Override
    public List<OrderAheadOrderItem> convertCursor(final Cursor cursor) {
        final List<OrderAheadOrderItem> items = new ArrayList<OrderAheadOrderItem>();

        // Reads the current row before moving, so the cursor must already be on its first row.
        do {
            items.add(OrderAheadCartContract.fromCursor(cursor));
        } while (cursor.moveToNext());

        return items;
    }

    /**
     * @return an empty list: the cart is empty.
     */
    @Override
    public List<OrderAheadOrderItem> emptyResult() {
        // A new list on each call, of the same type that convertCursor returns.
        return new ArrayList<OrderAheadOrderItem>();
    }
}
