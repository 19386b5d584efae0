package com.meldelia.levelup.ui.loader.request;

import android.content.Context;

import com.meldelia.levelup.core.model.factory.json.OrderAheadOrderStatusJsonFactory;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderStatus;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;

import org.json.JSONException;

/**
 * Request the status of an order, parsed into an
 * {@link com.meldelia.levelup.core.model.orderahead.OrderAheadOrderStatus}.
 */
public final class OrderStatusLoader extends RequestLoader<OrderAheadOrderStatus> {
    /**
     * Create the loader.
     *
     * @param context a context
     * @param request a request to execute
     */
    public OrderStatusLoader(final Context context, final AbstractRequest request) {
        super(context, request);
    }

    @Override
    protected OrderAheadOrderStatus parseResponse(final LevelUpResponse response)
            throws RequestException, JSONException {
        final String responseBody = response.body;

        // A missing body is treated as a failure; RequestLoader then reports this response as it
        // is, with null data.
        if (responseBody == null) {
            throw new RequestException(response, null);
        }

        // JSON errors propagate and become ERROR_PARSING in RequestLoader.
        return new OrderAheadOrderStatusJsonFactory().from(responseBody);
    }
}
