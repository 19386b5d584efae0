package com.meldelia.levelup.ui.orderahead;

import com.meldelia.levelup.core.model.MonetaryValue;

/**
 * {@link ReviewOrderRow} used to display the tip.
 */
final class TipRow implements ReviewOrderRow {
    /**
     * The tip amount.
     */
    final MonetaryValue amount;

    /**
     * Create a new {@link TipRow}.
     *
     * @param amount the amount to use.
     */
    public TipRow(final MonetaryValue amount) {
        this.amount = amount;
    }

    @Override
    public final int getViewType() {
        // Must stay 4 so ReviewOrderAdapter builds a TipViewHolder.
        return 4;
    }
}
