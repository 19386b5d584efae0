/*
 * Narrows the multi-choice row to one selection per group. A map shared among the list's holders
 * records, per group id, the holder last known to show that group's checked option. bind registers
 * a holder whose option is checked, and onClick uses the entry to uncheck the previous option
 * before checking the tapped one.
 */
package com.meldelia.levelup.ui.orderahead.holder;

import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.data.menuitem.OptionRow;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.orderahead.OrderAheadItemListener;

import java.util.Map;

/**
 * Shows an option of a group of exactly one choice; a tap selects or deselects it.
 */
public final class SingleChoiceOptionViewHolder extends MultiChoiceOptionViewHolder {

    /**
     * The holder of each group's selected option, shared by the holders of the list.
     */
    final Map<Long, SingleChoiceOptionViewHolder> selectedHolders;

    /**
     * @param parent the parent, which supplies the context and layout params.
     * @param listener selects and deselects the options.
     * @param selectedHolders the holder of each group's selected option, shared by the holders.
     */
    public SingleChoiceOptionViewHolder(final ViewGroup parent,
            final OrderAheadItemListener listener,
            final Map<Long, SingleChoiceOptionViewHolder> selectedHolders) {
        super(parent, LayoutIds.levelup_order_ahead_option_single_item, listener);
        this.selectedHolders = selectedHolders;
    }

    @Override
    public void bind(final OptionRow optionRow, final int position) {
        super.bind(optionRow, position);

        if (checkView.isChecked()) {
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

            // The entry may be stale: its holder may since have been rebound to another group, or
            // its option deselected, so both are checked before toggling it off.
            if (null != previous && previous.row.groupId == row.groupId
                    && listener.isOptionSelected(row.groupId, previous.row.option.getId())) {
                listener.onOptionSelected(row.groupId, previous.row.option.getId());
                previous.checkView.setChecked(false);
            }

            selectedHolders.put(row.groupId, this);
        }

        // For example, with option A selected and B tapped: A is toggled off and its box cleared,
        // the map points at B's holder, and B is toggled on and checked. Tapping B again only
        // toggles it off.
        listener.onOptionSelected(row.groupId, row.option.getId());
        checkView.setChecked(!selected);
    }
}
