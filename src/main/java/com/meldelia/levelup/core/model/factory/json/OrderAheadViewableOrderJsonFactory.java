/*
 * Reads the five amounts of a submitted order from JSON wrapped in "order", each as a whole number
 * of cents.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.google.gson.JsonObject;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadViewableOrder;

/**
 * Reads the amounts of a submitted order, in cents.
 */
public final class OrderAheadViewableOrderJsonFactory
        extends AbstractJsonModelFactory<OrderAheadViewableOrder> {

    /**
     * Create the factory.
     */
    public OrderAheadViewableOrderJsonFactory() {
        super("order");
    }

    @Override
    protected OrderAheadViewableOrder createFrom(final JsonObject object) {
        // Every amount is required with no default of zero, so a reply missing even tip_amount
        // fails with JsonParseException.
        return new OrderAheadViewableOrder(getAmount(object, "spend_amount"),
                getAmount(object, "discount_amount"), getAmount(object, "tax_amount"),
                getAmount(object, "tip_amount"), getAmount(object, "total_amount"));
    }

    /**
     * @param object the order object.
     * @param key the amount's key.
     * @return the amount.
     */
    private static MonetaryValue getAmount(final JsonObject object, final String key) {
        // A non-numeric value makes getAsLong fail, and from rewraps that error.
        return new MonetaryValue(getRequired(object, key).getAsLong());
    }
}
