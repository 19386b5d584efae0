/*
 * Gives the JSON model readers one shared path: Gson parses the text, each top-level object is
 * unwrapped from the key set at construction, and the inner object goes to the subclass's
 * createFrom. Subclasses read fields through the static getters below, which treat a missing key
 * and an explicit JSON null alike. Every failure leaves as a JsonParseException, whether it comes
 * from malformed text, a wrong wrapper, a missing required field or a value of the wrong JSON
 * type, so callers need to catch only that one unchecked type. An instance holds only its type key
 * and can be shared.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads models from JSON whose top-level objects are wrapped in their type key.
 *
 * @param <T> the model type.
 */
public abstract class AbstractJsonModelFactory<T> {

    /**
     * The key the service wraps an object of this type in.
     */
    private final String mTypeKey;

    /**
     * @param typeKey the key the service wraps an object of this type in.
     */
    protected AbstractJsonModelFactory(final String typeKey) {
        mTypeKey = typeKey;
    }

    /**
     * @return the key the service wraps an object of this type in.
     */
    public final String getTypeKey() {
        return mTypeKey;
    }

    /**
     * Read a model from a wrapped JSON object.
     *
     * @param json the JSON text, for example {@code {"location": {...}}}.
     * @return the model.
     * @throws JsonParseException if the text is not a wrapped object of this type.
     */
    public final T from(final String json) {
        try {
            // Malformed text fails inside parseString with Gson's JsonSyntaxException. That is a
            // JsonParseException, so it passes through the catch below unchanged.
            return createFrom(unwrap(JsonParser.parseString(json)));
        } catch (final IllegalStateException | ClassCastException | UnsupportedOperationException
                | NumberFormatException e) {
            // Gson throws these when a value has another JSON type than the model expects.
            throw new JsonParseException(e);
        }
    }

    /**
     * Read a model from a wrapped JSON object.
     *
     * @param json the JSON object, for example {@code {"location": {...}}}.
     * @return the model.
     * @throws JsonParseException if the object is not a wrapped object of this type.
     */
    public final T from(final JSONObject json) {
        // Goes back through JSON text rather than the org.json tree, so both overloads share one
        // parse and one error path; the cost is serializing the object again.
        return from(json.toString());
    }

    /**
     * Read a list of models from a JSON array of wrapped objects.
     *
     * @param json the JSON text, for example {@code [{"location": {...}}, {"location": {...}}]}.
     * @return the models, in the array's order.
     * @throws JsonParseException if the text is not an array of wrapped objects of this type.
     */
    public final List<T> fromList(final String json) {
        try {
            // For example, [{"location": {...}}, {"location": {...}}] gives two models and []
            // gives an empty list; one bad element fails the whole list.
            final JsonElement element = JsonParser.parseString(json);

            if (!element.isJsonArray()) {
                // JsonParseException is not among the caught types below, so this exception leaves
                // the method as thrown.
                throw new JsonParseException("Expected a JSON array of " + mTypeKey);
            }

            final List<T> models = new ArrayList<T>();

            for (final JsonElement wrapped : element.getAsJsonArray()) {
                models.add(createFrom(unwrap(wrapped)));
            }

            return models;
        } catch (final IllegalStateException | ClassCastException | UnsupportedOperationException
                | NumberFormatException e) {
            throw new JsonParseException(e);
        }
    }

    /**
     * Create the model from an unwrapped object.
     *
     * @param object the object inside the type key.
     * @return the model.
     * @throws JsonParseException if a required field is missing.
     */
    protected abstract T createFrom(JsonObject object);

    /**
     * Get the object inside this type's key.
     *
     * @param wrapped the wrapped object.
     * @return the object inside the type key.
     * @throws JsonParseException if the element is not an object holding an object under the key.
     */
    private JsonObject unwrap(final JsonElement wrapped) {
        // A bare {"id": 1} passed without its wrapper is still an object, so it gets past this
        // check and fails below on the missing type key.
        if (!wrapped.isJsonObject()) {
            throw new JsonParseException("Expected a JSON object wrapped in " + mTypeKey);
        }

        // Any keys other than the type key are ignored.
        final JsonElement object = wrapped.getAsJsonObject().get(mTypeKey);

        if (null == object || !object.isJsonObject()) {
            throw new JsonParseException("Missing object " + mTypeKey);
        }

        return object.getAsJsonObject();
    }

    /**
     * Get a field that must be present.
     *
     * @param object the object.
     * @param key the field's key.
     * @return the field's value.
     * @throws JsonParseException if the field is missing or null.
     */
    protected static JsonElement getRequired(final JsonObject object, final String key) {
        final JsonElement value = object.get(key);

        // An explicit "id": null counts as missing, so callers never get a JsonNull back.
        if (null == value || value.isJsonNull()) {
            throw new JsonParseException("Missing field " + key);
        }

        return value;
    }

    /**
     * Get a field that may be missing.
     *
     * @param object the object.
     * @param key the field's key.
     * @return the field's value, or null if it is missing or null.
     */
    protected static JsonElement getOptional(final JsonObject object, final String key) {
        final JsonElement value = object.get(key);

        if (null == value || value.isJsonNull()) {
            return null;
        }

        return value;
    }

    /**
     * Get a string field that may be missing.
     *
     * @param object the object.
     * @param key the field's key.
     * @return the string, or null if it is missing or null.
     */
    protected static String getOptionalString(final JsonObject object, final String key) {
        final JsonElement value = getOptional(object, key);

        // A number or boolean comes back as its text, so 5 becomes "5"; an object makes
        // getAsString throw, and from rewraps that error.
        return null == value ? null : value.getAsString();
    }

    /**
     * Get an array field that may be missing.
     *
     * @param object the object.
     * @param key the field's key.
     * @return the array, or an empty array if it is missing or null.
     */
    protected static JsonArray getOptionalArray(final JsonObject object, final String key) {
        final JsonElement value = getOptional(object, key);

        // The fresh empty array lets callers loop without a null check. A present value that is
        // not an array makes getAsJsonArray throw IllegalStateException.
        return null == value ? new JsonArray() : value.getAsJsonArray();
    }

    /**
     * Read an array of integers.
     *
     * @param array the array.
     * @return the integers, in order.
     */
    protected static List<Long> toLongList(final JsonArray array) {
        final List<Long> values = new ArrayList<Long>();

        for (final JsonElement value : array) {
            // Each element must be numeric or a numeric string, so [3, "4"] gives [3, 4]; anything
            // else throws, and from rewraps the error.
            values.add(value.getAsLong());
        }

        return values;
    }
}
