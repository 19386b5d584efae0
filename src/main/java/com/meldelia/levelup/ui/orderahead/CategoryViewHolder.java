/*
 * Caches the name, price and image views of one category grid cell, found once when the holder is
 * built so OrderAheadCategoryAdapter only reads these fields on each bind.
 */
package com.meldelia.levelup.ui.orderahead;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.util.ViewFinder;
import com.meldelia.levelup.ui.view.WebImageView;

final class CategoryViewHolder extends RecyclerView.ViewHolder {
    final TextView nameView;
    final TextView priceView;
    final WebImageView imageView;

    /**
     * itemView must be the inflated category grid item, or these casts fail.
     */
    CategoryViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) ViewFinder.find(itemView, R.id.levelup_order_ahead_item_name);
        priceView = (TextView) ViewFinder.find(itemView, R.id.levelup_order_ahead_item_price);
        imageView = (WebImageView) ViewFinder.find(itemView, R.id.levelup_order_ahead_item_web_image);
    }
}
