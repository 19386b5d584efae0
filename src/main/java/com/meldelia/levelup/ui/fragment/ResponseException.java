/*
 * Carries the response that a callback could not parse to the error path; LevelUpWorkerFragment
 * catches it and hands its response to the callback as the failure.
 */
package com.meldelia.levelup.ui.fragment;

import com.meldelia.levelup.core.net.LevelUpResponse;

/**
 * A response a callback could not turn into a result.
 */
public final class ResponseException extends Exception {

    /**
     * A fixed serial version for Exception's Serializable contract.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The response to report in place of a result.
     */
    public final transient LevelUpResponse response;

    /**
     * @param response the response to report.
     * @param cause the exception that stopped the parsing, or null for a bad status or a missing
     *        body.
     */
    public ResponseException(final LevelUpResponse response, final Exception cause) {
        // Exception(Throwable) with a null cause leaves both the cause and the message null.
        super(cause);
        // The field is transient, so serialization skips it and a deserialized copy holds null
        // here.
        this.response = response;
    }
}
