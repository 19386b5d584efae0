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
 * {@link SummaryLineRow}s.
 */
final class SummaryLineViewHolder extends RecyclerView.ViewHolder implements ReviewOrderRowBinder<SummaryLineRow> {
    /**
     * The lookups below run after super(...) returns, so they see the inflated summary line
     * layout. Both ids must exist.
     */
    final ReviewOrderAdapter adapter;
    /**
     * {@link TextView} for the title.
     */
    private final TextView titleView =
            (TextView) ViewFinder.find(itemView,
                    R.id.levelup_order_ahead_review_order_summary_line_title);

    /**
     * {@link TextView} for the amount.
     */
    private final TextView amountView =
            (TextView) ViewFinder.find(itemView,
                    R.id.levelup_order_ahead_review_order_summary_line_amount);

    /**
     * Create a new {@link SummaryLineViewHolder}.
     *
     * @param adapter the {@link ReviewOrderAdapter} for holder interaction.
     * @param parent the parent + context for layout inflating.
     */
    public SummaryLineViewHolder(final ReviewOrderAdapter adapter, final ViewGroup parent) {
        // attachToRoot is false; the parent only supplies layout params and context.
        super(
                LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.levelup_order_ahead_review_order_summary_line, parent, false));

        this.adapter = adapter;
    }

    @Override
    public final void bind(final SummaryLineRow row) {
        titleView.setText(row.title);
        // row.amount must not be null; it is formatted with the context of itemView.
        amountView.setText(row.amount.getFormattedAmountWithCurrencySymbol(itemView.getContext()));
    }
}
