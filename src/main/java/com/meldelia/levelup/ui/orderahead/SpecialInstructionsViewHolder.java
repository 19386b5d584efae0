package com.meldelia.levelup.ui.orderahead;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * ViewHolder used by {@link ReviewOrderAdapter} to display special instructions.
 */
final class SpecialInstructionsViewHolder extends RecyclerView.ViewHolder implements ReviewOrderRowBinder<SpecialInstructionsRow> {
    /**
     * The lookup below runs after super(...) returns, so it sees the inflated layout.
     */
    final ReviewOrderAdapter adapter;
    /**
     * {@link EditText} for the special instructions.
     */
    private final EditText textView = (EditText) ViewFinder.find(itemView,
            R.id.levelup_order_ahead_review_order_special_instructions_text);
    /**
     * The row last bound, which keeps the text typed into it.
     */
    SpecialInstructionsRow row;

    /**
     * Create a new {@link SpecialInstructionsViewHolder}.
     *
     * @param adapter the {@link ReviewOrderAdapter} for interaction with the
     *        holder.
     * @param parent the parent + context for layout inflating.
     */
    public SpecialInstructionsViewHolder(final ReviewOrderAdapter adapter,
            final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                LayoutIds.levelup_order_ahead_review_order_special_instructions, parent, false));

        this.adapter = adapter;

        // The watcher is added once at creation, not per bind, so a recycled holder never stacks
        // watchers. setText in bind still fires it.
        textView.addTextChangedListener(new SpecialInstructionsWatcher(this, adapter));
    }

    @Override
    public final void bind(final SpecialInstructionsRow row) {
        this.row = row;
        textView.setText(row.text);
    }
}
