/*
 * Reads the access token from a private SharedPreferences file under a fixed key. The class holds
 * no state, so any instance returns the same token for the same application.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;

/**
 * Reads the signed-in user's access token from the cache that sign-in fills.
 */
public final class AccessTokenCacheRetriever {

    /**
     * The name of the preferences file holding the token.
     */
    public static final String PREFERENCES_NAME = "levelup_access_token";

    /**
     * The preference key of the token.
     */
    public static final String KEY_ACCESS_TOKEN = "access_token";

    /**
     * @param context a context.
     * @return the cached access token, or null when no user is signed in.
     */
    public String getAccessToken(final Context context) {
        // getString returns the null default when the key is absent, which callers treat as "no
        // token".
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(
                KEY_ACCESS_TOKEN, null);
    }
}
