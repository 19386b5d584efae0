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

import java.util.Map;

/**
 * Shows an option of a group of exactly one choice; a tap selects it in place of the group's
 * selected option, or deselects it if it is the selected one.
 */
public final class SingleChoiceOptionViewHolder extends MenuItemViewHolder<OptionRow> implements
        View.OnClickListener {

    /**
     * Selects and deselects the options.
     */
    final OrderAheadItemListener listener;

    /**
     * The holder of each group's selected option, shared by the holders of the list.
     */
    final Map<Long, SingleChoiceOptionViewHolder> selectedHolders;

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
    private final CompoundButton checkView =
            (CompoundButton) ViewFinder.find(itemView, R.id.levelup_order_ahead_option_check);

    /**
     * The row shown.
     */
    private OptionRow row;

    /**
     * @param parent the parent, which supplies the context and layout params.
     * @param listener selects and deselects the options.
     * @param selectedHolders the holder of each group's selected option, shared by the holders.
     */
    public SingleChoiceOptionViewHolder(final ViewGroup parent,
            final OrderAheadItemListener listener,
            final Map<Long, SingleChoiceOptionViewHolder> selectedHolders) {
        super(parent, LayoutIds.levelup_order_ahead_option_single_item);
        this.listener = listener;
        this.selectedHolders = selectedHolders;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(final OptionRow optionRow, final int position) {
        row = optionRow;
        nameView.setText(row.option.getName());
        priceView.setText(MonetaryValueFormatter.format(itemView.getContext(),
                R.string.levelup_order_ahead_option_price_format, row.option.getPriceAmount()));

        final boolean selected = listener.isOptionSelected(row.groupId, row.option.getId());
        checkView.setChecked(selected);

        if (selected) {
            selectedHolders.put(row.groupId, this);
        }
    }

    @Override
    public void onClick(final View view) {
        final boolean selected = listener.isOptionSelected(row.groupId, row.option.getId());

        // Selecting this option first deselects the group's selected one; tapping the selected
        // option deselects it.
        if (!selected) {
            final SingleChoiceOptionViewHolder previous = selectedHolders.get(row.groupId);

            if (null != previous && previous.row.groupId == row.groupId
                    && listener.isOptionSelected(row.groupId, previous.row.option.getId())) {
                listener.onOptionSelected(row.groupId, previous.row.option.getId());
                previous.checkView.setChecked(false);
            }

            selectedHolders.put(row.groupId, this);
        }

        listener.onOptionSelected(row.groupId, row.option.getId());
        checkView.setChecked(!selected);
    }
}
