/*
 * Turns the rows of a merchant location query into ProximateLocation objects whose distance is
 * Float.NaN, for use when no user position is known; no rows gives an empty list. Rows keep cursor
 * order, since with no distances there is nothing to sort by.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meldelia.levelup.core.storage.provider.LocationContract;
import com.meldelia.levelup.ui.loader.CursorQueryLoader;
import com.meldelia.levelup.ui.model.ProximateLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads stored merchant locations when the user's location is unknown; their distances are
 * unknown too.
 */
final class MerchantLocationsLoader extends CursorQueryLoader<List<ProximateLocation>> {

    /**
     * @param callbacks the callbacks that create this loader.
     * @param context a context.
     * @param uri the URI of the locations.
     * @param selection the selection of the locations.
     * @param selectionArgs the selection's arguments.
     */
    MerchantLocationsLoader(final ProximateLocationLoaderCallbacks callbacks,
            final Context context, final Uri uri, final String selection,
            final String[] selectionArgs) {
        super(context, uri, selection, selectionArgs, null);
    }

    @Override
    public List<ProximateLocation> convertCursor(final Cursor cursor) {
        final List<ProximateLocation> locations = new ArrayList<ProximateLocation>();

        // The do-while reads the current row first, so it needs a cursor already on its first row.
        do {
            // NaN marks the distance as unknown; Float.compare, which ProximateLocationLoader
            // sorts with, puts NaN after every number.
            locations.add(new ProximateLocation(LocationContract.fromCursor(cursor), Float.NaN));
        } while (cursor.moveToNext());

        return locations;
    }

    /**
     * @return an empty list: no location matches.
     */
    @Override
    public List<ProximateLocation> emptyResult() {
        return new ArrayList<ProximateLocation>();
    }
}
