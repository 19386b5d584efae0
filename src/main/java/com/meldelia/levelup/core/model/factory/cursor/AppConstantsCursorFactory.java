/*
 * Turns the cursor's current row into an AppConstants by reading only the comma-separated merchant
 * id column and parsing each piece as an int. The cursor must already be positioned on a row. The
 * factory keeps no state, so one instance can serve any number of rows.
 */
package com.meldelia.levelup.core.model.factory.cursor;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meldelia.levelup.core.model.AppConstants;

/**
 * Builds {@link AppConstants} from a row of the stored app constants.
 */
public final class AppConstantsCursorFactory {

    /**
     * The display merchant IDs, comma-separated.
     */
    private static final String COLUMN_DISPLAY_MERCHANT_IDS = "display_merchant_ids"; //$NON-NLS-1$

    /**
     * @param context a context.
     */
    public AppConstantsCursorFactory(final Context context) {
        // The row holds everything the constants need.
    }

    /**
     * Build the constants from the row at the cursor's position.
     *
     * @param cursor a cursor over app constants rows.
     * @return the constants of the current row.
     */
    public AppConstants from(final Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent; it
        // never returns -1.
        final int index = cursor.getColumnIndexOrThrow(COLUMN_DISPLAY_MERCHANT_IDS);
        int[] displayMerchantIds = null;

        // A NULL column leaves the ids null, while the JSON factory gives a zero-length array for
        // a missing list.
        if (!cursor.isNull(index)) {
            final String[] ids = TextUtils.split(cursor.getString(index), ","); //$NON-NLS-1$
            displayMerchantIds = new int[ids.length];

            for (int i = 0; i < ids.length; i++) {
                // Each piece must be a plain integer, so "42,7" gives {42, 7}; a piece holding a
                // space makes parseInt throw NumberFormatException.
                displayMerchantIds[i] = Integer.parseInt(ids[i]);
            }
        }

        return new AppConstants(displayMerchantIds);
    }
}
