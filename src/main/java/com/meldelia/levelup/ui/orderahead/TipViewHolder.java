package com.meldelia.levelup.ui.orderahead;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * ViewHolder used by {@link ReviewOrderAdapter} to display {@link TipRow}s.
 */
final class TipViewHolder extends RecyclerView.ViewHolder implements ReviewOrderRowBinder<TipRow> {
    /**
     * The lookup below runs after super(...) returns, so it sees the inflated tip layout.
     */
    final ReviewOrderAdapter adapter;

    /**
     * {@link TextView} for the amount.
     */
    private final TextView amountView = (TextView) ViewFinder.find(itemView,
            R.id.levelup_order_ahead_review_order_summary_tip_amount);

    /**
     * Create a new {@link TipViewHolder}.
     *
     * @param adapter the {@link ReviewOrderAdapter} for holder interaction.
     * @param parent the parent + context for layout inflating.
     */
    public TipViewHolder(final ReviewOrderAdapter adapter, final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                LayoutIds.levelup_order_ahead_review_order_summary_tip, parent, false));

        this.adapter = adapter;
    }

    @Override
    public final void bind(final TipRow row) {
        // row.amount must not be null; it is formatted with the adapter's application context.
        amountView.setText(row.amount.getFormattedAmountWithCurrencySymbol(adapter.context));
    }
}
