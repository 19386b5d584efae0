/*
 * Backs both a RecyclerView and a ListView with one list of entities. Subclasses supply a layout,
 * a holder factory and onBindViewHolder, and the ListView getView path reuses those same holders
 * and bindings. Both widgets see the same count, and setItems notifies both observer sets. Tap
 * reporting is wired only on the RecyclerView path.
 */
package com.meldelia.levelup.ui.orderahead;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.List;

/**
 * Adapter for a list of entities that serves a {@link RecyclerView} or a ListView.
 *
 * @param <T> the type of the entities.
 */
public abstract class EntityListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListAdapter {

    /**
     * Notified when an entity's view is tapped.
     */
    public interface AdapterListener {

        /**
         * @param item the entity whose view was tapped.
         */
        void onItemSelected(Parcelable item);
    }

    /**
     * The entities to show.
     */
    protected List<T> entities;

    /**
     * The context, for formatting and resources.
     */
    protected final Context context;

    /**
     * Told about taps on the entities' views; may be null.
     */
    private final AdapterListener listener;

    /**
     * The {@link android.widget.ListView} observers.
     */
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * @param context the context.
     * @param entities the entities to show.
     * @param listener told about taps on the entities' views; may be null.
     */
    public EntityListAdapter(final Context context, final List<T> entities,
            final AdapterListener listener) {
        this.context = context;
        // The list is kept, not copied, so later changes to it show only after a notification such
        // as setItems.
        this.entities = entities;
        this.listener = listener;
    }

    /**
     * @return the layout of an entity's view.
     */
    protected abstract int getLayoutResId();

    /**
     * @param view an entity's view, inflated from {@link #getLayoutResId()}.
     * @return the view holder for the view.
     */
    protected abstract RecyclerView.ViewHolder createViewHolder(View view);

    /**
     * Replace the entities shown.
     *
     * @param items the new entities.
     */
    public final void setItems(final List<T> items) {
        entities = items;
        // This reaches RecyclerView observers; the next line tells ListView observers, which
        // notifyDataSetChanged does not reach.
        notifyDataSetChanged();
        dataSetObservable.notifyChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
            final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(),
                parent, false);
        final RecyclerView.ViewHolder holder = createViewHolder(view);

        // Each created holder gets one EntityClickListener. It looks the position up at tap time,
        // so it stays correct as the holder is rebound.
        if (null != listener) {
            view.setOnClickListener(new EntityClickListener(this, holder, listener));
        }

        return holder;
    }

    @Override
    public final int getItemCount() {
        return getCount();
    }

    @Override
    public final int getCount() {
        // A null list counts as empty for both widgets, since getItemCount delegates here.
        return null == entities ? 0 : entities.size();
    }

    @Override
    public final T getItem(final int position) {
        // Relies on position being below getCount; a null list has a count of 0, so no position is
        // valid.
        return entities.get(position);
    }

    @Override
    public final View getView(final int position, final View convertView,
            final ViewGroup parent) {
        final RecyclerView.ViewHolder holder;

        // A recycled convertView carries the holder stored as its tag when it was first inflated
        // in this branch.
        if (null == convertView) {
            holder = createViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    getLayoutResId(), parent, false));
            holder.itemView.setTag(holder);
        } else {
            holder = (RecyclerView.ViewHolder) convertView.getTag();
        }

        // The subclass's RecyclerView binding fills the ListView row as well.
        onBindViewHolder(holder, position);

        return holder.itemView;
    }

    @Override
    public final int getViewTypeCount() {
        // The inherited getItemViewType returns 0, which is in range for a single view type.
        return 1;
    }

    @Override
    public final boolean isEmpty() {
        return 0 == getCount();
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final boolean isEnabled(final int position) {
        return true;
    }

    @Override
    public final void registerDataSetObserver(final DataSetObserver observer) {
        // ListView observers register here. RecyclerView uses registerAdapterDataObserver, a
        // separate set, which is why setItems notifies both.
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(final DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
