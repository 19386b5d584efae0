package com.meldelia.levelup.ui.orderahead;

import com.meldelia.levelup.core.model.Location;

/**
 * {@link ReviewOrderRow} used to display location information in the Review
 * Order UI.
 */
public final class LocationRow implements ReviewOrderRow {
    /**
     * The backing {@link Location}.
     */
    public final Location location;

    /**
     * Create a new {@link LocationRow}.
     *
     * @param location the {@link Location}.
     */
    public LocationRow(final Location location) {
        this.location = location;
    }

    @Override
    public final int getViewType() {
        // Must stay 1 so ReviewOrderAdapter builds a LocationViewHolder for this row.
        return 1;
    }
}
