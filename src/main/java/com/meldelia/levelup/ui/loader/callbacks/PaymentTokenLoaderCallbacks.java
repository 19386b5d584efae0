package com.meldelia.levelup.ui.loader.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.request.factory.PaymentTokenRequestBuilder;
import com.meldelia.levelup.core.net.request.factory.RequestContext;
import com.meldelia.levelup.ui.loader.PaymentTokenLoader;

/** Base Loader Callbacks implementation to use to manage {@link PaymentTokenLoader}s. */
public abstract class PaymentTokenLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    /** Is there a request in flight already. */
    private boolean requestInFlight;
    /** The ID of the loader to use. */
    private final int loaderId;
    /** The context to use in the callbacks. */
    private final Context context;

    /**
     * Construct the callbacks.
     *
     * @param ctx The context to use in the callbacks.
     * @param ldrId The ID of the loader to manage.
     */
    public PaymentTokenLoaderCallbacks(final Context ctx, final int ldrId) {
        loaderId = ldrId;
        this.context = ctx;
    }

    @Override
    public final void onLoadFinished(final Loader loader, final Object data) {
        final Boolean hasPaymentToken = (Boolean) data;

        // Results reaching a listener that is not ready are dropped entirely: no availability
        // callback fires and no request is built.
        if (!isReady()) {
            return;
        }
        
        // These callbacks only manage their own loader id.
        if (loaderId != loader.getId()) {
            throw new AssertionError();
        }

        // A null result means availability is unknown. Neither availability callback fires, but a
        // request may still be built below.
        if (null != hasPaymentToken) {
            if (hasPaymentToken) {
                onTokenAvailable();
            } else {
                onTokenUnavailable();
            }
        }

        // At most one payment-token request is handed out until onLoaderReset clears the flag.
        if (!requestInFlight) {
            requestInFlight = true;

            final RequestContext paymentTokenRequestContext =
                    new PaymentTokenRequestBuilder(context, new AccessTokenCacheRetriever());

            // GET against v15 payment_token, built from the builder's context and access token
            // retriever.
            final AbstractRequest request =
                    new LevelUpRequest(
                            paymentTokenRequestContext.context,
                                HttpMethod.GET,
                                    "v15",
                                        "payment_token",
                                            null,
                                            null,
                                                paymentTokenRequestContext.accessTokenRetriever);

            // hasPaymentToken may still be null at this point.
            onRequestReady(hasPaymentToken, request);
        }

    }

    @Override
    public final Loader<Boolean> onCreateLoader(final int id, final Bundle args) {
        if (loaderId != id) {
            throw new AssertionError();
        }

        return new PaymentTokenLoader(context);
    }

    @Override
    public final void onLoaderReset(final Loader loader) {
        if (loaderId != loader.getId()) {
            throw new AssertionError();
        }
        // This lets the next loader for this id hand out a fresh request.
        requestInFlight = false;
    }

    /**
     * Is the listener ready to get the token availability callback.
     *
     * @return true if the listener is ready, false if not.
     */
    public abstract boolean isReady();

    /** Called when the token is available. */
    public void onTokenAvailable() { }

    /** Called when the token is not available. */
    public void onTokenUnavailable() { }

    /**
     * Called with the request that fetches the payment token.
     *
     * @param tokenAvailable whether the payment token is available
     * @param request the request to execute
     */
    public void onRequestReady(final Boolean tokenAvailable, final AbstractRequest request) {
        // default implementation does nothing.
    }
}
