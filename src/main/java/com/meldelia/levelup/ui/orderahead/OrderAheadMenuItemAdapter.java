package com.meldelia.levelup.ui.orderahead;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuOption;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuOptionGroup;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.data.menuitem.DescriptionRow;
import com.meldelia.levelup.data.menuitem.HeaderRow;
import com.meldelia.levelup.data.menuitem.InstructionsInputRow;
import com.meldelia.levelup.data.menuitem.MenuItemRow;
import com.meldelia.levelup.data.menuitem.MoreOptionsRow;
import com.meldelia.levelup.data.menuitem.OptionGroupModel;
import com.meldelia.levelup.data.menuitem.OptionRow;
import com.meldelia.levelup.data.menuitem.QuantityRow;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.loader.RequestLoader;
import com.meldelia.levelup.ui.loader.RequestLoaders;
import com.meldelia.levelup.ui.orderahead.holder.DescriptionViewHolder;
import com.meldelia.levelup.ui.orderahead.holder.InstructionsViewHolder;
import com.meldelia.levelup.ui.orderahead.holder.MenuItemViewHolder;
import com.meldelia.levelup.ui.orderahead.holder.MoreOptionsViewHolder;
import com.meldelia.levelup.ui.orderahead.holder.MultiChoiceOptionViewHolder;
import com.meldelia.levelup.ui.orderahead.holder.QuantityViewHolder;
import com.meldelia.levelup.ui.orderahead.holder.SectionHeaderViewHolder;
import com.meldelia.levelup.ui.orderahead.holder.SingleChoiceOptionViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link RecyclerView.Adapter} for use with
 * {@link android.support.v7.widget.RecyclerView}. Includes special logic for
 * the item description, option groups, and views associated with option groups.
 */
public final class OrderAheadMenuItemAdapter extends RecyclerView.Adapter implements MenuItemRowProvider {

    /**
     * The list of {@link MenuItemRow}s and their types.
     */
    public final List<MenuItemRow> items = new ArrayList<MenuItemRow>();

    /**
     * View holders of single choice options, shared among them.
     */
    private final Map<Long, SingleChoiceOptionViewHolder> optionGroupViewHolders =
            new HashMap<Long, SingleChoiceOptionViewHolder>();

    /**
     * The {@link OptionGroupModel}s for this menu item, by option group id.
     */
    public final Map<Long, OptionGroupModel> optionGroups =
            new HashMap<Long, OptionGroupModel>();

    /**
     * Section header view holders.
     */
    public final Map<Long, SectionHeaderViewHolder> optionGroupViews =
            new HashMap<Long, SectionHeaderViewHolder>();

    /**
     * Values per option group, shared with the {@link MoreOptionsViewHolder}s.
     */
    private final Map<Long, Integer> optionGroupChoices =
            new HashMap<Long, Integer>();

    /**
     * The listener for addition and removal.
     */
    public final OrderAheadItemListener listener;

    /**
     * The {@link RequestLoader} for images.
     */
    private final RequestLoader imageLoader;

    /**
     * Builds the holder for a row's viewType. These numbers must match the viewType each
     * MenuItemRow carries, including the 2 or 3 from getGroupViewType. Any other value throws.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final MenuItemViewHolder viewHolder;

        if (viewType == 0) {
            viewHolder = new DescriptionViewHolder(parent, imageLoader);
        } else if (viewType == 2) {
            viewHolder = new MultiChoiceOptionViewHolder(parent, listener);
        } else if (viewType == 3) {
            // Every single-choice holder gets the same optionGroupViewHolders map.
            viewHolder = new SingleChoiceOptionViewHolder(parent, listener, optionGroupViewHolders);
        } else if (viewType == 1) {
            viewHolder = new SectionHeaderViewHolder(parent);
        } else if (viewType == 5) {
            viewHolder = new QuantityViewHolder(parent, listener);
        } else if (viewType == 4) {
            viewHolder = new InstructionsViewHolder(parent, listener);
        } else if (viewType == 6) {
            // More-options holders share the choice counts and group models. They also get this
            // adapter as MenuItemRowProvider, whose removeItem and insertItems edit the row list.
            viewHolder =
                    new MoreOptionsViewHolder(parent, optionGroupChoices, optionGroups,
                            this);
        } else {
            throw new IllegalArgumentException(
                    "Trying to build view holder and found unsupported viewType of " + viewType);
        }

        return viewHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Every holder built above is a MenuItemViewHolder, so this cast holds. The position is
        // passed along with the row.
        final MenuItemViewHolder typedViewHolder = (MenuItemViewHolder) viewHolder;
        typedViewHolder.bind(items.get(position), position);
    }

    /**
     * Create an OrderAheadMenuItemAdapter for the given item.
     *
     * @param context The context.
     * @param menuItem The {@link OrderAheadMenuItem} to display.
     * @param listener An optionGroupListener to callback when the user selects
     *        or deselects an option. Cannot be null.
     * @param selectDefaultOptions true to default select default options ids
     *        from {@link OrderAheadMenuItem#getOptionGroups()}, or false to not
     *        select defaults.
     * @param predefinedItem the order item supplying the special instructions
     *        and the quantity.
     */
    public OrderAheadMenuItemAdapter(final Context context, final OrderAheadMenuItem menuItem,
            final OrderAheadItemListener listener, final boolean selectDefaultOptions,
            final OrderAheadOrderItem predefinedItem) {
        // Rows are built in a fixed order: the description, then each group's option rows, then
        // the instructions header and input, then the quantity header and row.
        this.listener = listener;

        imageLoader = RequestLoaders.createRequestLoader(context);
        // Image loads report back through MenuItemAdapterListener, which holds this adapter.
        imageLoader.loadListener = new MenuItemAdapterListener(this);

        items.add(new DescriptionRow(menuItem.getDescription(), menuItem.getImageUrl()));

        for (final OrderAheadMenuOptionGroup optionGroup : menuItem.getOptionGroups()) {
            // A repeated group id replaces the earlier model, but rows for both groups stay in
            // items.
            optionGroups.put(optionGroup.getId(), new OptionGroupModel(optionGroup));

            final List<OrderAheadMenuOption> pendingOptions = new ArrayList<OrderAheadMenuOption>();

            final int optionCount = optionGroup.getOptions().size();

            // Only the first five options get their own rows; the rest go into one MoreOptionsRow.
            // For example, a group of 7 options gives 5 OptionRows and a more row holding 2.
            for (int i = 0; i < optionCount; i++) {
                final OrderAheadMenuOption option = optionGroup.getOptions().get(i);

                // Only the first five options are shown directly; the rest go behind a "more" row.
                if (i < 5) {
                    final int groupType = getGroupViewType(optionGroup);

                    items.add(new OptionRow(groupType, option, optionGroup
                            .getId()));
                } else {
                    pendingOptions.add(option);
                }
            }

            // Groups with five or fewer options get no more row.
            if (!pendingOptions.isEmpty()) {
                items.add(new MoreOptionsRow(pendingOptions, optionGroup.getId()));
            }

            // Defaults are reported to the listener while this constructor is still running,
            // before the adapter can be in use. The listener must already accept calls.
            if (selectDefaultOptions) {
                for (final long defaultOptionId : optionGroup.getDefaultOptionIds()) {
                    listener.onOptionSelected(optionGroup.getId(), defaultOptionId);
                }
            }
        }

        final Resources resources = context.getResources();

        items.add(new HeaderRow(resources
                .getString(R.string.levelup_order_ahead_special_instructions_header)));
        // predefinedItem must not be null, because its instructions and quantity seed the last
        // rows.
        items.add(new InstructionsInputRow(predefinedItem.getSpecialInstructions()));

        items.add(new HeaderRow(context.getResources()
                .getString(R.string.levelup_order_ahead_quantity_header)));
        items.add(new QuantityRow(predefinedItem.getQuantity()));
    }

    @Override
    public final int getItemViewType(final int position) {
        // The type is read from the row itself, so rows inserted or removed later keep their
        // types.
        return items.get(position).viewType;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final MenuItemRow getItem(final int position) {
        return items.get(position);
    }

    /**
     * Remove the item at the given position
     *
     * @param position the position to remove.
     */
    @Override
    public final void removeItem(final int position) {
        // This only edits the list; nothing here tells the view about the change.
        items.remove(position);
    }

    /**
     * Insert items at the given position.
     *
     * @param position the position to insert at.
     * @param itemsToInsert the items to insert.
     */
    @Override
    public final void insertItems(final int position, final List<OptionRow> itemsToInsert) {
        // This only edits the list; nothing here tells the view about the change.
        items.addAll(position, itemsToInsert);
    }

    /**
     * Calculate the view type of the given group: 3 for a group that requires
     * exactly one choice, otherwise 2.
     *
     * @param optionGroup the option group to calculate the type for.
     *
     * @return the type, either 3 or 2.
     */
    @Override
    public final int getGroupViewType(final OrderAheadMenuOptionGroup optionGroup) {
        // The maximum may be null. The null check must stay before the comparison, since unboxing
        // null throws. For example, min 1 and max 1 gives 3; min 1 and max null gives 2; min 0 and
        // max 1 gives 2.
        final Long maximumChoices = optionGroup.getMaximumChoices();
        final boolean isButtonGroup =
                optionGroup.getMinimumChoices() == 1L
                        && null != maximumChoices
                        && maximumChoices == 1L;

        int groupType;

        if (isButtonGroup) {
            groupType = 3;
        } else {
            groupType = 2;
        }
        return groupType;
    }
}
