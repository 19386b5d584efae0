/*
 * Holds an API response: its status, body and read-only headers, plus the error codes parsed from
 * an error body. Errors are parsed once, in the main constructor, and only when the status is
 * neither OK nor PROCESSING. A body that is not a JSON array of objects yields an empty list. The
 * wrapping constructor changes only the status and reuses the already-parsed body, errors and
 * headers.
 */
package com.meldelia.levelup.core.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.meldelia.levelup.core.model.Error;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A response of the web API: its status, body, the errors of an error body and the headers.
 */
public final class LevelUpResponse {

    /**
     * The outcome.
     */
    public final ResponseStatus status;

    /**
     * The body, or null when there is none.
     */
    public final String body;

    /**
     * The errors the server listed in an error body; empty when there are none.
     */
    public final List<Error> errors;

    /**
     * The response headers by lower-case name; for a repeated header, its last value.
     */
    public final Map<String, String> headers;

    /**
     * @param status the outcome.
     * @param body the body, or null.
     * @param headers the response headers by lower-case name.
     */
    public LevelUpResponse(final ResponseStatus status, final String body,
            final Map<String, String> headers) {
        this.status = status;
        this.body = body;
        // unmodifiableMap wraps the given map without copying it, and a null map throws
        // NullPointerException.
        this.headers = Collections.unmodifiableMap(headers);
        // Errors are derived once from the status and body and never recomputed.
        errors = parseErrors(status, body);
    }

    /**
     * Wrap a response under a new status, keeping its body, errors and headers.
     *
     * @param status the new status.
     * @param response the response to wrap.
     */
    public LevelUpResponse(final ResponseStatus status, final LevelUpResponse response) {
        // The errors parsed under the original status are kept even if the new status is OK, so
        // hasErrors can still return true.
        this.status = status;
        body = response.body;
        errors = response.errors;
        headers = response.headers;
    }

    /**
     * @return true if the server listed errors.
     */
    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /**
     * Read the errors of an error body: {@code [{"error": {"code": "...", "message": "..."}}]}.
     *
     * @param status the outcome.
     * @param body the body, or null.
     * @return the errors, empty for a success or a body of another form.
     */
    private static List<Error> parseErrors(final ResponseStatus status, final String body) {
        final List<Error> errors = new ArrayList<Error>();

        // Success statuses and a null body skip parsing and give an empty list.
        if (ResponseStatus.OK != status && ResponseStatus.PROCESSING != status && null != body) {
            try {
                // Malformed JSON throws a JsonParseException subclass, which the catch below
                // handles.
                final JsonElement root = JsonParser.parseString(body);

                if (root.isJsonArray()) {
                    for (final JsonElement element : root.getAsJsonArray()) {
                        // An array element that is not an object throws IllegalStateException,
                        // which empties the whole result. For example, [{"error":{"code":"a"}}, 5]
                        // returns no errors.
                        final JsonObject error =
                                element.getAsJsonObject().getAsJsonObject("error");

                        if (null != error) {
                            // Only the code is kept; the message is not read. An entry without a
                            // code still adds an Error, with a null code.
                            errors.add(new Error(getString(error, "code")));
                        }
                    }
                }
            } catch (final JsonParseException | IllegalStateException e) {
                // Not an error list (e.g. an HTML error page): no errors to report.
                errors.clear();
            }
        }

        // Returned read-only, so callers cannot add to or remove from the list.
        return Collections.unmodifiableList(errors);
    }

    /**
     * @param object a JSON object.
     * @param name a member name.
     * @return the member as a string, or null when absent or null.
     */
    private static String getString(final JsonObject object, final String name) {
        final JsonElement element = object.get(name);
        // A missing or JSON-null member becomes null rather than throwing.
        return null == element || element.isJsonNull() ? null : element.getAsString();
    }
}
