/*
 * Checks the JSON factories on hand-written web service payloads. The cases are a menu with option
 * rules, a location with null and missing fields, and an order serialized for a request. Malformed
 * or mistyped input must throw JsonParseException. JSON is written with single quotes and
 * converted by the json helper before parsing, and the tests run under Robolectric.
 */
package com.meldelia.levelup.core.model.factory.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrder;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderConveyance;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The JSON factories read the web service's wrapped objects and reject anything else.
 */
@RunWith(RobolectricTestRunner.class)
public final class JsonFactoriesTest {

    /**
     * @param json JSON written with single quotes.
     * @return the JSON with double quotes.
     */
    private static String json(final String json) {
        // Any apostrophe inside a value would also become a double quote, so the test strings
        // contain none.
        return json.replace('\'', '"');
    }

    @Test
    public void menu_readsItemsAndOptionRules() {
        // The payload wraps one category with one item. Dressing requires exactly one choice with
        // option 11 as its default, while Extras has a null maximum and no default_option_ids key
        // at all.
        final OrderAheadMenuItem item = new OrderAheadMenuJsonFactory().from(json("{'menu':{'categories':"
                + "[{'name':'Salads','items':[{'id':100,'name':'Kale Caesar','price_amount':850,"
                + "'option_groups':[{'id':1,'name':'Dressing','minimum_choices':1,'maximum_choices':1,"
                + "'default_option_ids':[11],'options':[{'id':10,'name':'Ranch','price_amount':0},"
                + "{'id':11,'name':'Caesar','price_amount':75}]},{'id':2,'name':'Extras',"
                + "'minimum_choices':0,'maximum_choices':null,'options':[{'id':20,'name':'Chicken',"
                + "'price_amount':200}]}]}]}]}}")).getCategories().get(0).getItems().get(0);

        assertEquals(850L, item.getPriceAmount().getAmount());
        // Only the default option's price is added.
        assertEquals(925L, item.getPriceWithDefaultsAmount().getAmount());
        // A null maximum means no limit.
        assertNull(item.getOptionGroups().get(1).getMaximumChoices());
        // The absent default_option_ids key reads as an empty list, not null.
        assertTrue(item.getOptionGroups().get(1).getDefaultOptionIds().isEmpty());
    }

    @Test
    public void location_unknownCoordinatesAndMissingMenuAreKept() throws Exception {
        // This factory takes an org.json JSONObject, while the others take a string. Latitude is
        // null and longitude is absent, and both read as NaN; the absent delivery menu URL reads
        // as null.
        final Location location = new LocationJsonFactory().from(new JSONObject(json("{'location':"
                + "{'id':10153,'merchant_id':42,'name':'Downtown','street_address':'12 Elm St',"
                + "'latitude':null,'pickup_menu_url':'http://127.0.0.1/menu/7'}}")));

        assertEquals("http://127.0.0.1/menu/7", location.getPickupMenuUrl());
        assertNull(location.getDeliveryMenuUrl());
        assertTrue(Double.isNaN(location.getLatitude()));
        assertTrue(Double.isNaN(location.getLongitude()));
    }

    @Test
    public void order_isSentWithLowercaseFulfillmentAndNoUnsetTip() {
        // One pickup order at location 10153 with item 100, option 11 and quantity 2; the
        // remaining fields are null.
        final OrderAheadOrder order = new OrderAheadOrder(new OrderAheadOrderConveyance(null,
                OrderAheadOrderConveyance.FulfillmentType.PICKUP, null),
                Collections.singletonList(new OrderAheadOrderItem(100L, Arrays.asList(11L), 2, null)),
                10153L, null, null);
        // The serializer's output is parsed back with Gson so that fields can be checked by name
        // under the order wrapper.
        final JsonObject body = JsonParser.parseString(new OrderAheadOrderJsonFactory()
                .toRequestSerializer(order).toString()).getAsJsonObject().getAsJsonObject("order");

        assertEquals(10153L, body.get("location_id").getAsLong());
        assertEquals("pickup", body.getAsJsonObject("conveyance").get("fulfillment_type").getAsString());
        final JsonObject item = body.getAsJsonArray("items").get(0).getAsJsonObject();
        // Comparing the whole string pins the key order and shows that the item's null argument
        // adds no key.
        assertEquals(json("{'menu_item_id':100,'quantity':2,'option_ids':[11]}"), item.toString());
        assertFalse(body.has("tip_amount"));
    }

    @Test
    public void errors_throwJsonParseException() {
        final OrderAheadViewableOrderJsonFactory factory = new OrderAheadViewableOrderJsonFactory();
        // Malformed, another type's wrapper, a missing amount, and an amount of the wrong type.
        for (final String bad : Arrays.asList("{'order':", "{'menu':{}}", "{'order':{'spend_amount':1}}",
                "{'order':{'spend_amount':{},'discount_amount':0,'tax_amount':0,'tip_amount':0,"
                        + "'total_amount':0}}")) {
            // The bad input is the assertion message, so a failure names the case.
            assertThrows(bad, JsonParseException.class, () -> factory.from(json(bad)));
        }
        // fromList given a single wrapped location instead of a list must throw as well.
        assertThrows(JsonParseException.class,
                () -> new LocationJsonFactory().fromList(json("{'location':{'id':1,'merchant_id':2}}")));
    }
}
