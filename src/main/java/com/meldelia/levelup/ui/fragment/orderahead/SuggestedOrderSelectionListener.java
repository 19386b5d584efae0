package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Parcelable;

import com.meldelia.levelup.core.model.orderahead.OrderAheadSuggestedOrder;
import com.meldelia.levelup.ui.orderahead.ItemSelectedListener;

/**
 * Passes the selected {@link OrderAheadSuggestedOrder} on to the fragment.
 */
public final class SuggestedOrderSelectionListener implements ItemSelectedListener {
    /**
     * The fragment.
     */
    final AbstractOrderAheadSuggestedOrderFragment fragment;

    /**
     * A new SuggestedOrderSelectionListener.
     *
     * @param fragment the fragment to callback when an item is selected.
     */
    protected SuggestedOrderSelectionListener(
            final AbstractOrderAheadSuggestedOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(final Parcelable item) {
        // The adapter must pass an OrderAheadSuggestedOrder. Any other type throws
        // ClassCastException here.
        final OrderAheadSuggestedOrder order = (OrderAheadSuggestedOrder) item;

        fragment.onSuggestedOrderSelected(order);
    }
}
