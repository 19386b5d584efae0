package com.meldelia.levelup.ui.orderahead;

/**
 * {@link ReviewOrderRow} used to display special instructions in the Review
 * Order UI.
 */
public final class SpecialInstructionsRow implements ReviewOrderRow {

    final String text = null;

    @Override
    public final int getViewType() {
        // Must stay 2 so ReviewOrderAdapter builds a SpecialInstructionsViewHolder.
        return 2;
    }
}
