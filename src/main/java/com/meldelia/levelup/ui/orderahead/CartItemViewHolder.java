package com.meldelia.levelup.ui.orderahead;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * ViewHolder used by {@link ReviewOrderAdapter} to display
 * {@link OrderAheadOrderItem}s.
 */
final class CartItemViewHolder extends RecyclerView.ViewHolder implements ReviewOrderRowBinder<CartItemRow> {
    /**
     * The view lookups below are field initializers, which Java runs only after super(...)
     * returns. They therefore run after the inflated layout is handed over. The layout must
     * contain all three ids.
     */
    final ReviewOrderAdapter adapter;
    /**
     * {@link TextView} to hold the title of this {@link CartItemRow}.
     */
    private final TextView titleView =
            (TextView) ViewFinder.find(itemView, R.id.levelup_order_ahead_review_order_cart_item_title);
    /**
     * {@link TextView} to hold the subtitle of this {@link CartItemRow}.
     */
    private final TextView subtitleView =
            (TextView) ViewFinder.find(itemView, R.id.levelup_order_ahead_review_order_cart_item_subtitle);
    /**
     * {@link TextView} to hold the amount of this {@link CartItemRow}.
     */
    private final TextView amountView =
            (TextView) ViewFinder.find(itemView, R.id.levelup_order_ahead_review_order_cart_item_amount);
    /**
     * Create a new {@link CartItemViewHolder}.
     *
     * @param adapter the {@link ReviewOrderAdapter} for holder interaction.
     * @param parent the parent + context for layout inflating.
     */
    public CartItemViewHolder(final ReviewOrderAdapter adapter, final ViewGroup parent) {
        // attachToRoot is false; the parent only supplies layout params and context.
        super(
                LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.levelup_order_ahead_review_order_cart_item, parent, false));

        this.adapter = adapter;
    }

    @Override
    public final void bind(final CartItemRow row) {
        titleView.setText("CartItem id: " + row.item.getId());
        subtitleView.setText("CartItem quantity: " + row.item.getQuantity());
    }

}
