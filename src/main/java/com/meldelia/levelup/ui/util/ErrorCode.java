package com.meldelia.levelup.ui.util;

/**
 * Error codes the web service reports, in upper case; the service sends them in lower case.
 */
public enum ErrorCode {
    /**
     * The submitted cart cannot be ordered, for example because an item is no longer offered.
     */
    CART_INVALID
}
