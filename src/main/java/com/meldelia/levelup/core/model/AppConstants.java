/*
 * Holds the list of merchant ids the web service configures, in the order the app shows them.
 */
package com.meldelia.levelup.core.model;

/**
 * Constants of the app that the web service configures.
 */
public final class AppConstants {

    /**
     * The ids of the merchants the app shows, in display order.
     */
    private final int[] mDisplayMerchantIds;

    /**
     * @param displayMerchantIds the ids of the merchants the app shows, in display order.
     */
    public AppConstants(final int[] displayMerchantIds) {
        // The array is stored and returned as given, never copied, so a change made through either
        // reference changes this object.
        mDisplayMerchantIds = displayMerchantIds;
    }

    /**
     * @return the ids of the merchants the app shows, in display order.
     */
    public int[] getDisplayMerchantIds() {
        return mDisplayMerchantIds;
    }
}
