/*
 * Builds the suggested orders view as a two-column grid backed by OrderAheadSuggestedOrderAdapter,
 * using the list that the parent's onCreate read from the arguments. A selection passes through
 * SuggestedOrderSelectionListener to the subclass's onSuggestedOrderSelected.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.orderahead.OrderAheadSuggestedOrderAdapter;
import com.meldelia.levelup.ui.util.ViewFinder;

public abstract class AbstractOrderAheadSuggestedOrderGridFragment extends
        AbstractOrderAheadSuggestedOrderFragment {

    @Override
    public final View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(
                LayoutIds.levelup_fragment_order_ahead_suggested_orders_grid,
                container, false
        );

        final RecyclerView recyclerView = ViewFinder.findView(view, R.id.levelup_order_ahead_suggested_orders_recycler);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // suggestedOrders is already set here because the fragment lifecycle runs onCreate before
        // onCreateView.
        recyclerView.setAdapter(new OrderAheadSuggestedOrderAdapter(getActivity(), suggestedOrders,
                new SuggestedOrderSelectionListener(this)));

        return view;
    }
}
