/*
 * Writes an order ahead order as the wrapped JSON body of a submission. This is the reverse of the
 * readers beside it, so the class does not extend the reader base. The order becomes {"order":
 * {location_id, conveyance, items, ...}}, and the two toJson overloads turn the conveyance and
 * each item into nested objects. Optional values are left out when null instead of being written
 * as JSON null. The item keys match those the suggested order reader expects, so a suggested
 * order's items can be sent back as they are.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrder;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderConveyance;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.core.net.JsonElementRequestBody;

import java.util.Locale;

/**
 * Writes {@link OrderAheadOrder}s for submission, leaving out null values.
 */
public final class OrderAheadOrderJsonFactory {

    /**
     * The key the order is wrapped in.
     */
    private static final String TYPE_KEY = "order";

    /**
     * Build the body of an order submission.
     *
     * @param order the order.
     * @return the request body holding the wrapped order.
     */
    public JsonElementRequestBody toRequestSerializer(final OrderAheadOrder order) {
        final JsonObject object = new JsonObject();
        object.addProperty("location_id", order.getLocationId());
        object.add("conveyance", toJson(order.getConveyance()));

        // items and each item's option_ids are always written, as [] when empty, unlike the
        // optional fields below.
        final JsonArray items = new JsonArray();

        for (final OrderAheadOrderItem item : order.getItems()) {
            items.add(toJson(item));
        }

        object.add("items", items);

        if (null != order.getSpecialInstructions()) {
            object.addProperty("special_instructions", order.getSpecialInstructions());
        }

        if (null != order.getTipAmount()) {
            // The tip goes out as a bare cent count taken from MonetaryValue, not as a nested
            // object.
            object.addProperty("tip_amount", order.getTipAmount().getAmount());
        }

        final JsonObject wrapper = new JsonObject();
        wrapper.add(TYPE_KEY, object);

        return new JsonElementRequestBody(wrapper);
    }

    /**
     * @param conveyance the conveyance.
     * @return its JSON object, with the fulfillment type in lower case.
     */
    private static JsonObject toJson(final OrderAheadOrderConveyance conveyance) {
        final JsonObject object = new JsonObject();
        object.addProperty("fulfillment_type",
                conveyance.getFulfillmentType().name().toLowerCase(Locale.US));

        if (null != conveyance.getDeliveryAddressId()) {
            object.addProperty("delivery_address_id", conveyance.getDeliveryAddressId());
        }

        if (null != conveyance.getDesiredReadyTime()) {
            object.addProperty("desired_ready_time", conveyance.getDesiredReadyTime());
        }

        return object;
    }

    /**
     * @param item the order item.
     * @return its JSON object.
     */
    private static JsonObject toJson(final OrderAheadOrderItem item) {
        final JsonObject object = new JsonObject();
        object.addProperty("menu_item_id", item.getId());
        object.addProperty("quantity", item.getQuantity());

        final JsonArray optionIds = new JsonArray();

        // The loop keeps the item's option ids in their original order.
        for (final Long optionId : item.getOptionIds()) {
            optionIds.add(optionId);
        }

        object.add("option_ids", optionIds);

        if (null != item.getSpecialInstructions()) {
            object.addProperty("special_instructions", item.getSpecialInstructions());
        }

        return object;
    }
}
