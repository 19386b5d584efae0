package com.meldelia.levelup.ui.loader.request;

import android.content.Context;

import com.meldelia.levelup.core.model.factory.json.OrderAheadViewableOrderJsonFactory;
import com.meldelia.levelup.core.model.orderahead.OrderAheadViewableOrder;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.net.ResponseStatus;

import org.json.JSONException;

/**
 * Request a viewable order. While the order is still processing, the parsed result is null.
 */
public final class ViewableOrderLoader extends RequestLoader<OrderAheadViewableOrder> {
    /**
     * Create the loader.
     *
     * @param context a context
     * @param request a request to execute
     */
    public ViewableOrderLoader(final Context context, final AbstractRequest request) {
        super(context, request);
    }

    @Override
    protected OrderAheadViewableOrder parseResponse(final LevelUpResponse response)
            throws RequestException, JSONException {
        OrderAheadViewableOrder order = null;

        // A PROCESSING response is a success with no order yet, so null is returned without
        // reading the body.
        if (ResponseStatus.PROCESSING != response.status) {
            final String responseBody = response.body;

            // Any other status reaching here must have a body; without one the response is
            // reported as it is, with null data.
            if (responseBody == null) {
                throw new RequestException(response, null);
            }

            // JSON errors propagate and become ERROR_PARSING in RequestLoader.
            order = new OrderAheadViewableOrderJsonFactory().from(responseBody);
        }

        return order;
    }
}
