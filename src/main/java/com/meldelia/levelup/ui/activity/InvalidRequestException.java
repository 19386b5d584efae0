/*
 * A checked exception for an activity started with an intent it cannot handle, with a message
 * built from a format string.
 */
package com.meldelia.levelup.ui.activity;

import java.util.Locale;

/**
 * Thrown when an activity is started with an intent it cannot handle.
 */
public final class InvalidRequestException extends Exception {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param format the detail message, as a {@link String#format} format string.
     * @param args the arguments of the format string.
     */
    public InvalidRequestException(final String format, final Object... args) {
        // Locale.US keeps the message the same on every device, as FormatUtils does.
        super(String.format(Locale.US, format, args));
    }
}
