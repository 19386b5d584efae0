package com.meldelia.levelup.ui.fragment.orderahead;

import android.content.Context;
import android.view.View;

import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.view.DividerItemDecoration;

/**
 * Applies only between two item detail option views.
 */
final class ItemDetailOptionsTouchHandler extends DividerItemDecoration {
	/**
	 * The outer fragment.
	 */
	final AbstractOrderAheadMenuItemDetailFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param detailFragment the fragment
	 * @param context the context
	 */
	ItemDetailOptionsTouchHandler(
		final AbstractOrderAheadMenuItemDetailFragment detailFragment, final Context context) {
		super(context);
		this.fragment = detailFragment;
	}

	@Override
	protected final boolean shouldDrawDivider(final View view, final View nextView) {
		// A divider is drawn only when both views carry an option view id. If either view is
		// anything else, none is drawn.
		return isOptionViewId(view.getId()) && isOptionViewId(nextView.getId());
	}

	/**
	 * @param viewId the ID of the View to check
	 * @return true if the ID is one of the item detail option view IDs, otherwise false
	 */
	private static boolean isOptionViewId(final int viewId) {
		// Only these two ids count as option views.
		return viewId == R.id.levelup_order_ahead_more
			|| viewId == R.id.levelup_order_ahead_item_detail_option_layout;
	}
}
