/*
 * Shows a menu category's items as a two-column RecyclerView grid. The items come from the list
 * the base class fills in onCreate, and taps on items reach this fragment through an
 * OrderAheadItemSelectedListener.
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
import com.meldelia.levelup.ui.orderahead.OrderAheadCategoryAdapter;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Subclass of {@link AbstractOrderAheadCategoryFragment} using a grid of images as the layout.
 */
public abstract class AbstractOrderAheadCategoryGridFragment
        extends AbstractOrderAheadCategoryFragment {

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view.
        return inflater
                .inflate(LayoutIds.levelup_fragment_order_ahead_menu_category_grid, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RecyclerView menuRecycler =
                ViewFinder.findView(view, R.id.levelup_order_ahead_category_recycler);
        // This tells the RecyclerView that its size does not change with the adapter's contents.
        menuRecycler.setHasFixedSize(true);
        menuRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // items stays null when the fragment had no arguments bundle, and it is passed on
        // unchanged.
        menuRecycler.setAdapter(new OrderAheadCategoryAdapter(getActivity(), items,
                new OrderAheadItemSelectedListener(this)));
    }

}
