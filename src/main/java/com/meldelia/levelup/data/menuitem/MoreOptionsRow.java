/*
 * A row with view type 6 that stands for options of a group not yet shown, placed under that
 * group's header through groupId.
 */
package com.meldelia.levelup.data.menuitem;

import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuOption;
import com.meldelia.levelup.data.row.GroupHeaderRow;

import java.util.List;

/**
 * The "more" row that stands for the options of a group not yet shown.
 */
public final class MoreOptionsRow extends GroupHeaderRow {

    /**
     * The options not yet shown.
     */
    public final List<OrderAheadMenuOption> options;

    /**
     * @param options the options not yet shown.
     * @param groupId the id of their group.
     */
    public MoreOptionsRow(final List<OrderAheadMenuOption> options, final long groupId) {
        super(6, groupId);
        // The list is stored as passed, not copied, so later changes to it show through this row.
        this.options = options;
    }
}
