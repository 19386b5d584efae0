/*
 * Fills a grid of menu items from the entity list held by EntityListAdapter, one
 * CategoryViewHolder per cell. Each bind writes the item's name and formatted price, clears the
 * image, and, if the item has an image URL, builds a web image request and starts loading it
 * through one RequestLoader shared by all cells. When that loader finishes,
 * CategoryAdapterListener rebinds the whole grid.
 */
package com.meldelia.levelup.ui.orderahead;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuItem;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.RequestBuildException;
import com.meldelia.levelup.core.net.request.factory.WebImageRequestFactory;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.loader.RequestLoader;
import com.meldelia.levelup.ui.loader.RequestLoaders;

import java.util.List;

/**
 * Adapter for displaying all selectable items in a menu category.
 */
public final class OrderAheadCategoryAdapter extends EntityListAdapter {
    /**
     * The {@link RequestLoader} for loading images.
     */
    private final RequestLoader imageLoader;

    public OrderAheadCategoryAdapter(final Context context,
            final List menuItemList, final AdapterListener listener) {
        super(context, menuItemList, listener);

        // One loader serves every cell; its listener calls notifyDataSetChanged on this adapter
        // after each load.
        imageLoader = RequestLoaders.createRequestLoader(context);
        imageLoader.loadListener = new CategoryAdapterListener(this);
    }

    @Override
    protected final int getLayoutResId() {
        return LayoutIds.levelup_order_ahead_category_grid_item;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // createViewHolder returns only CategoryViewHolder, and entities must hold
        // OrderAheadMenuItem objects, or these casts throw.
        final CategoryViewHolder itemHolder = (CategoryViewHolder) holder;
        final OrderAheadMenuItem item = (OrderAheadMenuItem) entities.get(position);

        itemHolder.nameView.setText(item.getName());
        itemHolder.priceView.setText(item.getPriceWithDefaultsAmount()
                .getFormattedAmountWithCurrencySymbol(context));

        // Cleared before the URL check so a recycled cell never keeps the previous item's picture,
        // including when this item has no image URL.
        itemHolder.imageView.setImageDrawable(null);

        if (null != item.getImageUrl()) {
            final WebImageRequestFactory image = new WebImageRequestFactory(context,
                    new AccessTokenCacheRetriever());

            // If the request cannot be built, the image simply stays cleared.
            try {
                final AbstractRequest request =
                        image.buildRequest(item.getImageUrl(), "133", "92");
                itemHolder.imageView.setImageDrawable(null);
                itemHolder.imageView.loadImage(request.getUrl().toString(), imageLoader);
            } catch (RequestBuildException e) {
                new StringBuilder().append("Error building menu item's URL for item ID: ")
                        .append(item.getId());
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final CategoryViewHolder createViewHolder(final View view) {
        return new CategoryViewHolder(view);
    }
}
