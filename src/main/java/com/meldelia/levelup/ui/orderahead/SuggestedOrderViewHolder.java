/*
 * Holds the description and price views of one suggested-order grid cell, looked up once at
 * construction so OrderAheadSuggestedOrderAdapter can fill them on each bind.
 */
package com.meldelia.levelup.ui.orderahead;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.util.ViewFinder;

final class SuggestedOrderViewHolder extends RecyclerView.ViewHolder {
    final TextView descriptionView;
    final TextView priceView;

    SuggestedOrderViewHolder(View itemView) {
        super(itemView);
        descriptionView =
                (TextView) ViewFinder.find(itemView, R.id.levelup_order_ahead_suggested_order_description);
        priceView = (TextView) ViewFinder.find(itemView, R.id.levelup_order_ahead_suggested_order_price);
    }
}
