/*
 * Fetches the viewable order for a submitted order and keeps polling while the server reports it
 * as processing. onCreateLoader builds an authenticated GET to the order URL held in the
 * fragment's submittedStatus, which OrderSubmitLoaderCallbacks sets before starting this loader. A
 * loaded order is shown through onViewableOrderLoaded. A PROCESSING response schedules
 * OrderStatusRetryRunnable after 500 ms, which restarts the loader, and any other result posts the
 * failure handling.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.orderahead.OrderAheadViewableOrder;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.net.ResponseStatus;
import com.meldelia.levelup.core.net.request.factory.AuthenticatedRequestContext;
import com.meldelia.levelup.core.net.request.factory.RequestContext;
import com.meldelia.levelup.core.util.ClassNames;
import com.meldelia.levelup.ui.loader.request.RequestResult;
import com.meldelia.levelup.ui.loader.request.ViewableOrderLoader;

/**
 * Loads the viewable order for the submitted order status.
 */
final class OrderStatusLoaderCallbacks implements
        LoaderManager.LoaderCallbacks<RequestResult<OrderAheadViewableOrder>> {
    /**
     * OrderStatusRetryRunnable reads this field to restart the loader for the same fragment.
     */
    final AbstractOrderAheadReviewOrderFragment fragment;

    private OrderStatusLoaderCallbacks(final AbstractOrderAheadReviewOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This package-visible constructor delegates to the private one and ignores the byte argument.
     */
    OrderStatusLoaderCallbacks(final AbstractOrderAheadReviewOrderFragment fragment, final byte unused) {
        this(fragment);
    }

    @Override
    public Loader<RequestResult<OrderAheadViewableOrder>> onCreateLoader(
            final int id, final Bundle args) {


        final RequestContext context = new AuthenticatedRequestContext(fragment.getActivity(),
                new AccessTokenCacheRetriever());

        // checkNotNull makes a missing submittedStatus fail here, before any request is built.
        final String url = ClassNames.checkNotNull(fragment.submittedStatus).getOrderUrl();
        final LevelUpRequest request = new LevelUpRequest(context.context, HttpMethod.GET,
                Uri.parse(url), context.accessTokenRetriever);

        return new ViewableOrderLoader(fragment.getActivity(), request);
    }

    @Override
    public void onLoadFinished(final Loader<RequestResult<OrderAheadViewableOrder>> loader,
            final RequestResult<OrderAheadViewableOrder> report) {

        final OrderAheadViewableOrder order = report.data;

        if (null != order) {
            AbstractOrderAheadReviewOrderFragment.onViewableOrderLoaded(fragment, order);
        } else {
            final LevelUpResponse response = report.response;

            final ResponseStatus status = response.status;

            if (status == ResponseStatus.PROCESSING) {
                // The retry is posted to the fragment's view 500 ms later and restarts the loader
                // instead of reusing it, so each poll makes a fresh request.
                ClassNames.checkNotNull(fragment.getView()).postDelayed(new OrderStatusRetryRunnable(this), 500L);
            } else {
                AbstractOrderAheadReviewOrderFragment.postOrderFailure(fragment);
            }
        }
    }

    @Override
    public void onLoaderReset(final Loader<RequestResult<OrderAheadViewableOrder>> loader) {

    }
}
