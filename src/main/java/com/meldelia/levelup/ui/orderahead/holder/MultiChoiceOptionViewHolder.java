/*
 * Shows one option of a group that allows several choices, with its name, its formatted price and
 * a check box. The OrderAheadItemListener owns the selection: bind and onClick both read the check
 * state back from it, and onClick only asks it to toggle. The package constructor lets a subclass
 * supply its own layout while sharing this binding and click handling.
 */
package com.meldelia.levelup.ui.orderahead.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meldelia.levelup.data.menuitem.OptionRow;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.orderahead.OrderAheadItemListener;
import com.meldelia.levelup.ui.util.MonetaryValueFormatter;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Shows an option of a group that allows several choices; a tap selects or deselects it.
 */
public class MultiChoiceOptionViewHolder extends MenuItemViewHolder<OptionRow> implements
        View.OnClickListener {

    /**
     * Selects and deselects the options.
     */
    final OrderAheadItemListener listener;

    /**
     * The option's name.
     */
    private final TextView nameView =
            (TextView) ViewFinder.find(itemView, R.id.levelup_order_ahead_option_name);

    /**
     * The option's price.
     */
    private final TextView priceView =
            (TextView) ViewFinder.find(itemView, R.id.levelup_order_ahead_option_price);

    /**
     * Checked while the option is selected.
     */
    final CompoundButton checkView =
            (CompoundButton) ViewFinder.find(itemView, R.id.levelup_order_ahead_option_check);

    /**
     * The row shown.
     */
    OptionRow row;

    /**
     * @param parent the parent, which supplies the context and layout params.
     * @param listener selects and deselects the options.
     */
    public MultiChoiceOptionViewHolder(final ViewGroup parent,
            final OrderAheadItemListener listener) {
        this(parent, LayoutIds.levelup_order_ahead_option_multiple_item, listener);
    }

    /**
     * @param parent the parent, which supplies the context and layout params.
     * @param layoutResId the layout of the row.
     * @param listener selects and deselects the options.
     */
    MultiChoiceOptionViewHolder(final ViewGroup parent, final int layoutResId,
            final OrderAheadItemListener listener) {
        super(parent, layoutResId);
        this.listener = listener;
        // The whole row is the click target, not only the check box.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(final OptionRow optionRow, final int position) {
        // The row is kept for onClick, which needs its group and option ids.
        row = optionRow;
        nameView.setText(row.option.getName());
        priceView.setText(MonetaryValueFormatter.format(itemView.getContext(),
                R.string.levelup_order_ahead_option_price_format, row.option.getPriceAmount()));
        // The check state comes from the listener, not from the holder, so a recycled holder never
        // shows an earlier option's state.
        checkView.setChecked(listener.isOptionSelected(row.groupId, row.option.getId()));
    }

    @Override
    public void onClick(final View view) {
        listener.onOptionSelected(row.groupId, row.option.getId());
        // Reading the state back instead of inverting the box keeps the box equal to the
        // listener's state even when the toggle leaves the selection unchanged.
        checkView.setChecked(listener.isOptionSelected(row.groupId, row.option.getId()));
    }
}
