/*
 * Keeps an EditText in step with an InstructionsInputRow in both directions. bind writes the row's
 * text into the field, and one watcher added in the constructor copies each edit back into the
 * current row and reports it to the OrderAheadItemListener. The holder and watcher share the row
 * field, so the row bound last receives the edits.
 */
package com.meldelia.levelup.ui.orderahead.holder;

import android.text.Editable;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meldelia.levelup.data.menuitem.InstructionsInputRow;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.orderahead.OrderAheadItemListener;
import com.meldelia.levelup.ui.text.SimpleTextWatcher;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * The field for the item's special instructions; each change goes to the listener.
 */
public final class InstructionsViewHolder extends MenuItemViewHolder<InstructionsInputRow> {

    /**
     * Told about each change of the instructions.
     */
    final OrderAheadItemListener listener;

    /**
     * The instructions field.
     */
    private final EditText instructionsView =
            (EditText) ViewFinder.find(itemView, R.id.levelup_order_ahead_special_instructions);

    /**
     * The row shown.
     */
    InstructionsInputRow row;

    /**
     * @param parent the parent, which supplies the context and layout params.
     * @param listener told about each change of the instructions.
     */
    public InstructionsViewHolder(final ViewGroup parent, final OrderAheadItemListener listener) {
        super(parent, LayoutIds.levelup_order_ahead_special_instructions);
        this.listener = listener;
        // The watcher is attached once for the holder's lifetime; rebinding swaps the row it
        // writes to, not the watcher.
        instructionsView.addTextChangedListener(new InstructionsWatcher(this));
    }

    @Override
    public void bind(final InstructionsInputRow row, final int position) {
        // The row must be set before setText, because setText fires afterTextChanged; otherwise
        // the previous row would receive this row's text.
        this.row = row;
        instructionsView.setText(row.instructions);
    }

    /**
     * Passes the typed instructions to the holder's listener.
     */
    static final class InstructionsWatcher extends SimpleTextWatcher {

        /**
         * The holder of the field.
         */
        final InstructionsViewHolder holder;

        /**
         * @param holder the holder of the field.
         */
        InstructionsWatcher(final InstructionsViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // Before the first bind there is no row, so text changes are ignored. Each bind also
            // passes through here, so the listener hears the bound text as a change.
            if (null != holder.row) {
                holder.row.instructions = editable.toString();
                holder.listener.onInstructionsChanged(holder.row.instructions);
            }
        }
    }
}
