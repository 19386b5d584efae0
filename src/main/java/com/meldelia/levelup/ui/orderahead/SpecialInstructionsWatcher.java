package com.meldelia.levelup.ui.orderahead;

import android.text.Editable;

import com.meldelia.levelup.ui.text.SimpleTextWatcher;

/**
 * {@link SimpleTextWatcher} for the special instructions field.
 */
final class SpecialInstructionsWatcher extends SimpleTextWatcher {
    /**
     * The {@link ReviewOrderAdapter} for listener retrieval.
     */
    final ReviewOrderAdapter adapter;
    final SpecialInstructionsViewHolder holder;

    /**
     * Create a new {@link SpecialInstructionsWatcher}.
     *
     * @param holder the {@link SpecialInstructionsViewHolder} being watched.
     * @param adapter {@link ReviewOrderAdapter} for listener retrieval.
     */
    SpecialInstructionsWatcher(final SpecialInstructionsViewHolder holder,
            final ReviewOrderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // The listener is read through the adapter on every change, so a listener set after this
        // holder was created is still seen. A null listener means nothing further happens.
        final ReviewOrderActionListener listener = holder.adapter.listener;

        if (null != listener) {
            holder.row.text = editable.toString();
        }
    }
}
