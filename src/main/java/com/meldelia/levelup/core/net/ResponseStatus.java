/*
 * Sorts an HTTP status code into the app's coarse outcomes; ERROR_NETWORK and ERROR_PARSING never
 * come from fromHttpCode, and RequestExecutor sets ERROR_NETWORK itself when a request throws
 * IOException.
 */
package com.meldelia.levelup.core.net;

import java.net.HttpURLConnection;

/**
 * The outcome of a request, from its HTTP status or from what went wrong around it.
 */
public enum ResponseStatus {
    /** A 2xx answer other than 202. */
    OK,
    /** 202: the server accepted the request but its result is not ready yet. */
    PROCESSING,
    /** The server could not be reached. */
    ERROR_NETWORK,
    /** The answer could not be parsed. */
    ERROR_PARSING,
    /** Any other failure, e.g. a 4xx or 5xx answer. */
    ERROR_UNKNOWN;

    /**
     * Map an HTTP status code to a response status.
     *
     * @param httpCode the HTTP status code.
     * @return the matching status.
     */
    public static ResponseStatus fromHttpCode(final int httpCode) {
        final ResponseStatus status;

        // 202 is tested first because it also lies in the 200 to 299 range that would make it OK.
        if (HttpURLConnection.HTTP_ACCEPTED == httpCode) {
            status = PROCESSING;
        } else if (httpCode >= HttpURLConnection.HTTP_OK
                && httpCode < HttpURLConnection.HTTP_MULT_CHOICE) {
            status = OK;
        } else {
            // Everything else, for example 301, 404, 500 or -1, is ERROR_UNKNOWN.
            status = ERROR_UNKNOWN;
        }

        return status;
    }
}
