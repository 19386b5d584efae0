/*
 * Shows one menu item's options in a list, tracks which options are chosen in each option group,
 * and keeps a running total and quantity for the item. onCreate reads the item from the arguments
 * and then either gives every group an empty selection or restores the selections, total, quantity
 * and instructions from saved state. onViewCreated builds the options adapter, the sticky headers
 * and the total footer from that state, passing this fragment to the adapter as its
 * OrderAheadItemListener. Option toggles update the selection map and the total and then
 * revalidate the group, and quantity changes rescale the total. Subclasses decide what addToOrder
 * does with the finished item.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuOption;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuOptionGroup;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.core.util.ExtraKeys;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.orderahead.OrderAheadItemListener;
import com.meldelia.levelup.ui.orderahead.OrderAheadMenuItemAdapter;
import com.meldelia.levelup.ui.orderahead.holder.ValidatingViewHolder;
import com.meldelia.levelup.ui.util.MonetaryValueFormatter;
import com.meldelia.levelup.ui.util.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractOrderAheadMenuItemDetailFragment extends Fragment implements
        OrderAheadItemListener {
    /**
     * The item is never written to saved state, so onCreate always takes it from the arguments
     * Bundle under this key.
     */
    private static final String ITEM_KEY = ExtraKeys.keyFor(
            AbstractOrderAheadMenuItemDetailFragment.class, "mItem");

    /**
     * Persists the current values of the options.
     */
    private static final String SELECTED_OPTIONS_KEY = ExtraKeys.keyFor(
            AbstractOrderAheadMenuItemDetailFragment.class, "mSelectedOptions");
    /**
     * Persists the groups by id.
     */
    private static final String GROUPS_KEY = ExtraKeys.keyFor(AbstractOrderAheadMenuItemDetailFragment.class, "mGroups");

    /**
     * Persists the current special instructions.
     */
    private static final String SPECIAL_INSTRUCTIONS_KEY = ExtraKeys.keyFor(
            AbstractOrderAheadMenuItemDetailFragment.class, "mSpecialInstructions");

    /**
     * Persists the current quantity.
     */
    private static final String QUANTITY_KEY = ExtraKeys.keyFor(
            AbstractOrderAheadMenuItemDetailFragment.class, "mQuantity");

    /**
     * Persists the current total.
     */
    private static final String CURRENT_TOTAL_KEY = ExtraKeys
            .keyFor(AbstractOrderAheadMenuItemDetailFragment.class, "mCurrentTotal");

    /**
     * The menu item being displayed.
     */
    OrderAheadMenuItem item;

    /**
     * The adapter for rendering options.
     */
    OrderAheadMenuItemAdapter optionsAdapter;

    /**
     * The {@link RecyclerView} that holds the options.
     */
    private RecyclerView optionsRecycler;

    /**
     * The {@link TextView} that contains the current total.
     */
    private TextView totalView;

    /**
     * Set when the fragment is created without saved state; passed on to the options adapter.
     */
    private boolean optionsEnabled;

    /**
     * The groups by id.
     */
    private HashMap<Long, OrderAheadMenuOptionGroup> groupsById = new HashMap<>();

    /**
     * A Map of selected options by groupId.
     */
    HashMap<Long, List<Long>> selectedOptionsByGroup = new HashMap<>();

    /**
     * The current item total.
     */
    MonetaryValue currentTotal;

    /**
     * The current option quantity.
     */
    int quantity = 1;

    /**
     * The current item special instructions.
     */
    String specialInstructions;


    /**
     * Called with the configured order item and its current total.
     *
     * @param item the item and the current options as an {@link OrderAheadOrderItem}.
     * @param total the current total for the item.
     */
    public abstract void addToOrder(OrderAheadOrderItem item, MonetaryValue total);

    /**
     * This is how the fragment communicates the item to display.
     *
     * @param args the {@link Bundle} to add the argument to.
     * @param item the item to display.
     */
    public final void setItemArguments(Bundle args,
            OrderAheadMenuItem item) {

        // The item is put into args after setArguments, yet onCreate still finds it through
        // getArguments because the fragment holds this same Bundle.
        super.setArguments(args);
        args.putParcelable(ITEM_KEY, item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (null != args) {
            item = args.getParcelable(ITEM_KEY);
        }

        // Without a Parcelable item under ITEM_KEY, normally put there by setItemArguments, the
        // fragment cannot start, so onCreate throws.
        if (null == item) {
            throw new IllegalArgumentException("setArguments() must be called with an item.");
        }

        // On a fresh start, each group is indexed by id and given an empty selection list. This
        // means isOptionSelected and the checks in validateOptionGroup find an entry for every group.
        if (savedInstanceState == null) {
            for (OrderAheadMenuOptionGroup group : item.getOptionGroups()) {
                groupsById.put(group.getId(), group);

                // If two groups share an id, this guard keeps the first empty list rather than
                // replacing it.
                if (!selectedOptionsByGroup.containsKey(group.getId())) {
                    selectedOptionsByGroup.put(group.getId(), new ArrayList<Long>());
                }
            }

            // The options are enabled for the adapter only on a fresh start; after a restore this
            // field keeps its default of false.
            optionsEnabled = true;
            // The total starts at the item's base price, for quantity 1 and no options selected.
            currentTotal = item.getPriceAmount();
        } else {
            // NB: don't overwrite the values with null.
            @SuppressWarnings("unchecked")
            HashMap<Long, OrderAheadMenuOptionGroup> groups = (HashMap<Long, OrderAheadMenuOptionGroup>)
                    savedInstanceState.getSerializable(GROUPS_KEY);
            if (groups != null) {
                groupsById = groups;
            }

            @SuppressWarnings("unchecked")
            HashMap<Long, List<Long>> options = (HashMap<Long,List<Long>>)
                    savedInstanceState.getSerializable(SELECTED_OPTIONS_KEY);

            if (options != null) {
                selectedOptionsByGroup = options;
            }

            specialInstructions = savedInstanceState.getString(SPECIAL_INSTRUCTIONS_KEY);
            // getInt returns 0 when the key is absent; onQuantityChanged then uses a unit price of
            // 0 because it cannot divide by that quantity.
            quantity = savedInstanceState.getInt(QUANTITY_KEY);
            // The restored total already includes the option prices and the quantity, so it is not
            // recomputed from the selections.
            currentTotal = savedInstanceState.getParcelable(CURRENT_TOTAL_KEY);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_order_ahead_menu_item_detail,
                container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);

        optionsRecycler = ViewFinder.findView(view, R.id.levelup_order_ahead_item_detail_recycler);
        optionsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));


        // The order item given to the adapter starts with an empty option list plus the current
        // quantity and instructions; the selected options themselves are kept in
        // selectedOptionsByGroup.
        optionsAdapter = new OrderAheadMenuItemAdapter(getActivity(), item,
                this, optionsEnabled,
                new OrderAheadOrderItem(item.getId(), new ArrayList<>(),
                        quantity,
                        specialInstructions));

        optionsRecycler.setAdapter(optionsAdapter);

        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(
                new StickyHeaderAdapter(this));

        optionsRecycler.addItemDecoration(headersDecoration);
        optionsRecycler.addItemDecoration(new ItemDetailOptionsTouchHandler(this, getActivity()));
        // The data observer is given the same decoration instance that was added to the list
        // above.
        optionsAdapter.registerAdapterDataObserver(new ItemDetailAdapterCallback(this, headersDecoration));

        totalView = ViewFinder.findView(view, R.id.levelup_order_ahead_menu_item_total);
        // On a fresh start this shows the base price; after a restore it shows the saved total.
        totalView.setText(MonetaryValueFormatter.format(getActivity(), R.string.levelup_order_ahead_menu_item_footer_format, currentTotal));


        ViewFinder.findView(view, R.id.levelup_order_ahead_menu_item_add_to_card)
                .setOnClickListener(new AddToCartClickListener(this));
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set here because getActivity returns the host activity by this point in the
        // lifecycle.
        getActivity().setTitle(item.getName());
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // All five values written here are read back in onCreate's restore branch; the item is
        // left out because it comes from the arguments.
        outState.putParcelable(CURRENT_TOTAL_KEY, currentTotal);
        outState.putSerializable(GROUPS_KEY, groupsById);
        outState.putSerializable(SELECTED_OPTIONS_KEY, selectedOptionsByGroup);
        outState.putString(SPECIAL_INSTRUCTIONS_KEY, specialInstructions);
        outState.putInt(QUANTITY_KEY, quantity);
    }

    @Override
    public final void onOptionSelected(final long groupId, final long optionId) {
        // A group that has no list yet gets a new one containing just this option.
        if (!selectedOptionsByGroup.containsKey(groupId)) {
            final ArrayList<Long> options = new ArrayList<>();
            options.add(optionId);
            selectedOptionsByGroup.put(groupId, options);
        } else {
            final List<Long> options = selectedOptionsByGroup.get(groupId);

            // optionId is a long, so it boxes to Long and remove(Object) runs, which removes by
            // value and reports whether the id was present. Each call is therefore a toggle: an
            // absent id is added and its price added, while a present id is removed and its price
            // subtracted.
            if (!options.remove(optionId)) {
                options.add(optionId);
                // Example: with a total of 1000, quantity 2 and an option priced 150, the total
                // becomes 1300; deselecting the option later subtracts 300 and brings it back to
                // 1000.
                addOptionPrice(groupsById.get(groupId), optionId);
            } else {
                subtractOptionPrice(groupsById.get(groupId), optionId);
            }
        }

        // Revalidation runs after every toggle so the group's view matches the new selection
        // count.
        validateOptionGroup(groupId);
    }

    /**
     * Adds the price of the specified option to the current total.
     *
     * @param group the group the option is in.
     * @param optionId the id of the option.
     */
    private void addOptionPrice(final OrderAheadMenuOptionGroup group,
            final long optionId) {
        // Only the first option with a matching id is priced; an id that is not in the group
        // leaves the total unchanged. The price is multiplied by the quantity because the total
        // covers every unit.
        for (OrderAheadMenuOption option : group.getOptions()) {
            if (option.getId() == optionId) {
                currentTotal = new MonetaryValue(currentTotal.getAmount() + option.getPriceAmount().getAmount() * quantity);

                // totalView is null before onViewCreated, so in that case only the stored total
                // changes.
                if (totalView != null) {
                    totalView.setText(MonetaryValueFormatter.format(getActivity(), R.string.levelup_order_ahead_menu_item_footer_format, currentTotal));
                }
                return;
            }
        }
    }

    /**
     * Subtracts the price of the specified option from the current total.
     *
     * @param group the group the option is in.
     * @param optionId the id of the option.
     */
    private void subtractOptionPrice(final OrderAheadMenuOptionGroup group,
            final long optionId) {
        for (OrderAheadMenuOption option : group.getOptions()) {
            if (option.getId() == optionId) {
                // Mirrors addOptionPrice: with quantity 2 and an option priced 150, a total of
                // 1300 drops to 1000.
                currentTotal = new MonetaryValue(currentTotal.getAmount() - option.getPriceAmount().getAmount() * quantity);

                if (totalView != null) {
                    totalView.setText(MonetaryValueFormatter.format(getActivity(), R.string.levelup_order_ahead_menu_item_footer_format, currentTotal));
                }
                return;
            }
        }
    }

    @Override
    public final boolean isOptionSelected(final long groupId, final long optionId) {
        // A group with no entry counts as not selected, so no missing list is dereferenced.
        return selectedOptionsByGroup.containsKey(groupId)
                && selectedOptionsByGroup.get(groupId).contains(optionId);
    }

    /**
     * Checks the group's selection against its minimum and maximum choices and updates the group's view.
     */
    @Override
    public final void validateOptionGroup(final long id) {
        // optionsAdapter is null until onViewCreated, and only groups whose view holder is in the
        // adapter's optionGroupViews map are marked; any other group is skipped.
        if (null != optionsAdapter) {
            final ValidatingViewHolder viewHolder =
                    optionsAdapter.optionGroupViews.get(id);

            if (null != viewHolder) {
                // On a fresh start onCreate fills both maps for every group, so both lookups find
                // an entry.
                final List<Long> options = selectedOptionsByGroup.get(id);
                final OrderAheadMenuOptionGroup group = groupsById.get(id);

                final boolean satisfied;

                if (group.getMaximumChoices() != null && group.getMinimumChoices() == group.getMaximumChoices()) {
                    // When the minimum and maximum are equal, exactly that many options must be
                    // chosen: a group with min 2 and max 2 needs two.
                    satisfied = group.getMinimumChoices() == options.size();
                } else if (group.getMaximumChoices() == null && group.getMinimumChoices() != 0) {
                    // With no maximum and a nonzero minimum, at least the minimum is needed: min 1
                    // with 3 selected passes.
                    satisfied = options.size() >= group.getMinimumChoices();
                } else if (group.getMaximumChoices() == null && group.getMinimumChoices() == 0) {
                    // With no maximum and a minimum of 0, the group is satisfied even when nothing
                    // is selected.
                    satisfied = true;
                } else if (group.getMinimumChoices() == 0 && group.getMaximumChoices() != null) {
                    // With a minimum of 0 and a maximum set, at most the maximum is allowed: max 2
                    // with 3 selected fails.
                    satisfied = options.size() <= group.getMaximumChoices();
                } else if (group.getMaximumChoices() != group.getMinimumChoices()) {
                    // Otherwise the count must fall in the range: min 1 and max 3 passes with 2
                    // selected and fails with 0.
                    satisfied = options.size() <= group.getMaximumChoices()
                            && options.size() >= group.getMinimumChoices();
                } else {
                    satisfied = false;
                }

                if (satisfied) {
                    viewHolder.markSatisfied();
                } else {
                    viewHolder.markUnsatisfied();
                }

                if (optionsRecycler != null) {
                    // invalidate and requestLayout make the list redraw and re-measure so the
                    // holder's new state is shown.
                    optionsRecycler.invalidate();
                    optionsRecycler.requestLayout();
                }
            }
        }
    }

    @Override
    public final void onInstructionsChanged(final String text) {
        // The instructions are only stored here and in saved state; the adapter received them
        // once, when the view was created.
        this.specialInstructions = text;
    }

    @Override
    public final void onQuantityChanged(final int quantity) {
        final MonetaryValue singlePrice;

        // The unit price is found by dividing the total by the old quantity and is then multiplied
        // by the new one: a total of 1200 at quantity 2 gives 600 per unit, and quantity 3 makes
        // the total 1800. An old quantity of 0 gives no unit price to recover, so it is taken as
        // 0.
        if (this.quantity > 0) {
            singlePrice = new MonetaryValue(currentTotal.getAmount() / this.quantity);
        } else {
            singlePrice = new MonetaryValue(0);
        }

        // The field is updated before the multiplication because the next line reads this.quantity
        // as the new quantity.
        this.quantity = quantity;
        currentTotal = new MonetaryValue(singlePrice.getAmount() * this.quantity);

        if (totalView != null) {
            totalView.setText(MonetaryValueFormatter.format(getActivity(), R.string.levelup_order_ahead_menu_item_footer_format, currentTotal));
        }
    }
}
