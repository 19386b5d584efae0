/*
 * Supplies sticky section headers for the item detail options list, reading everything from the
 * fragment's optionsAdapter. getHeaderId maps a row to its header id, and onCreateHeaderViewHolder
 * builds a SectionHeaderViewHolder. onBindHeaderViewHolder binds that holder to its option group,
 * records it in optionGroupViews, and asks the listener to validate the group. While
 * optionsAdapter is null, the count is zero, every header id is -1, and create returns null.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meldelia.levelup.data.menuitem.HeaderRow;
import com.meldelia.levelup.data.row.GroupHeaderRow;
import com.meldelia.levelup.ui.orderahead.OrderAheadMenuItemAdapter;
import com.meldelia.levelup.ui.orderahead.holder.MenuItemViewHolder;
import com.meldelia.levelup.ui.orderahead.holder.SectionHeaderViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

final class StickyHeaderAdapter implements StickyRecyclerHeadersAdapter {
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
	public final RecyclerView.ViewHolder onCreateHeaderViewHolder(final ViewGroup parent) {
		final SectionHeaderViewHolder holder;
		if (null != this.fragment.optionsAdapter) {
			holder = new SectionHeaderViewHolder(parent);
			// Header holders are kept out of recycling. Bound holders are also stored in
			// optionGroupViews by header id.
			holder.setIsRecyclable(false);
		} else {
			holder = null;
		}
		return holder;
	}

	@Override
	public final void onBindHeaderViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		// The cast runs before the adapter check, so every holder passed in must be a
		// MenuItemViewHolder, even when there is no adapter.
		final MenuItemViewHolder holder = (MenuItemViewHolder) viewHolder;
		if (null != this.fragment.optionsAdapter) {
			final OrderAheadMenuItemAdapter adapter = this.fragment.optionsAdapter;
			// Only HeaderRow and GroupHeaderRow rows may be bound as headers. Any other row
			// throws, with its viewType in the message.
			if (!(adapter.items.get(position) instanceof HeaderRow)
				&& !(adapter.items.get(position) instanceof GroupHeaderRow)) {
				throw new IllegalStateException("Cannot bind header for viewType "
					+ adapter.items.get(position).viewType);
			}
			final long headerId = adapter.items.get(position).getHeaderId();
			// The header id is boxed to a Long for the optionGroups lookup.
			holder.bind(adapter.optionGroups.get(Long.valueOf(headerId)), position);
			adapter.optionGroupViews.put(headerId, (SectionHeaderViewHolder) holder);
			// Validation runs on every bind, so the group is re-checked each time its header is
			// bound again.
			adapter.listener.validateOptionGroup(headerId);
		}
	}

	@Override
	public final long getHeaderId(final int position) {
		// -1 is returned both for rows without a header and when no adapter exists.
		long headerId = -1L;
		if (null != this.fragment.optionsAdapter) {
			final OrderAheadMenuItemAdapter adapter = this.fragment.optionsAdapter;
			final int viewType = adapter.getItemViewType(position);
			// Only these view types have a header.
			if (viewType == 2 || viewType == 3 || viewType == 6) {
				// For example, a row of view type 2 returns its own header id, while a row of view
				// type 1 keeps -1.
				headerId = adapter.items.get(position).getHeaderId();
			}
		}
		return headerId;
	}

	@Override
	public final int getItemCount() {
		// Zero while optionsAdapter is null, which matches the no-adapter fallbacks of the other
		// methods.
		return null != this.fragment.optionsAdapter
			? this.fragment.optionsAdapter.getItemCount()
			: 0;
	}
}
