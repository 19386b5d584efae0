/*
 * Represents one menu item line in a cart or order: the menu item id, the chosen option ids, a
 * quantity and optional instructions. equals and hashCode use all four fields, so identical lines
 * collapse in sets and maps. The item can be parcelled; writeToParcel and CREATOR must keep the
 * same field order: id, option ids, quantity, instructions.
 */
package com.meldelia.levelup.core.model.orderahead;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu item in the cart or in an order, with its chosen options, quantity and instructions.
 * Two order items are equal when all of these are equal.
 */
public final class OrderAheadOrderItem implements Parcelable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<OrderAheadOrderItem> CREATOR =
            new Parcelable.Creator<OrderAheadOrderItem>() {
                @Override
                public OrderAheadOrderItem createFromParcel(final Parcel in) {
                    // The id is read first, then the option list, matching writeToParcel.
                    final long id = in.readLong();
                    final List<Long> optionIds = new ArrayList<Long>();
                    in.readList(optionIds, Long.class.getClassLoader());

                    // Java evaluates arguments left to right, so the quantity int is read before
                    // the instructions string. That is the order writeToParcel wrote them.
                    return new OrderAheadOrderItem(id, optionIds, in.readInt(), in.readString());
                }

                @Override
                public OrderAheadOrderItem[] newArray(final int size) {
                    return new OrderAheadOrderItem[size];
                }
            };

    /**
     * The id of the menu item.
     */
    private final long mId;

    /**
     * The ids of the chosen options.
     */
    private final List<Long> mOptionIds;

    /**
     * The number of items.
     */
    private final int mQuantity;

    /**
     * The special instructions; may be null.
     */
    private final String mSpecialInstructions;

    /**
     * @param id the id of the menu item.
     * @param optionIds the ids of the chosen options.
     * @param quantity the number of items.
     * @param specialInstructions the special instructions; may be null.
     */
    public OrderAheadOrderItem(final long id, final List<Long> optionIds, final int quantity,
            final String specialInstructions) {
        mId = id;
        // The list is stored without copying. equals and hashCode read it, so changing it while
        // the item is a set element or map key breaks lookups.
        mOptionIds = optionIds;
        mQuantity = quantity;
        mSpecialInstructions = specialInstructions;
    }

    /**
     * @return the id of the menu item.
     */
    public long getId() {
        return mId;
    }

    /**
     * @return the ids of the chosen options.
     */
    public List<Long> getOptionIds() {
        return mOptionIds;
    }

    /**
     * @return the number of items.
     */
    public int getQuantity() {
        return mQuantity;
    }

    /**
     * @return the special instructions; may be null.
     */
    public String getSpecialInstructions() {
        return mSpecialInstructions;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof OrderAheadOrderItem)) {
            return false;
        }

        final OrderAheadOrderItem other = (OrderAheadOrderItem) o;

        // Option ids are compared with List.equals, so their order matters: [1, 2] and [2, 1] make
        // different items. mOptionIds must be non-null here or this throws NullPointerException.
        return mId == other.mId && mQuantity == other.mQuantity
                && mOptionIds.equals(other.mOptionIds)
                && (mSpecialInstructions == null ? other.mSpecialInstructions == null
                        : mSpecialInstructions.equals(other.mSpecialInstructions));
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal items share a hash. Example: id 5, empty
        // option list (hash 1), quantity 2, null instructions gives 5, then 31*5+1=156, then
        // 31*156+2=4838, then 31*4838+0=149978.
        int result = Long.valueOf(mId).hashCode();
        result = 31 * result + mOptionIds.hashCode();
        result = 31 * result + mQuantity;
        result = 31 * result + (mSpecialInstructions == null ? 0 : mSpecialInstructions.hashCode());

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mId);
        // The option ids are written as a generic list. CREATOR reads them back with readList and
        // the Long class loader.
        dest.writeList(mOptionIds);
        dest.writeInt(mQuantity);
        // writeString accepts null and readString returns it, so null instructions survive the
        // round trip.
        dest.writeString(mSpecialInstructions);
    }
}
