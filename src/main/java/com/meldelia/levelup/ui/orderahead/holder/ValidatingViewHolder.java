/*
 * Adds the two calls that show whether an option group's choices meet its minimum and maximum, so
 * validation code can mark a header without knowing its concrete type.
 */
package com.meldelia.levelup.ui.orderahead.holder;

import android.view.ViewGroup;

import com.meldelia.levelup.data.menuitem.MenuItemRow;

/**
 * A {@link MenuItemViewHolder} that shows whether the choices of its option group meet the
 * group's minimum and maximum.
 *
 * @param <T> the type of row it shows.
 */
public abstract class ValidatingViewHolder<T extends MenuItemRow> extends MenuItemViewHolder<T> {

    /**
     * @param parent the parent, which supplies the context and layout params.
     * @param layoutResId the layout of the row.
     */
    protected ValidatingViewHolder(final ViewGroup parent, final int layoutResId) {
        // No state of its own is added; subclasses decide how each mark looks.
        super(parent, layoutResId);
    }

    /**
     * Show that the group's choices meet its minimum and maximum.
     */
    public abstract void markSatisfied();

    /**
     * Show that the group's choices do not meet its minimum and maximum.
     */
    public abstract void markUnsatisfied();
}
