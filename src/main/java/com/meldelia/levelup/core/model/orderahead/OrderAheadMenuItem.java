/*
 * Holds one menu item, made of an id, a name, an optional description and image URL, a base price
 * and option groups, and can price the item with its default choices. The item is parcelled field
 * by field: the price goes in as its bare amount and the option groups as a nested typed list, and
 * the CREATOR rebuilds the item in the same order. The fields are final and set once, but the
 * option group list is shared with the caller.
 */
package com.meldelia.levelup.core.model.orderahead;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.MonetaryValue;

import java.util.List;

/**
 * An item on an order ahead menu.
 */
public final class OrderAheadMenuItem implements Parcelable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<OrderAheadMenuItem> CREATOR =
            new Parcelable.Creator<OrderAheadMenuItem>() {
                @Override
                public OrderAheadMenuItem createFromParcel(final Parcel in) {
                    // Arguments follow the write order of id, name, description, image URL, price
                    // amount and option groups; description and image URL may come back null
                    // because writeString and readString carry null.
                    return new OrderAheadMenuItem(in.readLong(), in.readString(), in.readString(),
                            in.readString(), new MonetaryValue(in.readLong()),
                            in.createTypedArrayList(OrderAheadMenuOptionGroup.CREATOR));
                }

                @Override
                public OrderAheadMenuItem[] newArray(final int size) {
                    return new OrderAheadMenuItem[size];
                }
            };

    /**
     * The item's id.
     */
    private final long mId;

    /**
     * The item's name.
     */
    private final String mName;

    /**
     * The item's description; may be null.
     */
    private final String mDescription;

    /**
     * The URL of the item's image, or null if it has none.
     */
    private final String mImageUrl;

    /**
     * The price of one item without options.
     */
    private final MonetaryValue mPriceAmount;

    /**
     * The item's option groups, in display order.
     */
    private final List<OrderAheadMenuOptionGroup> mOptionGroups;

    /**
     * @param id the item's id.
     * @param name the item's name.
     * @param description the item's description; may be null.
     * @param imageUrl the URL of the item's image, or null if it has none.
     * @param priceAmount the price of one item without options.
     * @param optionGroups the item's option groups, in display order.
     */
    public OrderAheadMenuItem(final long id, final String name, final String description,
            final String imageUrl, final MonetaryValue priceAmount,
            final List<OrderAheadMenuOptionGroup> optionGroups) {
        mId = id;
        mName = name;
        mDescription = description;
        mImageUrl = imageUrl;
        mPriceAmount = priceAmount;
        mOptionGroups = optionGroups;
    }

    /**
     * @return the item's id.
     */
    public long getId() {
        return mId;
    }

    /**
     * @return the item's name.
     */
    public String getName() {
        return mName;
    }

    /**
     * @return the item's description; may be null.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * @return the URL of the item's image, or null if it has none.
     */
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * @return the price of one item without options.
     */
    public MonetaryValue getPriceAmount() {
        return mPriceAmount;
    }

    /**
     * @return the item's option groups, in display order.
     */
    public List<OrderAheadMenuOptionGroup> getOptionGroups() {
        return mOptionGroups;
    }

    /**
     * Get the price of one item with its default options, which is what it costs unless the user
     * changes the options.
     *
     * @return the price plus the prices of every group's default options.
     */
    public MonetaryValue getPriceWithDefaultsAmount() {
        // Take a base price of 500 and a group whose options 10 and 11 cost 50 and 75, with
        // default ids [10]: the result is 550. The loop walks each group's options and checks them
        // against the defaults, so an option counts once per group even if its id appears twice
        // among the defaults, and a default id that names no option of the group adds nothing.
        long amount = mPriceAmount.getAmount();

        for (final OrderAheadMenuOptionGroup group : mOptionGroups) {
            for (final OrderAheadMenuOption option : group.getOptions()) {
                if (group.getDefaultOptionIds().contains(option.getId())) {
                    amount += option.getPriceAmount().getAmount();
                }
            }
        }

        return new MonetaryValue(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mId);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeString(mImageUrl);
        // Only the amount is written, and the CREATOR wraps it in a new MonetaryValue, so the
        // price must not be null here.
        dest.writeLong(mPriceAmount.getAmount());
        dest.writeTypedList(mOptionGroups);
    }
}
