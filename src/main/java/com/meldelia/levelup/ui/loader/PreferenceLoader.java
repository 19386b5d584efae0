/*
 * Reads one value from the PreferenceStore preferences on a background thread and reloads it when
 * that key changes. Starting registers the loader as a change listener and forces a load. Stopping
 * or resetting unregisters it and cancels any load, so changes made while stopped trigger nothing.
 */
package com.meldelia.levelup.ui.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.AsyncTaskLoader;

import com.meldelia.levelup.core.storage.PreferenceStore;

/**
 * Loads a value stored in the {@link PreferenceStore}, and loads it again whenever it changes.
 *
 * @param <T> the type of the stored value.
 */
public final class PreferenceLoader<T> extends AsyncTaskLoader<T> implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The key of the value.
     */
    private final String mKey;

    /**
     * The type of the value.
     */
    private final Class<T> mType;

    /**
     * The preferences holding the value; they hold this loader as a listener only while it is
     * started.
     */
    private final SharedPreferences mPreferences;

    /**
     * @param key the key of the value.
     * @param type the type of the value.
     * @param context a context.
     */
    public PreferenceLoader(final String key, final Class<T> type, final Context context) {
        super(context.getApplicationContext());
        mKey = key;
        mType = type;
        mPreferences = PreferenceStore.getPreferences(getContext());
    }

    /**
     * @return the stored value, or null when none is stored.
     */
    @Override
    public T loadInBackground() {
        // getAll gives null for a missing key, and cast passes null through. A value of another
        // type, such as an Integer read with String.class, throws ClassCastException.
        return mType.cast(mPreferences.getAll().get(mKey));
    }

    @Override
    protected void onStartLoading() {
        mPreferences.registerOnSharedPreferenceChangeListener(this);
        // The listener is registered before loading, so a change made while the load runs still
        // starts a reload.
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        mPreferences.unregisterOnSharedPreferenceChangeListener(this);
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
            final String key) {
        if (mKey.equals(key)) {
            // Changes to other keys are ignored; onContentChanged reloads at once while the loader
            // is started.
            onContentChanged();
        }
    }
}
