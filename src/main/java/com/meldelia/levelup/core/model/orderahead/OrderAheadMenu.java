/*
 * Holds a menu as an ordered list of categories and carries it between Android components by
 * Parcel. The categories are written as a typed list, which the CREATOR reads back with the
 * category's own CREATOR. Nothing is copied, so the list passed in is the same list returned.
 */
package com.meldelia.levelup.core.model.orderahead;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A location's order ahead menu (pickup or delivery).
 */
public final class OrderAheadMenu implements Parcelable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<OrderAheadMenu> CREATOR =
            new Parcelable.Creator<OrderAheadMenu>() {
                @Override
                public OrderAheadMenu createFromParcel(final Parcel in) {
                    // Reads exactly what writeToParcel wrote. A null list, which writeTypedList
                    // records as a -1 length, comes back as null.
                    return new OrderAheadMenu(in.createTypedArrayList(OrderAheadMenuCategory.CREATOR));
                }

                @Override
                public OrderAheadMenu[] newArray(final int size) {
                    return new OrderAheadMenu[size];
                }
            };

    /**
     * The menu's categories, in display order.
     */
    private final List<OrderAheadMenuCategory> mCategories;

    /**
     * @param categories the menu's categories, in display order.
     */
    public OrderAheadMenu(final List<OrderAheadMenuCategory> categories) {
        mCategories = categories;
    }

    /**
     * @return the menu's categories, in display order.
     */
    public List<OrderAheadMenuCategory> getCategories() {
        return mCategories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(mCategories);
    }
}
