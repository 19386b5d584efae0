package com.meldelia.levelup.ui.orderahead;

import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuOptionGroup;
import com.meldelia.levelup.data.menuitem.MenuItemRow;
import com.meldelia.levelup.data.menuitem.OptionRow;

import java.util.List;

/**
 * Gives the view holders of the menu item detail list access to its rows.
 */
public interface MenuItemRowProvider {

    /**
     * @param position the position of the row.
     * @return the row at the position.
     */
    MenuItemRow getItem(int position);

    /**
     * @param position the position of the row to remove.
     */
    void removeItem(int position);

    /**
     * @param position the position to insert at.
     * @param itemsToInsert the rows to insert.
     */
    void insertItems(int position, List<OptionRow> itemsToInsert);

    /**
     * @param optionGroup an option group.
     * @return the view type of the group's option rows.
     */
    int getGroupViewType(OrderAheadMenuOptionGroup optionGroup);
}
