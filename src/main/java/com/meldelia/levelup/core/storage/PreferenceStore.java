/*
 * Wraps one private SharedPreferences file with a fixed name. getPreferences opens it, and
 * getLong, putLong and remove all go through it, so a value written by one is read by the others
 * under the same key.
 */
package com.meldelia.levelup.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's values stored in {@link SharedPreferences}.
 */
public final class PreferenceStore {

    /**
     * The name of the preferences file holding the values.
     */
    private static final String PREFERENCES_NAME = "com.meldelia.levelup.core.storage.preferences"; //$NON-NLS-1$

    /**
     * Get the preferences file holding the values.
     *
     * @param context a context.
     * @return the {@link SharedPreferences} of the stored values.
     */
    public static SharedPreferences getPreferences(final Context context) {
        // MODE_PRIVATE restricts the file to the calling app.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Read a stored long.
     *
     * @param context a context.
     * @param key the key of the value.
     * @return the stored value, or 0 when none is stored.
     */
    public static long getLong(final Context context, final String key) {
        // The default of 0 means a stored 0 and a missing key read the same.
        return getPreferences(context).getLong(key, 0L);
    }

    /**
     * Store a long.
     *
     * @param context a context.
     * @param async true to write to disk in the background ({@link SharedPreferences.Editor#apply()}),
     *        false to write before returning ({@link SharedPreferences.Editor#commit()}).
     * @param key the key of the value.
     * @param value the value to store.
     */
    public static void putLong(final Context context, final boolean async, final String key,
            final long value) {
        final SharedPreferences.Editor editor = getPreferences(context).edit().putLong(key, value);

        // apply updates memory at once and writes to disk later, so a following getLong already
        // sees the value; commit blocks the calling thread until the disk write finishes.
        if (async) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Remove a stored value, in the background.
     *
     * @param context a context.
     * @param key the key of the value.
     */
    public static void remove(final Context context, final String key) {
        // Always asynchronous; unlike putLong, there is no option to commit.
        getPreferences(context).edit().remove(key).apply();
    }
}
