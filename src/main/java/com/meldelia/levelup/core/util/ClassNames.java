/*
 * Two static helpers: getName returns a class's fully-qualified name, and checkNotNull passes a
 * reference through unchanged or throws when it is null.
 */
package com.meldelia.levelup.core.util;

/**
 * Helpers for class names and non-null references.
 */
public final class ClassNames {

    /**
     * Get the fully-qualified name of a class.
     *
     * @param clazz the class.
     * @return the class's fully-qualified name.
     */
    public static String getName(final Class<?> clazz) {
        return clazz.getName();
    }

    /**
     * Return a reference, failing if it is null.
     *
     * @param reference the reference to check.
     * @param <T> the type of the reference.
     * @return {@code reference}.
     * @throws NullPointerException if {@code reference} is null.
     */
    public static <T> T checkNotNull(final T reference) {
        if (null == reference) {
            // The exception carries no message, so callers that need one must check the reference
            // themselves.
            throw new NullPointerException();
        }

        return reference;
    }
}
