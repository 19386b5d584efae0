package com.meldelia.levelup.ui.loader.request;

import com.meldelia.levelup.core.net.LevelUpResponse;

/**
 * The result of a parsed request, which includes the {@link com.meldelia.levelup.core.net.LevelUpResponse}
 * record and the parsed request body.
 *
 * @param <T> the type of the parsed request body
 */
public final class RequestResult<T> {
    /** The status record. */
    public final LevelUpResponse response;
    /** The parsed request body. */
    public final T data;

    /**
     * Construct the result.
     *
     * @param levelUpResponse the response that was generated
     * @param parsedData the parsed data resulting from the response
     */
    public RequestResult(final LevelUpResponse levelUpResponse, final T parsedData) {
        // data is null whenever the status was neither OK nor PROCESSING, or when parsing failed
        // or yielded nothing.
        this.response = levelUpResponse;
        this.data = parsedData;
    }
}
