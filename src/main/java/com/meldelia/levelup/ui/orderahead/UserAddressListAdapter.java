/*
 * Adapts the user's saved addresses for a RecyclerView, reusing TwoLineViewHolder on the delivery
 * address layout: the street address is the first line and the locality the second.
 */
package com.meldelia.levelup.ui.orderahead;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.ui.LayoutIds;

/**
 * Lists the user's addresses by street address and locality.
 */
public final class UserAddressListAdapter extends EntityListAdapter<UserAddress> {

    /**
     * Create an empty adapter; {@link #setItems(java.util.List)} fills it.
     */
    public UserAddressListAdapter() {
        super(null, null, null);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.levelup_order_ahead_list_item_delivery_address;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(final View view) {
        return new TwoLineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Unlike the location adapter, the items here are the addresses themselves, so no wrapper
        // field is read.
        final UserAddress address = getItem(position);

        ((TwoLineViewHolder) holder).bind(address.getStreetAddress(), address.getLocality());
    }
}
