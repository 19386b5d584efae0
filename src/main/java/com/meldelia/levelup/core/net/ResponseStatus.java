package com.meldelia.levelup.core.net;

/**
 * The outcome of a request, from its HTTP status or from what went wrong around it.
 */
public enum ResponseStatus {
    /** A 2xx answer other than 202. */
    OK,
    /** 202: the server accepted the request but its result is not ready yet. */
    PROCESSING,
    /** A 4xx answer other than 401 and 404, e.g. 422 for an invalid object. */
    ERROR_BAD_REQUEST,
    /** 401: the request needs a signed-in user's access token. */
    ERROR_LOGIN_REQUIRED,
    /** 404: the resource does not exist. */
    ERROR_NOT_FOUND,
    /** A 5xx answer. */
    ERROR_SERVER,
    /** The server could not be reached. */
    ERROR_NETWORK,
    /** The answer could not be parsed. */
    ERROR_PARSING,
    /** Any other failure. */
    ERROR_UNKNOWN;

    /**
     * Map an HTTP status code to a response status.
     *
     * @param httpCode the HTTP status code.
     * @return the matching status.
     */
    public static ResponseStatus fromHttpCode(final int httpCode) {
        final ResponseStatus status;

        if (202 == httpCode) {
            status = PROCESSING;
        } else if (httpCode >= 200 && httpCode < 300) {
            status = OK;
        } else if (401 == httpCode) {
            status = ERROR_LOGIN_REQUIRED;
        } else if (404 == httpCode) {
            status = ERROR_NOT_FOUND;
        } else if (httpCode >= 400 && httpCode < 500) {
            status = ERROR_BAD_REQUEST;
        } else if (httpCode >= 500 && httpCode < 600) {
            status = ERROR_SERVER;
        } else {
            status = ERROR_UNKNOWN;
        }

        return status;
    }
}
