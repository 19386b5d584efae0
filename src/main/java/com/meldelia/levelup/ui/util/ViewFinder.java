/*
 * Wraps findViewById, adding a generic form that casts the result to the type the caller assigns
 * it to.
 */
package com.meldelia.levelup.ui.util;

import android.view.View;

/**
 * Finds views in a view hierarchy.
 */
public final class ViewFinder {

    /**
     * Find a view by id, typed as the caller expects it.
     *
     * @param parent the root of the hierarchy to search.
     * @param id the view id.
     * @param <T> the type of the view.
     * @return the view, or null if the hierarchy has no view with that id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(final View parent, final int id) {
        // Because of erasure the cast does nothing here; a wrong type fails with
        // ClassCastException where the caller assigns the result.
        return (T) parent.findViewById(id);
    }

    /**
     * Find a view by id.
     *
     * @param parent the root of the hierarchy to search.
     * @param id the view id.
     * @return the view, or null if the hierarchy has no view with that id.
     */
    public static View find(final View parent, final int id) {
        return parent.findViewById(id);
    }
}
