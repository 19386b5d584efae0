/*
 * Reads the reply to an order submission, whose only field is the required order_url.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.google.gson.JsonObject;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderStatus;

/**
 * Reads the answer to an order submission: {@code {"order": {"order_url": "..."}}}.
 */
public final class OrderAheadOrderStatusJsonFactory
        extends AbstractJsonModelFactory<OrderAheadOrderStatus> {

    /**
     * Create the factory.
     */
    public OrderAheadOrderStatusJsonFactory() {
        // Shares the "order" key with the viewable order reader; each factory pulls different
        // required fields from the same wrapper.
        super("order");
    }

    @Override
    protected OrderAheadOrderStatus createFrom(final JsonObject object) {
        return new OrderAheadOrderStatus(getRequired(object, "order_url").getAsString());
    }
}
