/*
 * Caches the two standard text views of a list item so that both order-ahead list adapters can
 * show a title and subtitle without searching the hierarchy on every bind.
 */
package com.meldelia.levelup.ui.orderahead;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Holds a list item of two lines, {@code android.R.id.text1} and {@code android.R.id.text2}.
 */
final class TwoLineViewHolder extends RecyclerView.ViewHolder {
    /**
     * The first line.
     */
    private final TextView titleView = ViewFinder.findView(itemView, android.R.id.text1);

    /**
     * The second line.
     */
    private final TextView subtitleView = ViewFinder.findView(itemView, android.R.id.text2);

    /**
     * @param itemView the list item's view.
     */
    TwoLineViewHolder(final View itemView) {
        // The field initializers run right after this super call, so itemView is already set when
        // the two lines are looked up.
        super(itemView);
    }

    /**
     * Show the two lines.
     *
     * @param title the first line.
     * @param subtitle the second line.
     */
    void bind(final CharSequence title, final CharSequence subtitle) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }
}
