/*
 * A row for one option, placed under its group's header through groupId.
 */
package com.meldelia.levelup.data.menuitem;

import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuOption;
import com.meldelia.levelup.data.row.GroupHeaderRow;

/**
 * The row of one option of an option group.
 */
public final class OptionRow extends GroupHeaderRow {

    /**
     * The option.
     */
    public final OrderAheadMenuOption option;

    /**
     * @param viewType 3 for a group of exactly one choice, otherwise 2.
     * @param option the option.
     * @param groupId the id of the option's group.
     */
    public OptionRow(final int viewType, final OrderAheadMenuOption option, final long groupId) {
        // The caller picks the view type, 3 for a group of exactly one choice and 2 otherwise;
        // this class does not check the value.
        super(viewType, groupId);
        this.option = option;
    }
}
