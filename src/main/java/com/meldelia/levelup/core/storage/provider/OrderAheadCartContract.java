/*
 * Maps order ahead cart items to rows of the cart table and back, and gives the table's content
 * URI. toContentValues builds the row that an insert through StorageProvider writes, and
 * fromCursor reads one back. Both must agree on the column names, which match the order_ahead_cart
 * schema in StorageDatabase. Option IDs are flattened into one comma-separated text column, so the
 * two methods must stay each other's inverse for that field.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The local order ahead cart: one row per {@link OrderAheadOrderItem}.
 */
public final class OrderAheadCartContract {

    /**
     * The menu item's ID.
     */
    private static final String COLUMN_MENU_ITEM_ID = "menu_item_id"; //$NON-NLS-1$

    /**
     * The chosen option IDs, comma-separated.
     */
    private static final String COLUMN_OPTION_IDS = "option_ids"; //$NON-NLS-1$

    /**
     * The quantity.
     */
    private static final String COLUMN_QUANTITY = "quantity"; //$NON-NLS-1$

    /**
     * The special instructions.
     */
    private static final String COLUMN_SPECIAL_INSTRUCTIONS = "special_instructions"; //$NON-NLS-1$

    /**
     * Get the URI of the cart's items.
     *
     * @param context a context.
     * @return the URI of the cart.
     */
    public static Uri getContentUri(final Context context) {
        // The cart's URI has the single table path segment that StorageProvider requires.
        return ProviderUris.getTableUri(context, StorageDatabase.TABLE_ORDER_AHEAD_CART);
    }

    /**
     * Convert an order item to a cart row.
     *
     * @param item the item.
     * @return the values of its row.
     */
    public static ContentValues toContentValues(final OrderAheadOrderItem item) {
        final ContentValues values = new ContentValues();
        values.put(COLUMN_MENU_ITEM_ID, item.getId());

        // A null option list leaves the column out, so the nullable option_ids column stays NULL
        // and fromCursor returns null rather than a list.
        if (null != item.getOptionIds()) {
            // For example, option IDs 3 and 17 are stored as "3,17".
            values.put(COLUMN_OPTION_IDS, TextUtils.join(",", item.getOptionIds())); //$NON-NLS-1$
        }

        values.put(COLUMN_QUANTITY, item.getQuantity());
        values.put(COLUMN_SPECIAL_INSTRUCTIONS, item.getSpecialInstructions());

        return values;
    }

    /**
     * Convert the cart row at the cursor's position to an order item.
     *
     * @param cursor a cursor over cart rows.
     * @return the item of the current row.
     */
    public static OrderAheadOrderItem fromCursor(final Cursor cursor) {
        final int optionIdsIndex = cursor.getColumnIndexOrThrow(COLUMN_OPTION_IDS);
        List<Long> optionIds = null;

        // The NULL check keeps a missing option list as null instead of parsing it.
        if (!cursor.isNull(optionIdsIndex)) {
            optionIds = new ArrayList<Long>();

            for (final String optionId : TextUtils.split(cursor.getString(optionIdsIndex), ",")) { //$NON-NLS-1$
                // Each piece is parsed back to a Long, so "3,17" yields [3, 17]. A piece that is
                // not a number makes Long.valueOf throw NumberFormatException.
                optionIds.add(Long.valueOf(optionId));
            }
        }

        // Columns are found by name, so the projection's order doesn't matter, but all four
        // columns must be present or getColumnIndexOrThrow throws IllegalArgumentException.
        return new OrderAheadOrderItem(
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MENU_ITEM_ID)), optionIds,
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_QUANTITY)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SPECIAL_INSTRUCTIONS)));
    }
}
