/*
 * Keeps the application context taken from whatever context it is given, and hands it back to
 * callers.
 */
package com.meldelia.levelup.core.net;

import android.content.Context;

/**
 * Hands out the application context to the parts that build requests.
 */
public final class ContextProvider {

    /**
     * The application context.
     */
    private final Context mContext;

    /**
     * @param context any context of the application.
     */
    public ContextProvider(final Context context) {
        // Storing the application context rather than the given one avoids holding an Activity
        // beyond its lifetime.
        mContext = context.getApplicationContext();
    }

    /**
     * @return the application context.
     */
    public Context getContext() {
        return mContext;
    }
}
