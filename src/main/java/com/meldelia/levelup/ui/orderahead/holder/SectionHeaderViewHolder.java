/*
 * Shows a section header's title and, for an option group, an error icon that validation code
 * toggles through markSatisfied and markUnsatisfied.
 */
package com.meldelia.levelup.ui.orderahead.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.data.menuitem.HeaderRow;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Shows a section header, and for an option group whether its choices are met: the error icon is
 * shown while they are not.
 */
public final class SectionHeaderViewHolder extends ValidatingViewHolder<HeaderRow> {

    /**
     * The header's title.
     */
    private final TextView titleView =
            (TextView) ViewFinder.find(itemView, R.id.levelup_order_ahead_option_group_name);

    /**
     * The icon shown while the group's choices are not met.
     */
    private final View errorView =
            ViewFinder.find(itemView, R.id.levelup_order_ahead_option_group_error);

    /**
     * @param parent the parent, which supplies the context and layout params.
     */
    public SectionHeaderViewHolder(final ViewGroup parent) {
        super(parent, LayoutIds.levelup_order_ahead_option_group);
    }

    @Override
    public void bind(final HeaderRow row, final int position) {
        // bind leaves the error icon alone, so a recycled holder keeps its last marking until it
        // is marked again.
        titleView.setText(row.title);
    }

    @Override
    public void markSatisfied() {
        // GONE frees the icon's space as well as hiding it.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void markUnsatisfied() {
        errorView.setVisibility(View.VISIBLE);
    }
}
