/*
 * Base of every menu item detail row. It holds the view type chosen by each subclass's constructor
 * and, by default, places the row under no header.
 */
package com.meldelia.levelup.data.menuitem;

/**
 * A row of the menu item detail list.
 */
public abstract class MenuItemRow {

    /**
     * The view type of the row, which picks its view holder.
     */
    public final int viewType;

    /**
     * @param viewType the view type of the row.
     */
    protected MenuItemRow(final int viewType) {
        this.viewType = viewType;
    }

    /**
     * @return the id of the header the row sits under, or -1 for none.
     */
    public long getHeaderId() {
        // -1 stands for no header. GroupHeaderRow overrides this to return its group's id.
        return -1L;
    }
}
