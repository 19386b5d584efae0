/*
 * Holds one named menu category with its items in display order, and parcels them as the name
 * followed by a typed list of items.
 */
package com.meldelia.levelup.core.model.orderahead;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A category of an order ahead menu, such as "Salads", with its items.
 */
public final class OrderAheadMenuCategory implements Parcelable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<OrderAheadMenuCategory> CREATOR =
            new Parcelable.Creator<OrderAheadMenuCategory>() {
                @Override
                public OrderAheadMenuCategory createFromParcel(final Parcel in) {
                    // Reads the name before the items, the same order writeToParcel uses; changing
                    // the order on only one side would misread the parcel.
                    return new OrderAheadMenuCategory(in.readString(),
                            in.createTypedArrayList(OrderAheadMenuItem.CREATOR));
                }

                @Override
                public OrderAheadMenuCategory[] newArray(final int size) {
                    return new OrderAheadMenuCategory[size];
                }
            };

    /**
     * The category's name.
     */
    private final String mName;

    /**
     * The category's items, in display order.
     */
    private final List<OrderAheadMenuItem> mItems;

    /**
     * @param name the category's name.
     * @param items the category's items, in display order.
     */
    public OrderAheadMenuCategory(final String name,
            final List<OrderAheadMenuItem> items) {
        // The list is stored as given, not copied, so later changes to it show through getItems.
        mName = name;
        mItems = items;
    }

    /**
     * @return the category's name.
     */
    public String getName() {
        return mName;
    }

    /**
     * @return the category's items, in display order.
     */
    public List<OrderAheadMenuItem> getItems() {
        return mItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mName);
        // Each item is written by its own writeToParcel, so the whole tree down to the options
        // goes into this one parcel.
        dest.writeTypedList(mItems);
    }
}
