/*
 * Base of rows that sit under an option group's header: it stores the group id and returns it as
 * the header id.
 */
package com.meldelia.levelup.data.row;

import com.meldelia.levelup.data.menuitem.MenuItemRow;

/**
 * A row that sits under the header of its option group.
 */
public abstract class GroupHeaderRow extends MenuItemRow {

    /**
     * The id of the option group, which is the id of the header.
     */
    public final long groupId;

    /**
     * @param viewType the view type of the row.
     * @param groupId the id of the option group.
     */
    protected GroupHeaderRow(final int viewType, final long groupId) {
        super(viewType);
        this.groupId = groupId;
    }

    /**
     * The method is final, so every grouped row reports its group id. All options of group 12, for
     * example, return 12 and share one header.
     */
    @Override
    public final long getHeaderId() {
        return groupId;
    }
}
