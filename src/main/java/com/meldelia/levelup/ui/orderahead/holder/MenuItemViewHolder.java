/*
 * Base of the detail list's view holders: each subclass names its layout, this class inflates it
 * against the parent, and the list calls bind with a row of the matching type and its position.
 */
package com.meldelia.levelup.ui.orderahead.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.data.menuitem.MenuItemRow;

/**
 * View holder of a row of the menu item detail list.
 *
 * @param <T> the type of row it shows.
 */
public abstract class MenuItemViewHolder<T extends MenuItemRow> extends RecyclerView.ViewHolder {

    /**
     * @param parent the parent, which supplies the context and layout params.
     * @param layoutResId the layout of the row.
     */
    protected MenuItemViewHolder(final ViewGroup parent, final int layoutResId) {
        // inflate is static because it runs inside the super call, before the instance exists.
        super(inflate(parent, layoutResId));
    }

    /**
     * @param parent the parent, which supplies the context and layout params.
     * @param layoutResId the layout to inflate.
     * @return the inflated view, not attached to the parent.
     */
    private static View inflate(final ViewGroup parent, final int layoutResId) {
        // Passing the parent with attachToRoot false applies its layout params while leaving
        // attachment to the RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * Show a row.
     *
     * @param row the row.
     * @param position the position of the row.
     */
    public abstract void bind(T row, int position);
}
