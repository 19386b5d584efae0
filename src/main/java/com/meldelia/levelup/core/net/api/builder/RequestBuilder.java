package com.meldelia.levelup.core.net.api.builder;

import com.meldelia.levelup.core.net.AbstractRequest;

/**
 * Builds a request.
 */
public interface RequestBuilder {

    /**
     * @return the request.
     */
    AbstractRequest buildRequest();
}
