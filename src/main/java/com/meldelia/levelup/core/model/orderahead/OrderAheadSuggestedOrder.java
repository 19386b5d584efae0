/*
 * Holds one suggested order from the web service: a description, a total and the order's items. It
 * is parcelled as description, then the total's getAmount long, then the items written one by one
 * by OrderAheadOrderItem. Only that single long is carried for the total, and a new MonetaryValue
 * is rebuilt from it on read.
 */
package com.meldelia.levelup.core.model.orderahead;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.MonetaryValue;

import java.util.List;

/**
 * An order the web service suggests to the user, such as one of the user's past orders.
 */
public final class OrderAheadSuggestedOrder implements Parcelable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<OrderAheadSuggestedOrder> CREATOR =
            new Parcelable.Creator<OrderAheadSuggestedOrder>() {
                @Override
                public OrderAheadSuggestedOrder createFromParcel(final Parcel in) {
                    // Reads in write order: description, total amount as a long, then items. The
                    // total becomes a new MonetaryValue built from that long alone.
                    return new OrderAheadSuggestedOrder(in.readString(),
                            new MonetaryValue(in.readLong()),
                            in.createTypedArrayList(OrderAheadOrderItem.CREATOR));
                }

                @Override
                public OrderAheadSuggestedOrder[] newArray(final int size) {
                    return new OrderAheadSuggestedOrder[size];
                }
            };

    /**
     * The kinds of suggestions the web service can be asked for.
     */
    public enum Type {
        /**
         * The user placed this order before.
         */
        PAST
    }

    /**
     * The order's description.
     */
    private final String mDescription;

    /**
     * The order's total.
     */
    private final MonetaryValue mTotalAmount;

    /**
     * The order's items.
     */
    private final List<OrderAheadOrderItem> mItems;

    /**
     * @param description the order's description.
     * @param totalAmount the order's total.
     * @param items the order's items.
     */
    public OrderAheadSuggestedOrder(final String description, final MonetaryValue totalAmount,
            final List<OrderAheadOrderItem> items) {
        mDescription = description;
        mTotalAmount = totalAmount;
        // The item list is kept by reference, not copied.
        mItems = items;
    }

    /**
     * @return the order's description.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * @return the order's total.
     */
    public MonetaryValue getTotalAmount() {
        return mTotalAmount;
    }

    /**
     * @return the order's items.
     */
    public List<OrderAheadOrderItem> getItems() {
        return mItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mDescription);
        // mTotalAmount must be non-null when parcelling, or this throws NullPointerException. Only
        // getAmount is written.
        dest.writeLong(mTotalAmount.getAmount());
        // Each item is written by its own writeToParcel, so OrderAheadOrderItem's field order
        // applies inside this list.
        dest.writeTypedList(mItems);
    }
}
