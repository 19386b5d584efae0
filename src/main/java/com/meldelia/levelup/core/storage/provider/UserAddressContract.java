/*
 * Maps user addresses to rows of the user_addresses table and back, and gives that table's content
 * URI. toContentValues writes the address's ID to the table's unique id column, so inserting an
 * address through StorageProvider replaces any stored row with the same ID. fromCursor reverses
 * the mapping. Both depend on the column names matching the schema in StorageDatabase.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meldelia.levelup.core.model.UserAddress;

/**
 * The user's stored addresses: one row per {@link UserAddress}, unique by its ID.
 */
public final class UserAddressContract {

    /**
     * The address's ID.
     */
    private static final String COLUMN_ID = "id"; //$NON-NLS-1$

    /**
     * The name of the address's {@link UserAddress.AddressType}.
     */
    private static final String COLUMN_ADDRESS_TYPE = "address_type"; //$NON-NLS-1$

    /**
     * The street address.
     */
    private static final String COLUMN_STREET_ADDRESS = "street_address"; //$NON-NLS-1$

    /**
     * The extended address.
     */
    private static final String COLUMN_EXTENDED_ADDRESS = "extended_address"; //$NON-NLS-1$

    /**
     * The locality.
     */
    private static final String COLUMN_LOCALITY = "locality"; //$NON-NLS-1$

    /**
     * The region.
     */
    private static final String COLUMN_REGION = "region"; //$NON-NLS-1$

    /**
     * The postal code.
     */
    private static final String COLUMN_POSTAL_CODE = "postal_code"; //$NON-NLS-1$

    /**
     * Get the URI of the user's addresses.
     *
     * @param context a context.
     * @return the URI of the addresses.
     */
    public static Uri getContentUri(final Context context) {
        return ProviderUris.getTableUri(context, StorageDatabase.TABLE_USER_ADDRESSES);
    }

    /**
     * Convert an address to a row.
     *
     * @param address the address.
     * @return the values of its row.
     */
    public static ContentValues toContentValues(final UserAddress address) {
        final ContentValues values = new ContentValues();
        values.put(COLUMN_ID, address.getId());
        // The type is stored by its enum constant name. A null type makes name() throw
        // NullPointerException, and renaming a constant leaves older rows unreadable by
        // fromCursor.
        values.put(COLUMN_ADDRESS_TYPE, address.getAddressType().name());
        values.put(COLUMN_STREET_ADDRESS, address.getStreetAddress());
        values.put(COLUMN_EXTENDED_ADDRESS, address.getExtendedAddress());
        values.put(COLUMN_LOCALITY, address.getLocality());
        values.put(COLUMN_REGION, address.getRegion());
        values.put(COLUMN_POSTAL_CODE, address.getPostalCode());

        return values;
    }

    /**
     * Convert the row at the cursor's position to an address.
     *
     * @param cursor a cursor over address rows.
     * @return the address of the current row.
     */
    public static UserAddress fromCursor(final Cursor cursor) {
        // Columns are looked up by name, so all seven must be in the cursor's projection or
        // getColumnIndexOrThrow throws IllegalArgumentException. valueOf turns the stored name
        // back into the type; it throws IllegalArgumentException for a name no constant has, and
        // NullPointerException if the column is NULL.
        return new UserAddress(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                UserAddress.AddressType.valueOf(
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ADDRESS_TYPE))),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STREET_ADDRESS)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EXTENDED_ADDRESS)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_LOCALITY)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_REGION)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_POSTAL_CODE)));
    }
}
