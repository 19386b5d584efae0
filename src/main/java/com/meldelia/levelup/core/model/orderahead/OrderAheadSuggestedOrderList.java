/*
 * Wraps a list of suggested orders as an ArrayList subclass that also implements Parcelable.
 * Writing sends every element through writeTypedList. Reading gets a plain ArrayList from
 * createTypedArrayList and copies it into a new instance of this class, so the receiver gets the
 * subclass type back.
 */
package com.meldelia.levelup.core.model.orderahead;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of {@link OrderAheadSuggestedOrder}s that can be handed on as a {@link Parcelable}.
 */
public final class OrderAheadSuggestedOrderList extends ArrayList<OrderAheadSuggestedOrder>
        implements Parcelable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<OrderAheadSuggestedOrderList> CREATOR =
            new Parcelable.Creator<OrderAheadSuggestedOrderList>() {
                @Override
                public OrderAheadSuggestedOrderList createFromParcel(final Parcel in) {
                    // createTypedArrayList returns a plain ArrayList. The constructor copies it
                    // into this subclass.
                    return new OrderAheadSuggestedOrderList(
                            in.createTypedArrayList(OrderAheadSuggestedOrder.CREATOR));
                }

                @Override
                public OrderAheadSuggestedOrderList[] newArray(final int size) {
                    return new OrderAheadSuggestedOrderList[size];
                }
            };

    /**
     * Serialization version (the list is Serializable through {@link ArrayList}).
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param orders the suggested orders, in order.
     */
    public OrderAheadSuggestedOrderList(final Collection<OrderAheadSuggestedOrder> orders) {
        // The ArrayList copy constructor copies the elements in the collection's iteration order.
        // Later changes to orders do not affect this list, and a null collection throws
        // NullPointerException.
        super(orders);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The list writes its own elements, each through OrderAheadSuggestedOrder.writeToParcel.
        dest.writeTypedList(this);
    }
}
