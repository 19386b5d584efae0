/*
 * Maps the model Location to and from rows of the locations table whose URI getContentUri returns.
 * toContentValues flattens a location for an insert or update, and fromCursor rebuilds one from a
 * cursor's current row. Both use the same private column names, which must match the table's
 * columns. Three values change form in storage: a null coordinate column comes back as NaN,
 * categories become one comma-joined string, and shown becomes 1 or 0.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meldelia.levelup.core.model.Location;

import java.util.Arrays;
import java.util.List;

/**
 * The stored merchant locations: one row per {@link Location}, unique by its ID.
 */
public final class LocationContract {

    /**
     * The location's ID.
     */
    private static final String COLUMN_ID = "id"; //$NON-NLS-1$

    /**
     * The merchant's ID.
     */
    private static final String COLUMN_MERCHANT_ID = "merchant_id"; //$NON-NLS-1$

    /**
     * The location's name.
     */
    private static final String COLUMN_NAME = "name"; //$NON-NLS-1$

    /**
     * The merchant's name.
     */
    private static final String COLUMN_MERCHANT_NAME = "merchant_name"; //$NON-NLS-1$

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
     * The phone number.
     */
    private static final String COLUMN_PHONE = "phone"; //$NON-NLS-1$

    /**
     * The opening hours.
     */
    private static final String COLUMN_HOURS = "hours"; //$NON-NLS-1$

    /**
     * The latitude; null when unknown.
     */
    private static final String COLUMN_LATITUDE = "latitude"; //$NON-NLS-1$

    /**
     * The longitude; null when unknown.
     */
    private static final String COLUMN_LONGITUDE = "longitude"; //$NON-NLS-1$

    /**
     * The categories, comma-separated.
     */
    private static final String COLUMN_CATEGORIES = "categories"; //$NON-NLS-1$

    /**
     * 1 if the location is shown, else 0.
     */
    private static final String COLUMN_SHOWN = "shown"; //$NON-NLS-1$

    /**
     * The URL of the pickup menu.
     */
    private static final String COLUMN_PICKUP_MENU_URL = "pickup_menu_url"; //$NON-NLS-1$

    /**
     * The URL of the delivery menu.
     */
    private static final String COLUMN_DELIVERY_MENU_URL = "delivery_menu_url"; //$NON-NLS-1$

    /**
     * Get the URI of the stored locations.
     *
     * @param context a context.
     * @return the URI of the locations.
     */
    public static Uri getContentUri(final Context context) {
        // The URI is derived by ProviderUris from StorageDatabase.TABLE_LOCATIONS, with the given
        // context passed through.
        return ProviderUris.getTableUri(context, StorageDatabase.TABLE_LOCATIONS);
    }

    /**
     * Convert a location to a row.
     *
     * @param location the location.
     * @return the values of its row.
     */
    public static ContentValues toContentValues(final Location location) {
        // Every column except categories is always put, null values included, so the values name
        // each of those columns.
        final ContentValues values = new ContentValues();
        values.put(COLUMN_ID, location.getId());
        values.put(COLUMN_MERCHANT_ID, location.getMerchantId());
        values.put(COLUMN_NAME, location.getName());
        values.put(COLUMN_MERCHANT_NAME, location.getMerchantName());
        values.put(COLUMN_STREET_ADDRESS, location.getStreetAddress());
        values.put(COLUMN_EXTENDED_ADDRESS, location.getExtendedAddress());
        values.put(COLUMN_LOCALITY, location.getLocality());
        values.put(COLUMN_REGION, location.getRegion());
        values.put(COLUMN_POSTAL_CODE, location.getPostalCode());
        values.put(COLUMN_PHONE, location.getPhone());
        values.put(COLUMN_HOURS, location.getHours());
        // SQLite stores an unknown (NaN) coordinate as null.
        values.put(COLUMN_LATITUDE, location.getLatitude());
        values.put(COLUMN_LONGITUDE, location.getLongitude());

        // A null list leaves the key out of the values entirely; fromCursor turns only a null
        // column into a null list.
        if (null != location.getCategories()) {
            // For example, [Pizza, Salads] is stored as Pizza,Salads, and an empty list becomes an
            // empty string.
            values.put(COLUMN_CATEGORIES, TextUtils.join(",", location.getCategories())); //$NON-NLS-1$
        }

        // The boolean is written as 1 or 0, and fromCursor treats only 1 as true.
        values.put(COLUMN_SHOWN, location.isShown() ? 1 : 0);
        values.put(COLUMN_PICKUP_MENU_URL, location.getPickupMenuUrl());
        values.put(COLUMN_DELIVERY_MENU_URL, location.getDeliveryMenuUrl());

        return values;
    }

    /**
     * Convert the row at the cursor's position to a location.
     *
     * @param cursor a cursor over location rows.
     * @return the location of the current row.
     */
    public static Location fromCursor(final Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the column,
        // so the cursor's projection must include every column read here.
        final int categoriesIndex = cursor.getColumnIndexOrThrow(COLUMN_CATEGORIES);
        List<String> categories = null;

        // A null column keeps categories null rather than splitting an absent string.
        if (!cursor.isNull(categoriesIndex)) {
            // TextUtils.split turns Pizza,Salads back into [Pizza, Salads] and an empty string
            // into an empty list; Arrays.asList returns a fixed-size list, so add and remove on it
            // throw.
            categories = Arrays.asList(TextUtils.split(cursor.getString(categoriesIndex), ",")); //$NON-NLS-1$
        }

        // The arguments follow the Location constructor's order, which here runs alphabetically by
        // field; swapping two string columns, such as locality and hours, would still compile.
        return new Location(categories, getString(cursor, COLUMN_DELIVERY_MENU_URL),
                getString(cursor, COLUMN_EXTENDED_ADDRESS), getString(cursor, COLUMN_HOURS),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                getCoordinate(cursor, COLUMN_LATITUDE), getString(cursor, COLUMN_LOCALITY),
                getCoordinate(cursor, COLUMN_LONGITUDE),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MERCHANT_ID)),
                getString(cursor, COLUMN_MERCHANT_NAME), getString(cursor, COLUMN_NAME),
                getString(cursor, COLUMN_PHONE), getString(cursor, COLUMN_PICKUP_MENU_URL),
                getString(cursor, COLUMN_POSTAL_CODE), getString(cursor, COLUMN_REGION),
                1 == cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SHOWN)),
                getString(cursor, COLUMN_STREET_ADDRESS));
    }

    /**
     * Read a text column of the current row.
     *
     * @param cursor the cursor.
     * @param column the column's name.
     * @return the column's value, or null.
     */
    private static String getString(final Cursor cursor, final String column) {
        // The column must exist; what getString returns for a null value is left to the cursor.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Read a coordinate column of the current row.
     *
     * @param cursor the cursor.
     * @param column the column's name.
     * @return the coordinate, or {@link Double#NaN} when it is unknown.
     */
    private static double getCoordinate(final Cursor cursor, final String column) {
        final int index = cursor.getColumnIndexOrThrow(column);

        // Cursor.getDouble's result for a null value depends on the cursor, so this null check is
        // what brings an unknown coordinate back as NaN, matching toContentValues.
        if (cursor.isNull(index)) {
            return Double.NaN;
        }

        // Any stored number, 0.0 included, is returned as it is.
        return cursor.getDouble(index);
    }
}
