/*
 * Formats strings with a fixed US locale, so the output does not change with the device's
 * settings.
 */
package com.meldelia.levelup.core.util;

import java.util.Locale;

/**
 * Formats messages that are not shown to users, independent of the device's locale.
 */
public class FormatUtils {

    /**
     * Format a message with {@link Locale#US}.
     *
     * @param format the {@link String#format(String, Object...)} format.
     * @param args the arguments.
     * @return the formatted message.
     */
    public static String format(final String format, final Object... args) {
        // With Locale.US, format("%.1f", 1.5) gives "1.5" even where the device locale would write
        // "1,5".
        return String.format(Locale.US, format, args);
    }
}
