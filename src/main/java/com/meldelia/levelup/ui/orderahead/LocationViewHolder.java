/*
 * Inflates and fills the review-order row that shows a pickup location. ReviewOrderAdapter creates
 * it for view type 1 and hands it each LocationRow, whose street and extended address lines are
 * copied into two text views.
 */
package com.meldelia.levelup.ui.orderahead;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * ViewHolder used by {@link ReviewOrderAdapter} to display locations.
 */
final class LocationViewHolder extends RecyclerView.ViewHolder implements ReviewOrderRowBinder<LocationRow> {

    final ReviewOrderAdapter adapter;

    /**
     * {@link TextView} for street address print.
     */
    private final TextView streetView =
            (TextView) ViewFinder.find(itemView,
                    R.id.levelup_order_ahead_review_order_location_street_address);

    /**
     * {@link TextView} for extended address print.
     */
    private final TextView extendedView =
            (TextView) ViewFinder.find(itemView,
                    R.id.levelup_order_ahead_review_order_location_extended_address);

    /**
     * Create a new {@link LocationViewHolder}.
     */
    public LocationViewHolder(final ReviewOrderAdapter adapter, final ViewGroup parent) {
        // The field initializers that look up the address views run right after this super call,
        // so they already see the inflated itemView; attachToRoot is false because RecyclerView
        // adds the view itself.
        super(
                LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.levelup_order_ahead_review_order_location, parent, false));

        this.adapter = adapter;
    }

    /**
     * Called by ReviewOrderAdapter.onBindViewHolder through a raw cast, so the row is always a
     * LocationRow when the view type matched.
     */
    @Override
    public final void bind(final LocationRow row) {
        streetView.setText(row.location.getStreetAddress());
        extendedView.setText(row.location.getExtendedAddress());
    }
}
