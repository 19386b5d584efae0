package com.meldelia.levelup.core.net;

/**
 * The HTTP methods a request can use.
 */
public enum HttpMethod {
    /** Fetch a resource. */
    GET,
    /** Create a resource. */
    POST
}
