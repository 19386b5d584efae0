/*
 * A detail-list row with view type 4 that holds the special instructions, which may be null.
 */
package com.meldelia.levelup.data.menuitem;

/**
 * The row where the special instructions are typed.
 */
public final class InstructionsInputRow extends MenuItemRow {

    /**
     * The special instructions typed so far; may be null.
     */
    public String instructions;

    /**
     * @param instructions the special instructions shown at first; may be null.
     */
    public InstructionsInputRow(final String instructions) {
        // instructions is not final, so code holding the row can replace the text after
        // construction.
        super(4);
        this.instructions = instructions;
    }
}
