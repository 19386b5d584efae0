package com.meldelia.levelup.ui.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.core.service.ContentProviderService;
import com.meldelia.levelup.core.storage.PreferenceStore;
import com.meldelia.levelup.core.storage.provider.LocationContract;
import com.meldelia.levelup.core.storage.provider.OrderAheadCartContract;
import com.meldelia.levelup.core.storage.provider.ProviderUris;
import com.meldelia.levelup.ui.model.ProximateLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The storage loaders deliver what was stored, and deliver again when it changes.
 */
@RunWith(RobolectricTestRunner.class)
public final class StorageLoadersTest {

    /**
     * The merchant whose locations are stored.
     */
    private static final long MERCHANT_ID = 42L;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void itemAddedToCart_comesBackFromOrderItemsLoader() {
        final Loaded<List<OrderAheadOrderItem>> loaded = start(new OrderItemsLoader(context));
        assertEquals(Collections.emptyList(), loaded.await(1));

        final OrderAheadOrderItem salad =
                new OrderAheadOrderItem(100L, Arrays.asList(5000L, 5001L), 2, "no onions");
        final OrderAheadOrderItem soup =
                new OrderAheadOrderItem(101L, new ArrayList<Long>(), 1, null);
        // The way the activity adds to the cart.
        final Uri uri = OrderAheadCartContract.getContentUri(context);
        final ArrayList<ContentProviderOperation> operations =
                new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newInsert(uri)
                .withValues(OrderAheadCartContract.toContentValues(salad)).build());
        operations.add(ContentProviderOperation.newInsert(uri)
                .withValues(OrderAheadCartContract.toContentValues(soup)).build());
        ContentProviderService.applyBatch(context, uri.getAuthority(), operations, null);

        assertEquals(Arrays.asList(salad, soup), loaded.awaitLast(list -> list.size() == 2));
    }

    @Test
    public void appConstantsLoader_deliversNullThenTheStoredRow() {
        final Loaded<com.meldelia.levelup.core.model.AppConstants> loaded =
                start(new AppConstantsLoader(context));
        assertNull(loaded.await(1));

        final ContentValues values = new ContentValues();
        values.put("_id", 1);
        values.put("display_merchant_ids", "42,7");
        context.getContentResolver().insert(ProviderUris.getAppConstantsUri(context), values);

        assertArrayEquals(new int[] {42, 7},
                loaded.awaitLast(constants -> null != constants).getDisplayMerchantIds());
    }

    @Test
    public void preferenceLoader_deliversNullThenTheStoredValue() {
        final String key = "com.meldelia.levelup.ui.storage.preference.long_order_ahead_cart_total";
        final Loaded<Long> loaded = start(new PreferenceLoader<Long>(key, Long.class, context));
        assertNull(loaded.await(1));

        PreferenceStore.putLong(context, false, key, 750L);

        assertEquals(Long.valueOf(750L), loaded.awaitLast(total -> null != total));
        assertEquals(750L, PreferenceStore.getLong(context, key));
    }

    @Test
    public void proximateLoader_ordersTheMerchantsPickupLocationsByDistance() {
        final Uri uri = LocationContract.getContentUri(context);
        final String menu = "http://127.0.0.1/v15/order_ahead/menus/7";
        // A first answer for location 3 is replaced by a later one with the same id.
        insert(uri, location(3L, MERCHANT_ID, 0.0, 0.0, menu));
        insert(uri, location(3L, MERCHANT_ID, 42.40, -71.06, menu));
        insert(uri, location(1L, MERCHANT_ID, 42.36, -71.06, menu));
        insert(uri, location(2L, MERCHANT_ID, Double.NaN, Double.NaN, menu));
        insert(uri, location(4L, MERCHANT_ID, 42.35, -71.06, null));
        insert(uri, location(5L, 99L, 42.35, -71.06, menu));

        // The selection the location picker uses.
        final List<ProximateLocation> locations = start(new ProximateLocationLoader(context,
                "merchant_id = ? AND pickup_menu_url IS NOT NULL",
                new String[] {Long.toString(MERCHANT_ID)}, 42.35, -71.06)).await(1);

        assertEquals(3, locations.size());
        assertEquals(1L, locations.get(0).location.getId());
        assertEquals(1112f, locations.get(0).distance, 5f);
        assertEquals(3L, locations.get(1).location.getId());
        assertEquals(42.40, locations.get(1).location.getLatitude(), 0.0);
        // An unknown position comes last, and stays unknown.
        assertEquals(2L, locations.get(2).location.getId());
        assertEquals(Double.NaN, locations.get(2).location.getLatitude(), 0.0);
    }

    private void insert(final Uri uri, final Location location) {
        context.getContentResolver().insert(uri, LocationContract.toContentValues(location));
    }

    private static Location location(final long id, final long merchantId, final double latitude,
            final double longitude, final String pickupMenuUrl) {
        return new Location(Arrays.asList("salads", "soups"), null, null, "8-8", id, latitude,
                "Boston", longitude, merchantId, "Salad Co", "Store " + id, null, pickupMenuUrl,
                "02110", "MA", true, "12 Elm St");
    }

    private static <T> Loaded<T> start(final Loader<T> loader) {
        final Loaded<T> loaded = new Loaded<T>();
        loader.registerListener(0, (source, data) -> loaded.results.add(data));
        loader.startLoading();
        return loaded;
    }

    /**
     * The results a started loader delivered.
     */
    private static final class Loaded<T> {

        final List<T> results = new ArrayList<T>();

        T await(final int count) {
            return awaitLast(result -> results.size() >= count);
        }

        T awaitLast(final java.util.function.Predicate<T> done) {
            final long deadline = System.currentTimeMillis() + 10000L;
            while (results.isEmpty() || !done.test(results.get(results.size() - 1))) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("Loaded only " + results);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            return results.get(results.size() - 1);
        }
    }
}
