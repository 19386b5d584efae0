/*
 * Reads a location from its wrapped JSON. Only id and merchant_id are required; every other field
 * falls back to a default: null for strings and categories, NaN for coordinates and false for
 * shown. All values are read before the Location is built, so a missing required field throws
 * before any object exists.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meldelia.levelup.core.model.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads {@link Location}s: {@code {"location": {"id": 1, "merchant_id": 2, "name": ...}}}.
 */
public final class LocationJsonFactory extends AbstractJsonModelFactory<Location> {

    /**
     * Create the factory.
     */
    public LocationJsonFactory() {
        super("location");
    }

    @Override
    protected Location createFrom(final JsonObject object) {
        List<String> categories = null;

        // Categories stay null when the key is missing or null but become an empty list for [], so
        // readers can tell "not sent" apart from "none".
        if (null != getOptional(object, "categories")) {
            categories = new ArrayList<String>();

            for (final JsonElement category : getOptionalArray(object, "categories")) {
                categories.add(category.getAsString());
            }
        }

        // Only a present value is read, so a missing or null shown field means false.
        final JsonElement shown = getOptional(object, "shown");

        return new Location(categories, getOptionalString(object, "delivery_menu_url"),
                getOptionalString(object, "extended_address"), getOptionalString(object, "hours"),
                getRequired(object, "id").getAsLong(), getCoordinate(object, "latitude"),
                getOptionalString(object, "locality"), getCoordinate(object, "longitude"),
                getRequired(object, "merchant_id").getAsLong(),
                getOptionalString(object, "merchant_name"), getOptionalString(object, "name"),
                getOptionalString(object, "phone"), getOptionalString(object, "pickup_menu_url"),
                getOptionalString(object, "postal_code"), getOptionalString(object, "region"),
                null != shown && shown.getAsBoolean(),
                getOptionalString(object, "street_address"));
    }

    /**
     * Read a coordinate that may be unknown.
     *
     * @param object the location object.
     * @param key the coordinate's key.
     * @return the coordinate in degrees, or {@link Double#NaN} if it is missing or null.
     */
    private static double getCoordinate(final JsonObject object, final String key) {
        // NaN rather than 0 keeps an unknown coordinate apart from a real 0 degrees. Test it with
        // Double.isNaN, because NaN never equals itself.
        final JsonElement value = getOptional(object, key);

        return null == value ? Double.NaN : value.getAsDouble();
    }
}
