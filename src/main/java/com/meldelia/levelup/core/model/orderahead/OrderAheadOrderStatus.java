/*
 * Wraps the one value the web service returns for a submitted order: the URL where that order can
 * be fetched.
 */
package com.meldelia.levelup.core.model.orderahead;

/**
 * The web service's answer to a submitted order: where the order can be fetched.
 */
public final class OrderAheadOrderStatus {

    /**
     * The URL of the submitted order.
     */
    private final String mOrderUrl;

    /**
     * @param orderUrl the URL of the submitted order.
     */
    public OrderAheadOrderStatus(final String orderUrl) {
        mOrderUrl = orderUrl;
    }

    /**
     * @return the URL of the submitted order.
     */
    public String getOrderUrl() {
        return mOrderUrl;
    }
}
