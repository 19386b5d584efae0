/*
 * Checked exception with no message or cause of its own, raised when a request cannot be
 * assembled.
 */
package com.meldelia.levelup.core.net;

/**
 * Thrown when a request cannot be built from its parts.
 */
public final class RequestBuildException extends Exception {

    private static final long serialVersionUID = 1L;
}
