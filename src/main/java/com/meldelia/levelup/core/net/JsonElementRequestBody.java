/*
 * Turns a Gson JsonElement into the JSON text a request sends as its body, and returns that text
 * from toString.
 */
package com.meldelia.levelup.core.net;

import com.google.gson.JsonElement;

/**
 * A JSON request body.
 */
public final class JsonElementRequestBody {

    /**
     * The serialized JSON.
     */
    private final String mJson;

    /**
     * @param element the JSON to send.
     */
    public JsonElementRequestBody(final JsonElement element) {
        // The element is serialized once, here. Later changes to the element are not sent.
        mJson = element.toString();
    }

    /**
     * @return the JSON text to send.
     */
    @Override
    public String toString() {
        return mJson;
    }
}
