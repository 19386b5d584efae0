package com.meldelia.levelup.ui.orderahead;

import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;

/**
 * {@link ReviewOrderRow} used to display a single cart item.
 */
final class CartItemRow implements ReviewOrderRow {
    /**
     * The {@link OrderAheadOrderItem}.
     */
    public final OrderAheadOrderItem item;

    /**
     * Create a new {@link CartItemRow}.
     *
     * @param item the {@link OrderAheadOrderItem} to back this row.
     */
    public CartItemRow(final OrderAheadOrderItem item) {
        this.item = item;
    }

    @Override
    public final int getViewType() {
        // Must stay 0 so ReviewOrderAdapter builds a CartItemViewHolder for this row.
        return 0;
    }
}
