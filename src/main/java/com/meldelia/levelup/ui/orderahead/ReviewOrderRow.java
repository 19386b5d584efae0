package com.meldelia.levelup.ui.orderahead;

/**
 * Interface to tag rows.
 */
interface ReviewOrderRow {
    /**
     * Get the view type for this row.
     *
     * @return the view type to use during binding.
     */
    int getViewType();
}
