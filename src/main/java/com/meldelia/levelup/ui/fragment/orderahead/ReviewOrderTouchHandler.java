package com.meldelia.levelup.ui.fragment.orderahead;

import android.content.Context;
import android.view.View;

import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.view.DividerItemDecoration;

/**
 * Applies only between two review order views.
 */
final class ReviewOrderTouchHandler extends DividerItemDecoration {
	/**
	 * The outer fragment.
	 */
	final AbstractOrderAheadReviewOrderFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param reviewOrderFragment the fragment
	 * @param context the context
	 */
	ReviewOrderTouchHandler(
		final AbstractOrderAheadReviewOrderFragment reviewOrderFragment, final Context context) {
		super(context);
		this.fragment = reviewOrderFragment;
	}

	@Override
	protected final boolean shouldDrawDivider(final View view, final View nextView) {
		// A divider is drawn only when both views carry one of the review order ids. Any pairing
		// with another view gets none.
		return isReviewOrderViewId(view.getId()) && isReviewOrderViewId(nextView.getId());
	}

	/**
	 * @param viewId the ID of the View to check
	 * @return true if the ID is one of the review order view IDs, otherwise false
	 */
	private static boolean isReviewOrderViewId(final int viewId) {
		// Cart items, summary lines and the summary tip all count as review order views.
		return viewId == R.id.levelup_order_ahead_review_order_cart_item
			|| viewId == R.id.levelup_order_ahead_review_order_summary_line
			|| viewId == R.id.levelup_order_ahead_review_order_summary_tip;
	}
}
