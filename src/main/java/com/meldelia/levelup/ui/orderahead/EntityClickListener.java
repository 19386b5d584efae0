/*
 * Reports taps on a RecyclerView row. It looks up the holder's adapter position at tap time,
 * fetches that entity from the adapter and passes it to the listener as a Parcelable.
 */
package com.meldelia.levelup.ui.orderahead;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tells an {@link EntityListAdapter.AdapterListener} which entity's view was tapped.
 */
final class EntityClickListener implements View.OnClickListener {

    /**
     * The adapter holding the entities.
     */
    final EntityListAdapter<?> adapter;

    /**
     * The holder of the tapped view.
     */
    final RecyclerView.ViewHolder holder;

    /**
     * The listener to tell.
     */
    final EntityListAdapter.AdapterListener listener;

    /**
     * @param adapter the adapter holding the entities.
     * @param holder the holder of the view.
     * @param listener the listener to tell.
     */
    EntityClickListener(final EntityListAdapter<?> adapter, final RecyclerView.ViewHolder holder,
            final EntityListAdapter.AdapterListener listener) {
        this.adapter = adapter;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(final View view) {
        // The position is read on each tap, not at bind time, so rows that have moved report their
        // current entity.
        final int position = holder.getAdapterPosition();

        // NO_POSITION occurs while the holder is being removed or before layout catches up with
        // changed data, and such taps are dropped. The cast requires the entities to be
        // Parcelable.
        if (RecyclerView.NO_POSITION != position) {
            listener.onItemSelected((Parcelable) adapter.getItem(position));
        }
    }
}
