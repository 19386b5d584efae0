/*
 * Holds the code string of one error the web service reports; the code is fixed at construction,
 * and the class keeps no message.
 */
package com.meldelia.levelup.core.model;

/**
 * An error the web service reports with a response.
 */
public final class Error {

    /**
     * The error's code, in lower case, for example "cart_invalid".
     */
    private final String mCode;

    /**
     * @param code the error's code, in lower case.
     */
    public Error(final String code) {
        mCode = code;
    }

    /**
     * @return the error's code, in lower case, for example "cart_invalid".
     */
    public String getCode() {
        return mCode;
    }
}
