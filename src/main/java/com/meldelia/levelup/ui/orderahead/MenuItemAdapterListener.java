/*
 * Forwards an image loader's completion to OrderAheadMenuItemAdapter, which then rebinds all its
 * rows through notifyDataSetChanged.
 */
package com.meldelia.levelup.ui.orderahead;

import com.meldelia.levelup.ui.loader.LoadListener;

final class MenuItemAdapterListener implements LoadListener {
    final OrderAheadMenuItemAdapter adapter;

    MenuItemAdapterListener(OrderAheadMenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLoad() {
        adapter.notifyDataSetChanged();
    }
}
