/*
 * Gathers what an order needs for submission: how it reaches the user, the items, the location id,
 * optional instructions and an optional tip. The values are stored as given and only read back
 * through getters; the class has no parcel or serialization support. The item list is kept by
 * reference, so changes to the caller's list show through getItems.
 */
package com.meldelia.levelup.core.model.orderahead;

import com.meldelia.levelup.core.model.MonetaryValue;

import java.util.List;

/**
 * An order to submit: the cart's items for a location and how the order reaches the user.
 */
public final class OrderAheadOrder {

    /**
     * How the order reaches the user.
     */
    private final OrderAheadOrderConveyance mConveyance;

    /**
     * The ordered items.
     */
    private final List<OrderAheadOrderItem> mItems;

    /**
     * The id of the location the order is placed at.
     */
    private final long mLocationId;

    /**
     * Special instructions for the whole order; may be null.
     */
    private final String mSpecialInstructions;

    /**
     * The tip, or null for none.
     */
    private final MonetaryValue mTipAmount;

    /**
     * @param conveyance how the order reaches the user.
     * @param items the ordered items.
     * @param locationId the id of the location the order is placed at.
     * @param specialInstructions special instructions for the whole order; may be null.
     * @param tipAmount the tip, or null for none.
     */
    public OrderAheadOrder(final OrderAheadOrderConveyance conveyance,
            final List<OrderAheadOrderItem> items, final long locationId,
            final String specialInstructions, final MonetaryValue tipAmount) {
        mConveyance = conveyance;
        // The list is not copied. Items added to or removed from the passed list after
        // construction are part of this order.
        mItems = items;
        mLocationId = locationId;
        mSpecialInstructions = specialInstructions;
        // A null tip means no tip. Code that reads getTipAmount must check for null before using
        // the amount.
        mTipAmount = tipAmount;
    }

    /**
     * @return how the order reaches the user.
     */
    public OrderAheadOrderConveyance getConveyance() {
        return mConveyance;
    }

    /**
     * @return the ordered items.
     */
    public List<OrderAheadOrderItem> getItems() {
        return mItems;
    }

    /**
     * @return the id of the location the order is placed at.
     */
    public long getLocationId() {
        return mLocationId;
    }

    /**
     * @return special instructions for the whole order; may be null.
     */
    public String getSpecialInstructions() {
        return mSpecialInstructions;
    }

    /**
     * @return the tip, or null for none.
     */
    public MonetaryValue getTipAmount() {
        return mTipAmount;
    }
}
