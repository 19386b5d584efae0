/*
 * An option group's header row: a HeaderRow titled with the group's name that also keeps the group
 * itself.
 */
package com.meldelia.levelup.data.menuitem;

import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuOptionGroup;

/**
 * The header of an option group, titled with the group's name.
 */
public final class OptionGroupModel extends HeaderRow {

    /**
     * The option group.
     */
    public final OrderAheadMenuOptionGroup group;

    /**
     * @param group the option group.
     */
    public OptionGroupModel(final OrderAheadMenuOptionGroup group) {
        // group must not be null, since its name is read before the field is set. The row takes
        // HeaderRow's view type 1.
        super(group.getName());
        this.group = group;
    }
}
