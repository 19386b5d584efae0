/*
 * Reads the merchant locations that match a selection and measures each one's distance from a
 * fixed point with the platform's distance calculation. It returns them sorted nearest first, or
 * an empty list when there are no rows. The point is fixed at construction, so a new position
 * needs a new loader.
 */
package com.meldelia.levelup.ui.loader;

import android.content.Context;
import android.database.Cursor;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.storage.provider.LocationContract;
import com.meldelia.levelup.ui.model.ProximateLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads stored merchant locations, nearest to a point first.
 */
public final class ProximateLocationLoader extends CursorQueryLoader<List<ProximateLocation>> {

    /**
     * Orders locations by their distance, unknown distances last.
     */
    private static final Comparator<ProximateLocation> DISTANCE_COMPARATOR =
            new Comparator<ProximateLocation>() {
                @Override
                public int compare(final ProximateLocation lhs, final ProximateLocation rhs) {
                    // Float.compare orders NaN after every number and treats two NaNs as equal, so
                    // unknown distances sort last.
                    return Float.compare(lhs.distance, rhs.distance);
                }
            };

    /**
     * The latitude of the point to measure from.
     */
    private final double mLatitude;

    /**
     * The longitude of the point to measure from.
     */
    private final double mLongitude;

    /**
     * @param context a context.
     * @param selection the selection of the locations.
     * @param selectionArgs the selection's arguments.
     * @param latitude the latitude of the point to measure from.
     * @param longitude the longitude of the point to measure from.
     */
    public ProximateLocationLoader(final Context context, final String selection,
            final String[] selectionArgs, final double latitude, final double longitude) {
        // Distance is only known after each row is read, so ordering happens in convertCursor.
        super(context, LocationContract.getContentUri(context), selection, selectionArgs, null);
        mLatitude = latitude;
        mLongitude = longitude;
    }

    @Override
    public List<ProximateLocation> convertCursor(final Cursor cursor) {
        final List<ProximateLocation> locations = new ArrayList<ProximateLocation>();
        // One slot is enough for the distance alone. The array is reused, but each value is copied
        // into its ProximateLocation before the next row overwrites it.
        final float[] results = new float[1];

        do {
            final Location location = LocationContract.fromCursor(cursor);
            android.location.Location.distanceBetween(mLatitude, mLongitude,
                    location.getLatitude(), location.getLongitude(), results);
            // results[0] is the distance in metres.
            locations.add(new ProximateLocation(location, results[0]));
        } while (cursor.moveToNext());

        // Collections.sort is stable, so equal distances keep cursor order. Example: 120 m, 40 m
        // and 120 m become 40, 120, 120, with the two 120s in their original order.
        Collections.sort(locations, DISTANCE_COMPARATOR);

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
