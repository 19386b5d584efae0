/*
 * Describes how an order is fulfilled: a FulfillmentType, plus an address id for delivery and an
 * optional desired ready time. The constructor stores all three as given. Keeping the address id
 * null for PICKUP and non-null for DELIVERY is left to the caller.
 */
package com.meldelia.levelup.core.model.orderahead;

/**
 * How an order reaches the user: picked up at the location or delivered to an address.
 */
public final class OrderAheadOrderConveyance {

    /**
     * The ways an order can be fulfilled.
     */
    public enum FulfillmentType {
        /**
         * The order is delivered to one of the user's addresses.
         */
        DELIVERY,

        /**
         * The user picks the order up at the location.
         */
        PICKUP
    }

    /**
     * The id of the user's delivery address, or null for pickup.
     */
    private final Long mDeliveryAddressId;

    /**
     * The way the order is fulfilled.
     */
    private final FulfillmentType mFulfillmentType;

    /**
     * When the user wants the order ready, or null for as soon as possible.
     */
    private final String mDesiredReadyTime;

    /**
     * @param deliveryAddressId the id of the user's delivery address, or null for pickup.
     * @param fulfillmentType the way the order is fulfilled.
     * @param desiredReadyTime when the user wants the order ready (ISO 8601), or null for as soon as
     *        possible.
     */
    public OrderAheadOrderConveyance(final Long deliveryAddressId,
            final FulfillmentType fulfillmentType, final String desiredReadyTime) {
        mDeliveryAddressId = deliveryAddressId;
        mFulfillmentType = fulfillmentType;
        // The ready time is kept as the string passed in and is never parsed here. A malformed
        // value is only noticed by whatever consumes it; null stands for "as soon as possible".
        mDesiredReadyTime = desiredReadyTime;
    }

    /**
     * @return the id of the user's delivery address, or null for pickup.
     */
    public Long getDeliveryAddressId() {
        return mDeliveryAddressId;
    }

    /**
     * @return the way the order is fulfilled.
     */
    public FulfillmentType getFulfillmentType() {
        return mFulfillmentType;
    }

    /**
     * @return when the user wants the order ready, or null for as soon as possible.
     */
    public String getDesiredReadyTime() {
        return mDesiredReadyTime;
    }
}
