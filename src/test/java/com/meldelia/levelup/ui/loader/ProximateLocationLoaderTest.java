/*
 * Stores locations through the LocationContract content provider, then runs
 * ProximateLocationLoader with the location picker's selection and an origin point. The rows cover
 * several cases: a replaced row, an unknown position, a missing pickup menu and another merchant.
 * The registered listener captures the first delivered list, and the test checks which rows
 * survive, their order by distance, and that the replaced row keeps its later coordinates.
 */
package com.meldelia.levelup.ui.loader;

import static com.meldelia.levelup.ui.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.storage.provider.LocationContract;
import com.meldelia.levelup.ui.model.ProximateLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The location picker's loader lists the merchant's pickup locations, nearest first.
 */
@RunWith(RobolectricTestRunner.class)
public final class ProximateLocationLoaderTest {

    /**
     * The merchant whose locations are stored.
     */
    private static final long MERCHANT_ID = 42L;

    /**
     * Robolectric's application; its content resolver reaches the app's provider, so inserted rows
     * are what the loader reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void proximateLoader_ordersTheMerchantsPickupLocationsByDistance() throws Exception {
        final Uri uri = LocationContract.getContentUri(context);
        final String menu = "http://127.0.0.1/v15/order_ahead/menus/7";
        // A first answer for location 3 is replaced by a later one with the same id.
        insert(uri, location(3L, MERCHANT_ID, 0.0, 0.0, menu));
        insert(uri, location(3L, MERCHANT_ID, 42.40, -71.06, menu));
        insert(uri, location(1L, MERCHANT_ID, 42.36, -71.06, menu));
        // Location 2 has no known position (NaN), which the loader must place last.
        insert(uri, location(2L, MERCHANT_ID, Double.NaN, Double.NaN, menu));
        // Location 4 lacks a pickup menu URL and location 5 belongs to merchant 99, so the
        // selection excludes both.
        insert(uri, location(4L, MERCHANT_ID, 42.35, -71.06, null));
        insert(uri, location(5L, 99L, 42.35, -71.06, menu));

        // The selection the location picker uses.
        final List<List<ProximateLocation>> loaded = new ArrayList<>();
        // The origin 42.35, -71.06 is where locations 4 and 5 sit, so they would rank first if not
        // filtered out.
        final ProximateLocationLoader loader = new ProximateLocationLoader(context,
                "merchant_id = ? AND pickup_menu_url IS NOT NULL",
                new String[] {Long.toString(MERCHANT_ID)}, 42.35, -71.06);
        // The listener adds each delivered list; the test waits only for the first.
        loader.registerListener(0, (source, data) -> loaded.add(data));
        loader.startLoading();
        waitFor(() -> !loaded.isEmpty());
        final List<ProximateLocation> locations = loaded.get(0);

        // Three rows remain: 1, 3 and 2.
        assertEquals(3, locations.size());
        assertEquals(1L, locations.get(0).location.getId());
        // Location 1 is 0.01 degree of latitude north of the origin at the same longitude, about
        // 111 km per degree times 0.01, giving roughly 1112 m, checked within 5 m.
        assertEquals(1112f, locations.get(0).distance, 5f);
        assertEquals(3L, locations.get(1).location.getId());
        // Location 3 sits 0.05 degree north, about 5.6 km, so it comes second, and its latitude of
        // 42.40 shows the later insert replaced the 0,0 row.
        assertEquals(42.40, locations.get(1).location.getLatitude(), 0.0);
        // An unknown position comes last, and stays unknown.
        assertEquals(2L, locations.get(2).location.getId());
        // JUnit's double assertEquals treats NaN as equal to NaN, so this confirms the latitude
        // stays NaN.
        assertEquals(Double.NaN, locations.get(2).location.getLatitude(), 0.0);
    }

    private void insert(final Uri uri, final Location location) {
        context.getContentResolver().insert(uri, LocationContract.toContentValues(location));
    }

    /**
     * Every field but the id, coordinates, merchant and pickup menu is fixed; the location name is
     * built from the id.
     */
    private static Location location(final long id, final long merchantId, final double latitude,
            final double longitude, final String pickupMenuUrl) {
        return new Location(Arrays.asList("salads", "soups"), null, null, "8-8", id, latitude,
                "Boston", longitude, merchantId, "Salad Co", "Store " + id, null, pickupMenuUrl,
                "02110", "MA", true, "12 Elm St");
    }
}
