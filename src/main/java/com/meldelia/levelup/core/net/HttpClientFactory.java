/*
 * Opens HttpURLConnections for request URLs with fixed connect and read timeouts and caching
 * turned off. It returns the connection unconnected; the caller sets the method, headers and body
 * and then connects.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the HTTP connections requests are sent over.
 */
public final class HttpClientFactory {

    /**
     * Connect and read timeout, in milliseconds.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    /**
     * @param context a context.
     */
    public HttpClientFactory(final Context context) {
        // Opening a connection needs nothing from the context.
    }

    /**
     * @param url the URL to connect to.
     * @return a new, unconnected connection with the timeouts set.
     * @throws IOException if the connection cannot be opened.
     */
    public HttpURLConnection open(final URL url) throws IOException {
        // The cast assumes an http or https URL. Another scheme yields a connection that is not an
        // HttpURLConnection and throws ClassCastException.
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // 30000 ms gives 30 seconds for connecting and, separately, 30 seconds for each wait while
        // reading.
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setUseCaches(false);
        return connection;
    }
}
