/*
 * Holds one choice within an option group, made of an id, a name and the price it adds to one
 * item. It travels by Parcel as id, name and price amount, in that order, and is also marked
 * Serializable with a fixed version.
 */
package com.meldelia.levelup.core.model.orderahead;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.MonetaryValue;

import java.io.Serializable;

/**
 * One choice in an {@link OrderAheadMenuOptionGroup}, such as a dressing or an extra topping.
 */
public final class OrderAheadMenuOption implements Parcelable, Serializable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<OrderAheadMenuOption> CREATOR =
            new Parcelable.Creator<OrderAheadMenuOption>() {
                @Override
                public OrderAheadMenuOption createFromParcel(final Parcel in) {
                    // Reads id, name and amount in the order writeToParcel writes them, and wraps
                    // the amount in a new MonetaryValue.
                    return new OrderAheadMenuOption(in.readLong(), in.readString(),
                            new MonetaryValue(in.readLong()));
                }

                @Override
                public OrderAheadMenuOption[] newArray(final int size) {
                    return new OrderAheadMenuOption[size];
                }
            };

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The option's id.
     */
    private final long mId;

    /**
     * The option's name.
     */
    private final String mName;

    /**
     * The price the option adds to one item.
     */
    private final MonetaryValue mPriceAmount;

    /**
     * @param id the option's id.
     * @param name the option's name.
     * @param priceAmount the price the option adds to one item.
     */
    public OrderAheadMenuOption(final long id, final String name, final MonetaryValue priceAmount) {
        mId = id;
        mName = name;
        mPriceAmount = priceAmount;
    }

    /**
     * @return the option's id.
     */
    public long getId() {
        // This id is matched against a group's default option ids when an item is priced with its
        // defaults.
        return mId;
    }

    /**
     * @return the option's name.
     */
    public String getName() {
        return mName;
    }

    /**
     * @return the price the option adds to one item.
     */
    public MonetaryValue getPriceAmount() {
        return mPriceAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mId);
        dest.writeString(mName);
        dest.writeLong(mPriceAmount.getAmount());
    }
}
