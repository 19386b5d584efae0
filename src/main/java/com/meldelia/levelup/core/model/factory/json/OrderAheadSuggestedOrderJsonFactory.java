/*
 * Reads a suggested order and builds its items as the same OrderAheadOrderItem type the order
 * writer sends, using matching keys. The total in cents is required. A missing description becomes
 * null, and missing items give an order with no items.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadSuggestedOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads suggested orders.
 */
public final class OrderAheadSuggestedOrderJsonFactory
        extends AbstractJsonModelFactory<OrderAheadSuggestedOrder> {

    /**
     * Create the factory.
     */
    public OrderAheadSuggestedOrderJsonFactory() {
        super("suggested_order");
    }

    @Override
    protected OrderAheadSuggestedOrder createFrom(final JsonObject object) {
        final List<OrderAheadOrderItem> items = new ArrayList<OrderAheadOrderItem>();

        for (final JsonElement item : getOptionalArray(object, "items")) {
            final JsonObject itemObject = item.getAsJsonObject();
            // menu_item_id and the int quantity are required for each item, and one item lacking
            // either fails the whole suggestion; option_ids may be missing and then give an empty
            // list.
            items.add(new OrderAheadOrderItem(getRequired(itemObject, "menu_item_id").getAsLong(),
                    toLongList(getOptionalArray(itemObject, "option_ids")),
                    getRequired(itemObject, "quantity").getAsInt(),
                    getOptionalString(itemObject, "special_instructions")));
        }

        return new OrderAheadSuggestedOrder(getOptionalString(object, "description"),
                new MonetaryValue(getRequired(object, "total_amount").getAsLong()), items);
    }
}
