/*
 * Bridges an image loader's completion callback to OrderAheadCategoryAdapter, so each finished
 * load rebinds the whole category grid.
 */
package com.meldelia.levelup.ui.orderahead;

import com.meldelia.levelup.ui.loader.LoadListener;

final class CategoryAdapterListener implements LoadListener {
    final OrderAheadCategoryAdapter adapter;

    CategoryAdapterListener(OrderAheadCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLoad() {
        adapter.notifyDataSetChanged();
    }
}
