package com.meldelia.levelup.ui.orderahead;

/**
 * {@link ReviewOrderRow} used to display special instructions in the Review
 * Order UI.
 */
public final class SpecialInstructionsRow implements ReviewOrderRow {

    String text;

    @Override
    public final int getViewType() {
        // Must stay 2 so ReviewOrderAdapter builds a SpecialInstructionsViewHolder.
        return 2;
    }
}
