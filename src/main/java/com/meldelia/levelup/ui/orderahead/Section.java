package com.meldelia.levelup.ui.orderahead;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of rows in the {@link ReviewOrderAdapter}, shown under one header.
 */
public final class Section<T extends ReviewOrderRow> {
    /**
     * The identifier for this {@link Section}, to be used with
     * {@link com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter}.
     */
    final long headerId;
    /**
     * The backing {@link List} of elements.
     */
    public final List<T> rows = new ArrayList<>();

    /**
     * Create a new {@link Section}.
     *
     * @param headerId the identifier for this {@link Section}'s header.
     */
    public Section(final long headerId) {
        // Rows start empty. An empty section takes no positions in ReviewOrderAdapter's walk.
        this.headerId = headerId;
    }
}
