/*
 * Draws the theme's list divider under each visible RecyclerView child whose pairing with the next
 * child a subclass approves. The divider is read once from the theme at construction. onDraw then
 * walks adjacent pairs of laid-out children and paints the divider at each approved child's bottom
 * edge, across the list's padded width.
 */
package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider below a {@link RecyclerView} child where
 * {@link #shouldDrawDivider(View, View)} allows it for that child and the next.
 */
public abstract class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The divider.
     */
    private final Drawable divider;

    /**
     * @param context the context whose theme gives the divider.
     */
    public DividerItemDecoration(final Context context) {
        final TypedArray attributes =
                context.obtainStyledAttributes(new int[] { android.R.attr.listDivider });
        divider = attributes.getDrawable(0);
        // The TypedArray must be recycled once its value has been read.
        attributes.recycle();
    }

    /**
     * @param view a child of the list.
     * @param nextView the child below it.
     * @return true if a divider goes between the two.
     */
    protected abstract boolean shouldDrawDivider(View view, View nextView);

    @Override
    public void onDraw(final Canvas canvas, final RecyclerView parent,
            final RecyclerView.State state) {
        // A theme without a list divider yields null, and then nothing is drawn.
        if (null == divider) {
            return;
        }

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // The loop stops one short, so the last visible child never gets a divider: with five
        // children the pairs 0-1 through 3-4 give four checks.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            final View child = parent.getChildAt(i);

            if (shouldDrawDivider(child, parent.getChildAt(i + 1))) {
                final int top = child.getBottom();
                divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
                divider.draw(canvas);
            }
        }
    }
}
