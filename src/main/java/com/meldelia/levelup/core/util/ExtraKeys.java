/*
 * Builds string keys for Bundle entries by joining the owner class's name, a kind tag and an entry
 * name with dots. Every public method ends in buildKey with one of three kinds, so an argument, a
 * state entry and an extra with the same owner and name never share a key. Several methods are
 * aliases of argumentKey or stateKey and give identical keys.
 */
package com.meldelia.levelup.core.util;

/**
 * Builds the keys of {@link android.os.Bundle} entries from the owner class, kind and name.
 */
public final class ExtraKeys {

    /**
     * The kind part of argument keys.
     */
    private static final String KIND_ARGUMENT = "ARG";

    /**
     * The kind part of saved instance state keys.
     */
    private static final String KIND_STATE = "STATE";

    /**
     * The kind part of intent extra keys.
     */
    private static final String KIND_EXTRA = "EXTRA";

    /**
     * Get the key of a fragment argument.
     *
     * @param owner the class that reads the argument.
     * @param name the name of the argument.
     * @return the key.
     */
    public static String argumentKey(final Class<?> owner, final String name) {
        return buildKey(owner, KIND_ARGUMENT, name);
    }

    /**
     * The same as {@link #argumentKey(Class, String)}.
     */
    public static String getArgumentKey(final Class<?> owner, final String name) {
        return argumentKey(owner, name);
    }

    /**
     * The same as {@link #argumentKey(Class, String)}.
     */
    public static String keyFor(final Class<?> owner, final String name) {
        // keyFor gives argument keys, not state or extra keys.
        return argumentKey(owner, name);
    }

    /**
     * Get the key of a saved instance state entry.
     *
     * @param owner the class that saves the state.
     * @param name the name of the entry.
     * @return the key.
     */
    public static String stateKey(final Class<?> owner, final String name) {
        return buildKey(owner, KIND_STATE, name);
    }

    /**
     * The same as {@link #stateKey(Class, String)}.
     */
    public static String getStateKey(final Class<?> owner, final String name) {
        return stateKey(owner, name);
    }

    /**
     * The same as {@link #stateKey(Class, String)}.
     */
    public static String getInstanceStateKey(final Class<?> owner, final String name) {
        return stateKey(owner, name);
    }

    /**
     * The same as {@link #stateKey(Class, String)}.
     */
    public static String getKey(final Class<?> owner, final String name) {
        // getKey gives state keys, unlike keyFor, which gives argument keys.
        return stateKey(owner, name);
    }

    /**
     * Get the key of an intent extra.
     *
     * @param owner the class that reads the extra.
     * @param name the name of the extra.
     * @return the key.
     */
    public static String getExtraKey(final Class<?> owner, final String name) {
        // For example, getExtraKey(com.example.Foo.class, "mId") gives
        // "com.example.Foo.EXTRA.mId".
        return buildKey(owner, KIND_EXTRA, name);
    }

    /**
     * Join the parts of a key.
     *
     * @param owner the owner class.
     * @param kind the kind of key.
     * @param name the entry's name.
     * @return the key, for example {@code com.example.Foo.ARG.mItems}.
     */
    private static String buildKey(final Class<?> owner, final String kind, final String name) {
        // Class.getName gives a nested class's binary name with a $, as in
        // com.example.Outer$Inner.STATE.mPage.
        return owner.getName() + '.' + kind + '.' + name;
    }
}
