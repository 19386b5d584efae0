/*
 * Reads an order ahead menu from JSON wrapped in "menu". It walks the tree of menu, categories,
 * items, option groups and options with one method per level, and each method hands the inner
 * objects to the next. Arrays at every level may be missing and then give empty lists, but the
 * names, ids and prices that the models need are required, so one missing field anywhere fails the
 * whole menu. Prices are whole cents held as longs in MonetaryValue, and lists keep the JSON
 * order, which the models treat as display order.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenu;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuCategory;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuOption;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuOptionGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads {@link OrderAheadMenu}s; prices are in cents.
 */
public final class OrderAheadMenuJsonFactory extends AbstractJsonModelFactory<OrderAheadMenu> {

    /**
     * Create the factory.
     */
    public OrderAheadMenuJsonFactory() {
        super("menu");
    }

    @Override
    protected OrderAheadMenu createFrom(final JsonObject object) {
        final List<OrderAheadMenuCategory> categories = new ArrayList<OrderAheadMenuCategory>();

        for (final JsonElement category : getOptionalArray(object, "categories")) {
            // Each element must be an object; anything else makes getAsJsonObject throw
            // IllegalStateException, which from rewraps as JsonParseException.
            categories.add(createCategory(category.getAsJsonObject()));
        }

        return new OrderAheadMenu(categories);
    }

    /**
     * @param object a category object.
     * @return the category.
     */
    private static OrderAheadMenuCategory createCategory(final JsonObject object) {
        final List<OrderAheadMenuItem> items = new ArrayList<OrderAheadMenuItem>();

        for (final JsonElement item : getOptionalArray(object, "items")) {
            items.add(createItem(item.getAsJsonObject()));
        }

        return new OrderAheadMenuCategory(getRequired(object, "name").getAsString(), items);
    }

    /**
     * @param object an item object.
     * @return the item.
     */
    private static OrderAheadMenuItem createItem(final JsonObject object) {
        final List<OrderAheadMenuOptionGroup> groups = new ArrayList<OrderAheadMenuOptionGroup>();

        for (final JsonElement group : getOptionalArray(object, "option_groups")) {
            groups.add(createOptionGroup(group.getAsJsonObject()));
        }

        // price_amount is the base price of one item, and option prices are added on top of it, as
        // getPriceWithDefaultsAmount does.
        return new OrderAheadMenuItem(getRequired(object, "id").getAsLong(),
                getRequired(object, "name").getAsString(),
                getOptionalString(object, "description"), getOptionalString(object, "image_url"),
                new MonetaryValue(getRequired(object, "price_amount").getAsLong()), groups);
    }

    /**
     * @param object an option group object.
     * @return the option group.
     */
    private static OrderAheadMenuOptionGroup createOptionGroup(final JsonObject object) {
        final List<OrderAheadMenuOption> options = new ArrayList<OrderAheadMenuOption>();

        for (final JsonElement option : getOptionalArray(object, "options")) {
            final JsonObject optionObject = option.getAsJsonObject();
            options.add(new OrderAheadMenuOption(getRequired(optionObject, "id").getAsLong(),
                    getRequired(optionObject, "name").getAsString(),
                    new MonetaryValue(getRequired(optionObject, "price_amount").getAsLong())));
        }

        // minimum_choices defaults to 0 when absent, but a missing maximum_choices stays null
        // rather than 0, so an absent value stays distinct from a sent 0.
        final JsonElement minimumChoices = getOptional(object, "minimum_choices");
        final JsonElement maximumChoices = getOptional(object, "maximum_choices");

        // default_option_ids may be missing and then gives an empty list; the ids are not checked
        // against the group's options here.
        return new OrderAheadMenuOptionGroup(getRequired(object, "id").getAsLong(),
                getOptionalString(object, "name"),
                null == minimumChoices ? 0L : minimumChoices.getAsLong(),
                null == maximumChoices ? null : Long.valueOf(maximumChoices.getAsLong()),
                toLongList(getOptionalArray(object, "default_option_ids")), options);
    }
}
