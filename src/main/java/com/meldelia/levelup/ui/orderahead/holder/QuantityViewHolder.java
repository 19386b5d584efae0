/*
 * Shows the item's quantity and changes it in place on the QuantityRow. The add button raises it
 * by one, and the remove button lowers it by one but never below one. Each real change updates the
 * text and is reported to the OrderAheadItemListener.
 */
package com.meldelia.levelup.ui.orderahead.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.data.menuitem.QuantityRow;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.orderahead.OrderAheadItemListener;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Shows the quantity, with buttons to raise and lower it; it never goes below one.
 */
public final class QuantityViewHolder extends MenuItemViewHolder<QuantityRow> implements
        View.OnClickListener {

    /**
     * Told about each new quantity.
     */
    final OrderAheadItemListener listener;

    /**
     * The quantity.
     */
    private final TextView quantityView =
            (TextView) ViewFinder.find(itemView, R.id.levelup_order_ahead_quantity);

    /**
     * The row shown.
     */
    private QuantityRow row;

    /**
     * @param parent the parent, which supplies the context and layout params.
     * @param listener told about each new quantity.
     */
    public QuantityViewHolder(final ViewGroup parent, final OrderAheadItemListener listener) {
        super(parent, LayoutIds.levelup_order_ahead_quanity);
        this.listener = listener;
        // Both buttons share this holder as listener, and onClick tells them apart by view id.
        ViewFinder.find(itemView, R.id.levelup_order_ahead_quantity_add).setOnClickListener(this);
        ViewFinder.find(itemView, R.id.levelup_order_ahead_quantity_remove)
                .setOnClickListener(this);
    }

    @Override
    public void bind(final QuantityRow quantityRow, final int position) {
        row = quantityRow;
        quantityView.setText(String.valueOf(row.quantity));
    }

    @Override
    public void onClick(final View view) {
        // Any view other than the add button counts as remove.
        if (R.id.levelup_order_ahead_quantity_add == view.getId()) {
            // The row object itself is changed, so a later bind of the same row shows the new
            // value.
            row.quantity++;
        } else if (row.quantity > 1) {
            row.quantity--;
        } else {
            // For example, at 2 a remove gives 1 and the listener hears 1; another remove ends
            // here, so neither the text nor the listener changes.
            return;
        }

        quantityView.setText(String.valueOf(row.quantity));
        listener.onQuantityChanged(row.quantity);
    }
}
