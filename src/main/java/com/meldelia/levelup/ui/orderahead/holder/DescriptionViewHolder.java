/*
 * Binds the top row of the menu item detail list. It shows the description text and, when the row
 * carries an image URL, builds an image request for that URL and hands the resulting URL to the
 * WebImageView. The view then loads it through the RequestLoader given at construction. A row
 * without an image, or one whose request cannot be built, hides the image view.
 */
package com.meldelia.levelup.ui.orderahead.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.RequestBuildException;
import com.meldelia.levelup.core.net.request.factory.WebImageRequestFactory;
import com.meldelia.levelup.data.menuitem.DescriptionRow;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.loader.RequestLoader;
import com.meldelia.levelup.ui.util.ViewFinder;
import com.meldelia.levelup.ui.view.WebImageView;

/**
 * Shows the menu item's description and image.
 */
public final class DescriptionViewHolder extends MenuItemViewHolder<DescriptionRow> {

    /**
     * The item's description.
     */
    private final TextView descriptionView =
            (TextView) ViewFinder.find(itemView, R.id.levelup_order_ahead_menu_item_description);

    /**
     * The item's image.
     */
    private final WebImageView imageView =
            (WebImageView) ViewFinder.find(itemView, R.id.levelup_order_ahead_menu_item_image);

    /**
     * Loads the image.
     */
    private final RequestLoader imageLoader;

    /**
     * @param parent the parent, which supplies the context and layout params.
     * @param imageLoader loads the image.
     */
    public DescriptionViewHolder(final ViewGroup parent, final RequestLoader imageLoader) {
        super(parent, LayoutIds.levelup_order_ahead_menu_item_image);
        this.imageLoader = imageLoader;
    }

    @Override
    public void bind(final DescriptionRow row, final int position) {
        descriptionView.setText(row.description);

        // An item without an image shows none.
        if (null != row.imageUrl) {
            // Visibility is set on every bind because a recycled holder may have been hidden by an
            // earlier row with no image.
            imageView.setVisibility(View.VISIBLE);
            try {
                // A new factory and token retriever are made on each bind; only the built
                // request's URL is used afterwards.
                final AbstractRequest request = new WebImageRequestFactory(itemView.getContext(),
                        new AccessTokenCacheRetriever()).buildRequest(row.imageUrl, "320", "180");
                imageView.loadImage(request.getUrl().toString(), imageLoader);
            } catch (final RequestBuildException e) {
                // Hiding here keeps a recycled view from showing the previous row's image when
                // this row's request cannot be built.
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
