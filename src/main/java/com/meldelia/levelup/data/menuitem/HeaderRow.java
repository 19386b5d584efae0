/*
 * A section header row with a title, using view type 1.
 */
package com.meldelia.levelup.data.menuitem;

/**
 * A section header row.
 */
public class HeaderRow extends MenuItemRow {

    /**
     * The header's title.
     */
    public final String title;

    /**
     * @param title the header's title.
     */
    public HeaderRow(final String title) {
        // Subclasses such as OptionGroupModel share view type 1.
        super(1);
        this.title = title;
    }
}
