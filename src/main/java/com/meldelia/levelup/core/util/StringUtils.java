package com.meldelia.levelup.core.util;

import java.util.Locale;

/**
 * String helpers for text that is not shown to users, such as SQL selections.
 */
public final class StringUtils {

    /**
     * Format a string with {@link Locale#US}, so numbers never take a device locale's digits.
     *
     * @param format the {@link String#format(String, Object...)} format.
     * @param args the arguments.
     * @return the formatted string.
     */
    public static String format(final String format, final Object... args) {
        return String.format(Locale.US, format, args);
    }

    /**
     * Static methods only.
     */
    private StringUtils() {
        throw new UnsupportedOperationException();
    }
}
