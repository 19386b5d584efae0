package com.meldelia.levelup.ui.loader.request;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.google.gson.JsonParseException;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.net.RequestExecutor;
import com.meldelia.levelup.core.net.ResponseStatus;
import com.meldelia.levelup.ui.application.LoggingContext;

import org.json.JSONException;

/**
 * An abstract implementation of the Android support library loader that can invoke {@link
 * com.meldelia.levelup.core.net.AbstractRequest}s.
 *
 * @param <T> the type parameter.
 */
public abstract class RequestLoader<T> extends AsyncTaskLoader<RequestResult<T>> {
    /** The request to execute. */
    private final AbstractRequest request;
    /** The result of the request. */
    private RequestResult<T> result;

    /**
     * Create a loader that performs a request.
     *
     * @param context A context.
     * @param request a request to execute
     */
    public RequestLoader(final Context context, final AbstractRequest request) {
        // Application context, so the loader does not keep an activity alive.
        super(context.getApplicationContext());
        this.request = request;
    }

    @Override
    public final RequestResult<T> loadInBackground() {
        return fetchResponse();
    }

    /**
     * Fetch the response from the server.
     *
     * @return the {@link RequestResult} containing the {@link LevelUpResponse} and parsed result
     */
    private RequestResult<T> fetchResponse() {

        T parsedResult = null;
        // Runs on the loader's background thread.
        LevelUpResponse response = RequestExecutor.getInstance(getContext()).execute(request);

        try {
            try {
                // Both OK and PROCESSING count as success and are parsed. Any other status becomes
                // the result's response unchanged, with null data.
                boolean success =
                        response.status == ResponseStatus.OK
                                || response.status == ResponseStatus.PROCESSING;

                if (!success) {
                    throw new RequestException(response, null);
                }

                parsedResult = parseResponse(response);

            } catch (JSONException | JsonParseException e) {
                // Exceptions from this clause are reported as ERROR_PARSING, with the original
                // response wrapped in the new one.
                throw new RequestException(
                    new LevelUpResponse(ResponseStatus.ERROR_PARSING, response), e);

            } catch (RuntimeException e) {
                if (getContext().getApplicationContext() instanceof LoggingContext) {
                    getContext().getApplicationContext();
                }

                // Any other runtime failure, including one from parseResponse, is reported as
                // ERROR_UNKNOWN instead of escaping the loader.
                throw new RequestException(new LevelUpResponse(ResponseStatus.ERROR_UNKNOWN, response),
                        e);
            }
        } catch (RequestException e) {
            // Every failure path ends here. The result carries the substituted response and null
            // data, so callers get a result rather than an exception.
            response = e.response;
        }

        return new RequestResult<T>(response, parsedResult);
    }

    /**
     * Parses the response from the {@link RequestExecutor}.
     *
     * @param response the response to parse
     * @return the parsed response
     * @throws RequestException if an exception is raised while parsing the response
     * @throws org.json.JSONException on parse error
     */
    protected abstract T parseResponse(LevelUpResponse response)
            throws RequestException, JSONException;

    /**
     * Set a result received from the request.
     *
     * @param newResult The result received.
     */
    private void setResult(final RequestResult<T> newResult) {
        // Results arriving after a reset are dropped rather than cached.
        if (isReset()) {
            return;
        }

        result = newResult;

        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    public final void deliverResult(final RequestResult<T> newResult) {
        setResult(newResult);
    }

    @Override
    protected final void onStartLoading() {
        if (result != null) {
            setResult(result);
        }
        // Refetch only if content changed while stopped or nothing is cached; otherwise the cached
        // result is redelivered.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected final void onStopLoading() {
        cancelLoad();
    }

    @Override
    public final void onCanceled(final RequestResult<T> newResult) {
        // Clearing the cache here makes the next start run the request again.
        result = null;
    }

    @Override
    protected final void onReset() {
        super.onReset();
        cancelLoad();
        result = null;
    }
}
