/*
 * Expands a collapsed option group in place. On a tap the holder finds its current adapter
 * position and reads the MoreOptionsRow there. It builds one OptionRow per remaining option with
 * the view type of its group's rows. It then replaces itself with those rows through the
 * MenuItemRowProvider and refreshes the whole list. bind does nothing, since all data is read at
 * tap time.
 */
package com.meldelia.levelup.ui.orderahead.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuOption;
import com.meldelia.levelup.data.menuitem.MoreOptionsRow;
import com.meldelia.levelup.data.menuitem.OptionGroupModel;
import com.meldelia.levelup.data.menuitem.OptionRow;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.orderahead.MenuItemRowProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The "more" row of an option group; a tap puts the group's remaining options in its place.
 */
public final class MoreOptionsViewHolder extends MenuItemViewHolder<MoreOptionsRow> implements
        View.OnClickListener {

    /**
     * The option groups by id.
     */
    final Map<Long, OptionGroupModel> optionGroups;

    /**
     * The rows of the list.
     */
    final MenuItemRowProvider rowProvider;

    /**
     * @param parent the parent, which supplies the context and layout params.
     * @param optionGroupChoices values per option group, shared by the holders.
     * @param optionGroups the option groups by id.
     * @param rowProvider the rows of the list.
     */
    public MoreOptionsViewHolder(final ViewGroup parent,
            final Map<Long, Integer> optionGroupChoices,
            final Map<Long, OptionGroupModel> optionGroups,
            final MenuItemRowProvider rowProvider) {
        super(parent, LayoutIds.levelup_order_ahead_more);
        this.optionGroups = optionGroups;
        this.rowProvider = rowProvider;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(final MoreOptionsRow row, final int position) {
        // The row's text is fixed by the layout.
    }

    @Override
    public void onClick(final View view) {
        // The position is read at tap time rather than stored at bind, because rows above may have
        // been inserted or removed since.
        final int position = getAdapterPosition();

        // NO_POSITION means the holder no longer has a position in the adapter, for example when a
        // second tap arrives after the row was removed.
        if (RecyclerView.NO_POSITION == position) {
            return;
        }

        final MoreOptionsRow row = (MoreOptionsRow) rowProvider.getItem(position);
        // The group id leads to its model, whose group decides the view type, so the new rows
        // match the group's options already shown.
        final int viewType = rowProvider.getGroupViewType(optionGroups.get(row.groupId).group);
        final List<OptionRow> rows = new ArrayList<OptionRow>();

        for (final OrderAheadMenuOption option : row.options) {
            rows.add(new OptionRow(viewType, option, row.groupId));
        }

        // Removing then inserting at the same index puts the options where the row was: a more row
        // at 7 with three options yields options at 7, 8 and 9, and later rows move down by two.
        rowProvider.removeItem(position);
        rowProvider.insertItems(position, rows);
        ((RecyclerView) itemView.getParent()).getAdapter().notifyDataSetChanged();
    }
}
