package com.meldelia.levelup.core.util;

/**
 * Builds the keys of {@link android.os.Bundle} entries: fragment arguments, saved instance state
 * and intent extras. A key is the owner class's name, the kind of key and the entry's name, so
 * keys of different classes and kinds never collide.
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
     * Get the key of a fragment argument; the same as {@link #argumentKey(Class, String)}.
     *
     * @param owner the class that reads the argument.
     * @param name the name of the argument.
     * @return the key.
     */
    public static String getArgumentKey(final Class<?> owner, final String name) {
        return argumentKey(owner, name);
    }

    /**
     * Get the key of a fragment argument; the same as {@link #argumentKey(Class, String)}.
     *
     * @param owner the class that reads the argument.
     * @param name the name of the argument.
     * @return the key.
     */
    public static String keyFor(final Class<?> owner, final String name) {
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
     * Get the key of a saved instance state entry; the same as {@link #stateKey(Class, String)}.
     *
     * @param owner the class that saves the state.
     * @param name the name of the entry.
     * @return the key.
     */
    public static String getStateKey(final Class<?> owner, final String name) {
        return stateKey(owner, name);
    }

    /**
     * Get the key of a saved instance state entry; the same as {@link #stateKey(Class, String)}.
     *
     * @param owner the class that saves the state.
     * @param name the name of the entry.
     * @return the key.
     */
    public static String getInstanceStateKey(final Class<?> owner, final String name) {
        return stateKey(owner, name);
    }

    /**
     * Get the key of a saved instance state entry; the same as {@link #stateKey(Class, String)}.
     *
     * @param owner the class that saves the state.
     * @param name the name of the entry.
     * @return the key.
     */
    public static String getKey(final Class<?> owner, final String name) {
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
        return owner.getName() + '.' + kind + '.' + name;
    }

    /**
     * Static methods only.
     */
    private ExtraKeys() {
        throw new UnsupportedOperationException();
    }
}
