/*
 * Adapts a list of ProximateLocation entries for a RecyclerView. Each row inflates the location
 * list item layout and is held in a TwoLineViewHolder. The wrapped location's name is bound as the
 * first line and its street address as the second.
 */
package com.meldelia.levelup.ui.orderahead;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.model.ProximateLocation;

/**
 * Lists merchant locations, nearest first, by name and street address.
 */
public final class ProximateLocationListAdapter extends EntityListAdapter<ProximateLocation> {

    /**
     * Create an empty adapter; {@link #setItems(java.util.List)} fills it.
     */
    public ProximateLocationListAdapter() {
        super(null, null, null);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.levelup_order_ahead_list_item_location;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(final View view) {
        return new TwoLineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // getItem yields the wrapper, and only its location field is read for display.
        final Location location = getItem(position).location;

        ((TwoLineViewHolder) holder).bind(location.getName(), location.getStreetAddress());
    }
}
