package com.meldelia.levelup.ui.orderahead;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * {@link RecyclerView.ViewHolder} for use in {@link ReviewOrderAdapter}.
 */
final class HeaderViewHolder extends RecyclerView.ViewHolder {
    final ReviewOrderAdapter adapter;

    /**
     * Create a new {@link HeaderViewHolder}.
     *
     * @param adapter the {@link ReviewOrderAdapter} for interaction with the
     *        view holder.
     * @param itemView the view.
     */
    HeaderViewHolder(final ReviewOrderAdapter adapter, final View itemView) {
        // Takes a view that ReviewOrderAdapter has already inflated from the header layout.
        super(itemView);

        this.adapter = adapter;
    }
}
