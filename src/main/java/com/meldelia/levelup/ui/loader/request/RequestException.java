package com.meldelia.levelup.ui.loader.request;

import com.meldelia.levelup.core.net.LevelUpResponse;

import java.io.IOException;

/**
 * An exception raised during a service request.
 */
public final class RequestException extends IOException {

    /** The related response. */
    final LevelUpResponse response;

    /**
     * Construct the exception.
     *
     * @param levelUpResponse the response
     * @param cause the exception that originally precipitated this one
     */
    public RequestException(final LevelUpResponse levelUpResponse, final Exception cause) {
        super(cause);

        // This is the response reported in place of the original. The cause is null when the
        // failure is a bad status or a missing body rather than an exception.
        this.response = levelUpResponse;
    }
}
