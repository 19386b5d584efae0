package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meldelia.levelup.core.model.orderahead.OrderAheadSuggestedOrder;
import com.meldelia.levelup.core.util.ExtraKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for suggested orders.
 *
 * @see AbstractOrderAheadSuggestedOrderGridFragment
 */
public abstract class AbstractOrderAheadSuggestedOrderFragment extends Fragment {
    /**
     * The key for the list of suggested order items.
     */
    private static final String ITEMS_KEY = ExtraKeys.keyFor(
            AbstractOrderAheadSuggestedOrderFragment.class, "mItems");


    /**
     * The suggested orders.
     */
    protected List<OrderAheadSuggestedOrder> suggestedOrders;

    /**
     * This is how the fragment communicates the suggested orders to display.
     *
     * @param args the {@link Bundle} to add the argument to.
     * @param items the {@link OrderAheadSuggestedOrder}s to display.
     */
    public final void setSuggestedOrderArguments(final Bundle args,
            final List<OrderAheadSuggestedOrder> items) {

        // The same Bundle carries the list to onCreate. The list is copied because
        // putParcelableArrayList takes an ArrayList.
        super.setArguments(args);
        args.putParcelableArrayList(ITEMS_KEY, new ArrayList<>(items));
    }

    @Override
    public final void onCreate(final Bundle nullableSavedInstanceState) {
        super.onCreate(nullableSavedInstanceState);

        final Bundle args = getArguments();

        // Without arguments, suggestedOrders stays null. With arguments, the list is required.
        if (null != args) {
            final ArrayList<OrderAheadSuggestedOrder> items = args.getParcelableArrayList(ITEMS_KEY);

            if (null == items) {
                throw new IllegalArgumentException("items is required.");
            }

            suggestedOrders = items;
        }
    }

    /**
     * Called when an order is selected.
     *
     * @param suggestedOrder the selected order.
     */
    public abstract void onSuggestedOrderSelected(
            OrderAheadSuggestedOrder suggestedOrder);
}
