/*
 * A row with view type 5 holding the chosen quantity, which is mutable so it can change after
 * construction.
 */
package com.meldelia.levelup.data.menuitem;

/**
 * The row where the quantity is chosen.
 */
public final class QuantityRow extends MenuItemRow {

    /**
     * The chosen quantity.
     */
    public int quantity;

    /**
     * @param quantity the quantity shown at first.
     */
    public QuantityRow(final int quantity) {
        super(5);
        this.quantity = quantity;
    }
}
