/*
 * Submits the cart as a pickup order and routes the server's answer. onCreateLoader turns the
 * fragment's orderItems and cart location into an order through createOrder and sends it as an
 * authenticated POST with a JSON body. A returned order status is stored on the fragment and
 * starts the status loader, which fetches the viewable order. Without a status, the first error
 * decides between the cart-invalid handling and the general failure handling.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.factory.json.OrderAheadOrderJsonFactory;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrder;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderStatus;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.net.request.factory.AuthenticatedRequestContext;
import com.meldelia.levelup.core.net.request.factory.RequestContext;
import com.meldelia.levelup.core.util.ClassNames;
import com.meldelia.levelup.ui.loader.request.OrderStatusLoader;
import com.meldelia.levelup.ui.loader.request.RequestResult;
import com.meldelia.levelup.ui.util.ErrorCode;

import java.util.Locale;

/**
 * Submits the order and handles the returned order status.
 */
final class OrderSubmitLoaderCallbacks implements
        LoaderManager.LoaderCallbacks<RequestResult<OrderAheadOrderStatus>> {
    final AbstractOrderAheadReviewOrderFragment fragment;

    private OrderSubmitLoaderCallbacks(
            final AbstractOrderAheadReviewOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This package-visible constructor delegates to the private one and ignores the byte argument.
     */
    OrderSubmitLoaderCallbacks(final AbstractOrderAheadReviewOrderFragment fragment, final byte unused) {
        this(fragment);
    }

    @Override
    public Loader<RequestResult<OrderAheadOrderStatus>> onCreateLoader(
            int id, Bundle args) {
        // checkNotNull fails before any request if the order items are not loaded;
        // updateSubmitButton enables the button only once they are.
        final OrderAheadOrder order = AbstractOrderAheadReviewOrderFragment.createOrder(
                ClassNames.checkNotNull(fragment.orderItems), fragment.getCartLocation());

        final RequestContext context = new AuthenticatedRequestContext(fragment.getActivity(),
                new AccessTokenCacheRetriever());

        // The request carries the path parts as given, together with the order serialized by
        // OrderAheadOrderJsonFactory.
        final LevelUpRequest request = new LevelUpRequest(context.context, HttpMethod.POST,
                "v15", "order_ahead/orders", null,
                new OrderAheadOrderJsonFactory().toRequestSerializer(order), context.accessTokenRetriever);

        return new OrderStatusLoader(fragment.getActivity(), request);
    }

    @Override
    public void onLoadFinished(
            final Loader<RequestResult<OrderAheadOrderStatus>> loader,
            final RequestResult<OrderAheadOrderStatus> report) {

        final OrderAheadOrderStatus status = report.data;

        if (null != status) {
            // submittedStatus must be set before loadViewableOrder, because the status loader's
            // onCreateLoader reads its order URL.
            fragment.submittedStatus = status;
            AbstractOrderAheadReviewOrderFragment.loadViewableOrder(fragment, false);
        } else {
            final LevelUpResponse response = report.response;
            boolean cartInvalid = false;

            // Only the first error is checked, and it matches when its code equals CART_INVALID's
            // name in lower case; Locale.US keeps that lowercasing the same on every device
            // locale.
            if (response.hasErrors()) {
                final com.meldelia.levelup.core.model.Error error = response.errors.get(0);
                if (ErrorCode.CART_INVALID.name().toLowerCase(Locale.US).equals(error.getCode())) {
                    cartInvalid = true;
                }
            }

            // Both outcomes are posted to the fragment's view rather than handled inside this
            // callback.
            if (cartInvalid) {
                AbstractOrderAheadReviewOrderFragment.postCartInvalid(fragment);
            } else {
                AbstractOrderAheadReviewOrderFragment.postOrderFailure(fragment);
            }
        }
    }

    @Override
    public void onLoaderReset(
            final Loader<RequestResult<OrderAheadOrderStatus>> loader) {

    }
}
