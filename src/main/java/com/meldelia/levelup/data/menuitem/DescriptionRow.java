/*
 * A detail-list row holding the menu item's description and optional image URL.
 */
package com.meldelia.levelup.data.menuitem;

/**
 * The row with the menu item's description and image.
 */
public final class DescriptionRow extends MenuItemRow {

    /**
     * The item's description.
     */
    public final String description;

    /**
     * The URL of the item's image; may be null.
     */
    public final String imageUrl;

    /**
     * @param description the item's description.
     * @param imageUrl the URL of the item's image; may be null.
     */
    public DescriptionRow(final String description, final String imageUrl) {
        // View type 0 belongs to the description row. The row sits under no header, since
        // getHeaderId is not overridden.
        super(0);
        this.description = description;
        this.imageUrl = imageUrl;
    }
}
