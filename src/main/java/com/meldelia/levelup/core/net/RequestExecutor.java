/*
 * Sends one AbstractRequest synchronously and turns the reply into a LevelUpResponse. getInstance
 * keeps one executor per application context. execute opens a connection through that executor's
 * HttpClientFactory, sets the method and headers, writes any UTF-8 body, then reads the status,
 * body and headers. Every IOException becomes an ERROR_NETWORK response, and the connection is
 * disconnected before execute returns.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends requests over {@link HttpURLConnection}, blocking; use it off the main thread.
 */
public final class RequestExecutor {

    /**
     * The one executor of the application.
     */
    private static RequestExecutor sInstance;

    /**
     * The application context.
     */
    private final Context mContext;

    /**
     * Opens the connections.
     */
    private final HttpClientFactory mHttpClientFactory;

    /**
     * @param context the application context.
     */
    private RequestExecutor(final Context context) {
        mContext = context;
        mHttpClientFactory = new HttpClientFactory(context);
    }

    /**
     * @param context a context.
     * @return the executor of the application.
     */
    public static synchronized RequestExecutor getInstance(final Context context) {
        final Context appContext = context.getApplicationContext();

        // Compared by identity; a different application context replaces the executor and, with
        // it, its HttpClientFactory.
        if (null == sInstance || sInstance.mContext != appContext) {
            sInstance = new RequestExecutor(appContext);
        }

        return sInstance;
    }

    /**
     * Send a request and read its response.
     *
     * @param request the request.
     * @return the response; {@link ResponseStatus#ERROR_NETWORK} when the server cannot be reached.
     */
    public LevelUpResponse execute(final AbstractRequest request) {
        LevelUpResponse response;
        HttpURLConnection connection = null;

        try {
            connection = mHttpClientFactory.open(request.getUrl());
            // The method and headers must be set before getOutputStream or getResponseCode
            // connects.
            connection.setRequestMethod(request.getMethod().name());

            for (final Map.Entry<String, String> header : request.getRequestHeaders(mContext)
                    .entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }

            final String body = request.getBody();

            if (null != body) {
                connection.setDoOutput(true);
                final OutputStream out = connection.getOutputStream();

                try {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                } finally {
                    // Closed in finally even when write fails; that IOException still reaches the
                    // outer catch.
                    out.close();
                }
            }

            final int code = connection.getResponseCode();
            // getInputStream throws for a 4xx or 5xx status, so those statuses read the error
            // stream instead; otherwise a 404 would become ERROR_NETWORK rather than ERROR_UNKNOWN
            // with its body.
            final InputStream in =
                    code >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream()
                            : connection.getInputStream();
            final String responseBody = readBody(in);

            // An empty body becomes null; for example, an empty 204 gives OK with a null body.
            response = new LevelUpResponse(ResponseStatus.fromHttpCode(code),
                    responseBody.isEmpty() ? null : responseBody, readHeaders(connection));
        } catch (final IOException e) {
            response = new LevelUpResponse(ResponseStatus.ERROR_NETWORK, null,
                    new HashMap<String, String>());
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }

        return response;
    }

    /**
     * @param in a body stream, or null.
     * @return the body as UTF-8 text, empty when there is none.
     * @throws IOException if reading fails.
     */
    private static String readBody(final InputStream in) throws IOException {
        // getErrorStream returns null when there is no error body, which reads as an empty string.
        if (null == in) {
            return "";
        }

        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        try {
            final byte[] buffer = new byte[8192];
            int count;

            while (-1 != (count = in.read(buffer))) {
                bytes.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }

        // Decoding waits until every byte is collected, so a UTF-8 character split between two
        // chunks still decodes whole.
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * @param connection a connection with a response.
     * @return its headers by lower-case name, the last value of a repeated one.
     */
    private static Map<String, String> readHeaders(final HttpURLConnection connection) {
        final Map<String, String> headers = new HashMap<String, String>();

        for (final Map.Entry<String, List<String>> header : connection.getHeaderFields()
                .entrySet()) {
            // The status line comes under a null key and is skipped; an empty value list is
            // skipped because get(size - 1) would then ask for index -1.
            if (null != header.getKey() && !header.getValue().isEmpty()) {
                // Locale.US keeps the case mapping independent of the device locale; for example,
                // Content-Type with values [a, b] is stored as content-type mapped to b.
                headers.put(header.getKey().toLowerCase(java.util.Locale.US),
                        header.getValue().get(header.getValue().size() - 1));
            }
        }

        return headers;
    }
}
