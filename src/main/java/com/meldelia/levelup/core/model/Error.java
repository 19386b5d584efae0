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
     * The message for the user.
     */
    private final String mMessage;

    /**
     * @param code the error's code, in lower case.
     * @param message the message for the user.
     */
    public Error(final String code, final String message) {
        mCode = code;
        mMessage = message;
    }

    /**
     * @return the error's code, in lower case, for example "cart_invalid".
     */
    public String getCode() {
        return mCode;
    }

    /**
     * @return the message for the user.
     */
    public String getMessage() {
        return mMessage;
    }
}
