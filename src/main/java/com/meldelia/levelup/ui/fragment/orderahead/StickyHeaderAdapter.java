package com.meldelia.levelup.ui.fragment.orderahead;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.e.a.b_2;
import com.meldelia.levelup.data.row.GroupHeaderRow;
import com.meldelia.levelup.data.row.HeaderRow;
import com.meldelia.levelup.ui.adapter.ItemOptionsAdapter;
import com.meldelia.levelup.ui.adapter.holder.BindableViewHolder;
import com.meldelia.levelup.ui.adapter.holder.HeaderViewHolder;

final class StickyHeaderAdapter implements b_2 {
	/**
	 * Outer fragment that this StickyHeaderAdapter is adapting.
	 */
	final AbstractOrderAheadMenuItemDetailFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param itemDetailFragment the item detail fragment
	 */
	StickyHeaderAdapter(final AbstractOrderAheadMenuItemDetailFragment itemDetailFragment) {
		this.fragment = itemDetailFragment;
	}

	@Override
	public final RecyclerView.ViewHolder a(final ViewGroup parent) {
		final HeaderViewHolder holder;
		// Without an options adapter no header holder is made, and null is returned.
		if (null != this.fragment.optionsAdapter) {
			holder = new HeaderViewHolder(parent);
			// Header holders are kept out of recycling. Bound holders are also stored in
			// headerHolders by header id.
			holder.setIsRecyclable(false);
		} else {
			holder = null;
		}
		return holder;
	}

	@Override
	public final void c(final RecyclerView.ViewHolder viewHolder, final int position) {
		final BindableViewHolder holder = (BindableViewHolder) viewHolder;
		if (null != this.fragment.optionsAdapter) {
			final ItemOptionsAdapter adapter = this.fragment.optionsAdapter;
			// Only HeaderRow and GroupHeaderRow rows may be bound as headers. Any other row
			// throws, naming its viewType.
			if (!(adapter.rows.get(position) instanceof HeaderRow)
				&& !(adapter.rows.get(position) instanceof GroupHeaderRow)) {
				throw new IllegalStateException("Cannot bind header for viewType "
					+ adapter.rows.get(position).viewType);
			}
			final long headerId = adapter.rows.get(position).getHeaderId();
			// Bound first, then stored by header id, then the listener is told. This way the
			// listener sees the stored holder.
			holder.bind(adapter.headerData.get(Long.valueOf(headerId)), position);
			adapter.headerHolders.put(headerId, (HeaderViewHolder) holder);
			adapter.headerBindListener.onHeaderBound(headerId);
		}
	}

	@Override
	public final long b(final int position) {
		// -1 is returned when there is no adapter and for every view type not listed below.
		long headerId = -1L;
		if (null != this.fragment.optionsAdapter) {
			final ItemOptionsAdapter adapter = this.fragment.optionsAdapter;
			final int viewType = adapter.getItemViewType(position);
			// Only these view types have a header.
			if (viewType == 2 || viewType == 3 || viewType == 6) {
				headerId = adapter.rows.get(position).getHeaderId();
			}
		}
		return headerId;
	}

	@Override
	public final int a() {
		// Reports 0 items until an options adapter exists.
		return null != this.fragment.optionsAdapter
			? this.fragment.optionsAdapter.getItemCount()
			: 0;
	}
}
