/*
 * Base for HTTP requests: it holds the method, the URL string and an optional JSON body, and
 * supplies default headers. Parcelling writes the method name, the URL and the body. The Parcel
 * constructor reads them back in that order, so subclasses must call super.writeToParcel first and
 * super(in) first, and then handle their own fields.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * An HTTP request: its method, URL and body. Parcelable, so callbacks that hold one survive a
 * configuration change.
 */
public abstract class AbstractRequest implements Parcelable {

    /**
     * The HTTP method.
     */
    private final HttpMethod mMethod;

    /**
     * The full URL.
     */
    private final String mUrl;

    /**
     * The JSON body, or null.
     */
    private final String mBody;

    /**
     * @param method the HTTP method.
     * @param url the full URL.
     * @param body the JSON body, or null.
     */
    protected AbstractRequest(final HttpMethod method, final String url, final String body) {
        mMethod = method;
        mUrl = url;
        mBody = body;
    }

    /**
     * @param in the parcel written by {@link #writeToParcel}.
     */
    protected AbstractRequest(final Parcel in) {
        // valueOf throws IllegalArgumentException for a name that is not an HttpMethod. The three
        // reads match the write order in writeToParcel.
        mMethod = HttpMethod.valueOf(in.readString());
        mUrl = in.readString();
        mBody = in.readString();
    }

    /**
     * @return the HTTP method.
     */
    public final HttpMethod getMethod() {
        return mMethod;
    }

    /**
     * @return the full URL.
     */
    public final URL getUrl() {
        try {
            // The URL is parsed on every call. A malformed string is not caught at construction
            // but fails here as IllegalStateException.
            return new URL(mUrl);
        } catch (final MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the JSON body, or null.
     */
    public final String getBody() {
        return mBody;
    }

    /**
     * @param context a context.
     * @return the headers to send.
     */
    public Map<String, String> getRequestHeaders(final Context context) {
        // A new map is built on each call, so subclasses can add headers to it without affecting
        // later calls.
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");

        // Content-Type is only sent when there is a body. A GET without a body sends only Accept.
        if (null != mBody) {
            headers.put("Content-Type", "application/json; charset=utf-8");
        }

        return headers;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Subclasses append their fields after these three. The Parcel constructor must read in
        // this same order.
        out.writeString(mMethod.name());
        out.writeString(mUrl);
        out.writeString(mBody);
    }
}
