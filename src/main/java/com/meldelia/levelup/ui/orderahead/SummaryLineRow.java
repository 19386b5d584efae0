package com.meldelia.levelup.ui.orderahead;

import com.meldelia.levelup.core.model.MonetaryValue;

/**
 * {@link ReviewOrderRow} used to display a single line of the order summary.
 */
final class SummaryLineRow implements ReviewOrderRow {
    /**
     * The title of the summary line.
     */
    final String title;
    /**
     * The amount of the summary line.
     */
    final MonetaryValue amount;

    /**
     * Create a new {@link SummaryLineRow}.
     *
     * @param title the title to use.
     * @param amount the amount to use.
     */
    public SummaryLineRow(final String title, final MonetaryValue amount) {
        this.title = title;
        this.amount = amount;
    }

    @Override
    public final int getViewType() {
        // Must stay 3 so ReviewOrderAdapter builds a SummaryLineViewHolder; the tip line is a
        // TipRow instead.
        return 3;
    }
}
