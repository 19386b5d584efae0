/*
 * Builds requests to the web API and adds the access token when a retriever is set. One
 * constructor takes a full URI with no body. The other builds the URL from the base URL string
 * resource, the API version, the endpoint and query parameters, and turns the JSON body into a
 * string. The token is read from the cache each time getRequestHeaders is called, not when the
 * request is built. Parcelling writes the base fields and then one flag for whether a retriever is
 * present.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.ui.R;

import java.util.Map;

/**
 * A request to the web API, sent with the signed-in user's access token when it has a token
 * retriever.
 */
public final class LevelUpRequest extends AbstractRequest {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<LevelUpRequest> CREATOR =
            new Parcelable.Creator<LevelUpRequest>() {

                @Override
                public LevelUpRequest createFromParcel(final Parcel in) {
                    return new LevelUpRequest(in);
                }

                @Override
                public LevelUpRequest[] newArray(final int size) {
                    return new LevelUpRequest[size];
                }
            };

    /**
     * Reads the access token, or null to send none.
     */
    private final AccessTokenCacheRetriever mAccessTokenRetriever;

    /**
     * A request for a full URI, e.g. a URL the API handed out.
     *
     * @param context a context.
     * @param method the HTTP method.
     * @param uri the full URI.
     * @param accessTokenRetriever reads the access token to send, or null to send none.
     */
    public LevelUpRequest(final Context context, final HttpMethod method, final Uri uri,
            final AccessTokenCacheRetriever accessTokenRetriever) {
        // The context is not used by this constructor. Requests built this way have no body, so
        // they get no Content-Type header.
        super(method, uri.toString(), null);
        mAccessTokenRetriever = accessTokenRetriever;
    }

    /**
     * A request for an endpoint of the API at the base URL setting
     * ({@code R.string.levelup_api_base_url}).
     *
     * @param context a context.
     * @param method the HTTP method.
     * @param apiVersion the API version, e.g. "v15".
     * @param endpoint the endpoint path under the version, e.g. "user_addresses".
     * @param queryParameters the query parameters, or null.
     * @param body the JSON body, or null.
     * @param accessTokenRetriever reads the access token to send, or null to send none.
     */
    public LevelUpRequest(final Context context, final HttpMethod method, final String apiVersion,
            final String endpoint, final Map<String, String> queryParameters,
            final JsonElementRequestBody body, final AccessTokenCacheRetriever accessTokenRetriever) {
        // buildUrl is static because it must run before the super call. The body is serialized to
        // a string once, here.
        super(method, buildUrl(context, apiVersion, endpoint, queryParameters),
                null == body ? null : body.toString());
        mAccessTokenRetriever = accessTokenRetriever;
    }

    /**
     * @param in the parcel written by {@link #writeToParcel}.
     */
    LevelUpRequest(final Parcel in) {
        super(in);
        // Only a 0/1 flag for the retriever is parcelled. The retriever holds no state, so a new
        // one reads the same token cache. The flag must be read after super(in), matching
        // writeToParcel.
        mAccessTokenRetriever = 0 != in.readInt() ? new AccessTokenCacheRetriever() : null;
    }

    /**
     * @param context a context.
     * @param apiVersion the API version.
     * @param endpoint the endpoint path.
     * @param queryParameters the query parameters, or null.
     * @return the full URL.
     */
    private static String buildUrl(final Context context, final String apiVersion,
            final String endpoint, final Map<String, String> queryParameters) {
        // appendEncodedPath adds the version and endpoint without encoding them, so they must
        // already be URL-safe. A base URL B, version "v15" and endpoint "user_addresses" give
        // B/v15/user_addresses.
        final Uri.Builder builder =
                Uri.parse(context.getString(R.string.levelup_api_base_url)).buildUpon()
                        .appendEncodedPath(apiVersion).appendEncodedPath(endpoint);

        if (null != queryParameters) {
            for (final Map.Entry<String, String> parameter : queryParameters.entrySet()) {
                // appendQueryParameter encodes each key and value. The map's iteration order
                // decides the order of the parameters in the URL.
                builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }

        return builder.build().toString();
    }

    @Override
    public Map<String, String> getRequestHeaders(final Context context) {
        final Map<String, String> headers = super.getRequestHeaders(context);

        // The token is looked up on every call. A token cached after the request was built is
        // still sent, and one cleared since then is not.
        if (null != mAccessTokenRetriever) {
            final String accessToken = mAccessTokenRetriever.getAccessToken(context);

            if (null != accessToken) {
                // The header value is the word "token", a space, then the cached token.
                headers.put("Authorization", "token " + accessToken);
            }
        }

        return headers;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        super.writeToParcel(out, flags);
        // Written after the base fields, to match the read order in the Parcel constructor.
        out.writeInt(null != mAccessTokenRetriever ? 1 : 0);
    }
}
