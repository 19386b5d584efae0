package com.meldelia.levelup.core.model.orderahead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.MonetaryValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The menu and the location survive the saved state and fragment arguments they travel in.
 */
@RunWith(RobolectricTestRunner.class)
public final class OrderAheadMenuParcelTest {

    /**
     * @param value the value to write.
     * @param creator its creator.
     * @param <T> its type.
     * @return the value read back from a parcel.
     */
    private static <T extends Parcelable> T roundTrip(final T value, final Parcelable.Creator<T> creator) {
        final Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        final T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

    @Test
    public void menuAndLocation_roundTrip() {
        final OrderAheadMenuOptionGroup group = new OrderAheadMenuOptionGroup(1L, "Extras", 0L, null,
                Collections.singletonList(20L),
                Collections.singletonList(new OrderAheadMenuOption(20L, "Chicken", new MonetaryValue(200))));
        final OrderAheadMenu menu = roundTrip(new OrderAheadMenu(Collections.singletonList(
                new OrderAheadMenuCategory("Salads", Arrays.asList(new OrderAheadMenuItem(100L, "Kale",
                        null, "http://127.0.0.1/kale.png", new MonetaryValue(850),
                        Collections.singletonList(group)))))), OrderAheadMenu.CREATOR);

        final OrderAheadMenuItem item = menu.getCategories().get(0).getItems().get(0);
        assertEquals("Salads", menu.getCategories().get(0).getName());
        assertEquals("http://127.0.0.1/kale.png", item.getImageUrl());
        assertEquals(1050L, item.getPriceWithDefaultsAmount().getAmount());
        assertNull(item.getOptionGroups().get(0).getMaximumChoices());

        final Location location = roundTrip(new Location(null, null, "Suite 4", null, 10153L, 42.5,
                null, -71.25, 42L, null, "Downtown", null, "http://127.0.0.1/menu/7", null, null, true,
                "12 Elm St"), Location.CREATOR);
        assertEquals(10153L, location.getId());
        assertEquals(42L, location.getMerchantId());
        assertEquals(-71.25, location.getLongitude(), 0.0);
        assertEquals("http://127.0.0.1/menu/7", location.getPickupMenuUrl());
        assertEquals("12 Elm St", location.getStreetAddress());
        assertEquals("Suite 4", location.getExtendedAddress());
    }
}
