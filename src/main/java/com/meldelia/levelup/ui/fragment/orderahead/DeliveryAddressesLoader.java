/*
 * Turns the rows of a user address query into UserAddress objects, one per row in cursor order,
 * and gives an empty list when there are no rows. The caller picks which addresses through the
 * URI, selection and arguments.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.core.storage.provider.UserAddressContract;
import com.meldelia.levelup.ui.loader.CursorQueryLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's stored addresses.
 */
final class DeliveryAddressesLoader extends CursorQueryLoader<List<UserAddress>> {

    /**
     * @param callbacks the callbacks that create this loader.
     * @param context a context.
     * @param uri the URI of the addresses.
     * @param selection the selection of the addresses.
     * @param selectionArgs the selection's arguments.
     */
    DeliveryAddressesLoader(final DeliveryAddressLoaderCallbacks callbacks, final Context context,
            final Uri uri, final String selection, final String[] selectionArgs) {
        super(context, uri, selection, selectionArgs, null);
    }

    @Override
    public List<UserAddress> convertCursor(final Cursor cursor) {
        final List<UserAddress> addresses = new ArrayList<UserAddress>();

        // The do-while reads the row the cursor stands on before moving, so it expects a cursor
        // already placed on its first row.
        do {
            addresses.add(UserAddressContract.fromCursor(cursor));
        } while (cursor.moveToNext());

        return addresses;
    }

    /**
     * @return an empty list: the user has no such address.
     */
    @Override
    public List<UserAddress> emptyResult() {
        // A new list on each call, so a caller may change it freely.
        return new ArrayList<UserAddress>();
    }
}
