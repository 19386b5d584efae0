/*
 * Fills a grid of suggested orders from EntityListAdapter's entity list, each cell showing the
 * order's description and its total amount formatted with a currency symbol.
 */
package com.meldelia.levelup.ui.orderahead;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldelia.levelup.core.model.orderahead.OrderAheadSuggestedOrder;
import com.meldelia.levelup.ui.LayoutIds;

import java.util.List;

/**
 * Adapter for displaying all suggested orders in a grid view.
 */
public final class OrderAheadSuggestedOrderAdapter
        extends EntityListAdapter {

    public OrderAheadSuggestedOrderAdapter(final Context context, final List entityList,
            final AdapterListener listener) {
        super(context, entityList, listener);
    }

    @Override
    protected final int getLayoutResId() {
        return LayoutIds.levelup_order_ahead_suggested_order_grid_item;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // createViewHolder supplies only SuggestedOrderViewHolder, and entities must contain
        // OrderAheadSuggestedOrder objects, or these casts throw.
        final SuggestedOrderViewHolder itemHolder = (SuggestedOrderViewHolder) holder;
        final OrderAheadSuggestedOrder suggestedOrder =
                (OrderAheadSuggestedOrder) entities.get(position);

        itemHolder.descriptionView.setText(suggestedOrder.getDescription());
        itemHolder.priceView.setText(suggestedOrder.getTotalAmount()
                .getFormattedAmountWithCurrencySymbol(context));
    }

    /**
     * Pairs with getLayoutResId: each inflated suggested-order cell is wrapped in the holder type
     * that onBindViewHolder casts to.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected final SuggestedOrderViewHolder createViewHolder(final View view) {
        return new SuggestedOrderViewHolder(view);
    }
}
