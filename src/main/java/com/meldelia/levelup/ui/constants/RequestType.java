/*
 * Holds the request codes used when activities are started for a result; each constant carries its
 * own code, and codes must stay distinct so that a returned result can be matched back to its
 * constant.
 */
package com.meldelia.levelup.ui.constants;

/**
 * The request codes with which the app starts activities for a result.
 */
public enum RequestType {

    /**
     * A permissions request forwarded to the user.
     */
    PERMISSIONS_REQUEST(1);

    /**
     * The request code passed to startActivityForResult.
     */
    public final int requestCode;

    /**
     * @param requestCode the request code.
     */
    RequestType(final int requestCode) {
        this.requestCode = requestCode;
    }
}
