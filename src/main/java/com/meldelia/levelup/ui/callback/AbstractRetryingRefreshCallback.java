/*
 * Defines how a worker request's callback is used. On the worker thread, parse rejects statuses
 * other than OK and PROCESSING, calls the subclass's parseResponse and turns its failures into a
 * ResponseException, and toContentValues gives the rows to store. On the main thread, deliver
 * sends either the result to handleResult or the failed response to handleError. The default
 * handleError shows a dialog whose retry button sends the wrapped request again with this same
 * callback. Callbacks are Parcelable, writing the request and then the tag, and each subclass gets
 * its creator from createCreator.
 */
package com.meldelia.levelup.ui.callback;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonParseException;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.net.ResponseStatus;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.ResponseException;

import org.json.JSONException;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;

/**
 * A callback of a {@link LevelUpWorkerFragment} request; a failed request offers a retry.
 */
public abstract class AbstractRetryingRefreshCallback implements Parcelable {

    /**
     * The request this callback handles, sent again on a retry; null when it has none.
     */
    private final AbstractRequest mWrappedRequest;

    /**
     * The name the callback's requests are tagged with: one request per name is replaced by the
     * next.
     */
    private final String mClassName;

    /**
     * @param wrappedRequest the request this callback handles, or null.
     * @param className the name the callback's requests are tagged with; null for the callback's
     *        class name.
     */
    protected AbstractRetryingRefreshCallback(final AbstractRequest wrappedRequest,
            final String className) {
        mWrappedRequest = wrappedRequest;
        mClassName = className;
    }

    /**
     * @param in the parcel written by {@link #writeToParcel}.
     */
    protected AbstractRetryingRefreshCallback(final Parcel in) {
        // The fields must be read in the order writeToParcel writes them: the request first, then
        // the tag.
        mWrappedRequest = in.readParcelable(AbstractRequest.class.getClassLoader());
        mClassName = in.readString();
    }

    /**
     * Build the creator of a callback class from its {@link Parcel} constructor.
     *
     * @param <T> the callback type.
     * @param type the callback class.
     * @return the creator.
     */
    protected static <T> Parcelable.Creator<T> createCreator(final Class<T> type) {
        return new Parcelable.Creator<T>() {

            @Override
            public T createFromParcel(final Parcel in) {
                try {
                    // Each subclass needs a constructor taking only a Parcel;
                    // getDeclaredConstructor and setAccessible reach it even when it is not
                    // public.
                    final Constructor<T> constructor = type.getDeclaredConstructor(Parcel.class);
                    constructor.setAccessible(true);
                    return constructor.newInstance(in);
                } catch (final ReflectiveOperationException e) {
                    // A subclass without that constructor fails only when a parcel is read, with
                    // an IllegalStateException.
                    throw new IllegalStateException(e);
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(final int size) {
                // A generic T[] cannot be created directly, so the array is built from the class
                // at run time.
                return (T[]) java.lang.reflect.Array.newInstance(type, size);
            }
        };
    }

    /**
     * @return the name the callback's requests are tagged with.
     */
    public final String getClassName() {
        // A null tag falls back to the runtime class, so LocationListRefreshCallback's no-argument
        // constructor gets its own class name as its tag.
        return null != mClassName ? mClassName : getClass().getName();
    }

    /**
     * Parse an OK or PROCESSING response, on the worker thread.
     *
     * @param context the application context.
     * @param response the response.
     * @return the result.
     * @throws ResponseException when the response gives no result.
     * @throws JSONException when the body cannot be read.
     */
    protected abstract Parcelable parseResponse(Context context, LevelUpResponse response)
            throws ResponseException, JSONException;

    /**
     * Handle the result, on the main thread.
     *
     * @param activity the current host activity.
     * @param result the result of {@link #parseResponse}.
     */
    protected abstract void handleResult(FragmentActivity activity, Parcelable result);

    /**
     * Handle a failed request, on the main thread: a dialog offers to send the request again.
     *
     * @param activity the current host activity.
     * @param response the response that failed.
     */
    protected void handleError(final FragmentActivity activity, final LevelUpResponse response) {
        final int message;

        // Network failures get their own message; every other status shares the generic request
        // message.
        if (ResponseStatus.ERROR_NETWORK == response.status) {
            message = R.string.levelup_error_network;
        } else {
            message = R.string.levelup_error_request;
        }

        final AlertDialog.Builder builder =
                new AlertDialog.Builder(activity).setMessage(message).setNegativeButton(
                        android.R.string.cancel, null);

        // Without a wrapped request, the dialog offers only the cancel button.
        if (null != mWrappedRequest) {
            builder.setPositiveButton(R.string.levelup_error_retry,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // The same request and callback go back to the worker, so a retried
                            // answer is parsed and handled the same way as the first. The activity
                            // used is the one that showed the dialog.
                            LevelUpWorkerFragment.replaceRequest(
                                    activity.getSupportFragmentManager(), mWrappedRequest,
                                    AbstractRetryingRefreshCallback.this);
                        }
                    });
        }

        builder.show();
    }

    /**
     * The rows a result is stored as, for requests started with a storage URI.
     *
     * @param result the result of {@link #parseResponse}.
     * @return the rows; none by default.
     */
    public List<ContentValues> toContentValues(final Parcelable result) {
        // Callbacks that do not override this store nothing, even when their request was started
        // with a storage URI.
        return Collections.emptyList();
    }

    /**
     * Turn an OK or PROCESSING response into a result, on the worker thread.
     *
     * @param context the application context.
     * @param response the response.
     * @return the result.
     * @throws ResponseException with the response to report: the failed one, or one wrapping it
     *         under {@link ResponseStatus#ERROR_PARSING} or {@link ResponseStatus#ERROR_UNKNOWN}.
     */
    public final Parcelable parse(final Context context, final LevelUpResponse response)
            throws ResponseException {
        // Any other status is reported as it came, before the subclass sees the body; for example,
        // ERROR_NETWORK reaches handleError unchanged.
        if (ResponseStatus.OK != response.status && ResponseStatus.PROCESSING != response.status) {
            throw new ResponseException(response, null);
        }

        try {
            return parseResponse(context, response);
        } catch (final JSONException | JsonParseException e) {
            throw new ResponseException(
                    new LevelUpResponse(ResponseStatus.ERROR_PARSING, response), e);
        } catch (final RuntimeException e) {
            // Any other runtime failure in a subclass, such as reading a null field, is wrapped as
            // ERROR_UNKNOWN around the original response.
            throw new ResponseException(
                    new LevelUpResponse(ResponseStatus.ERROR_UNKNOWN, response), e);
        }
    }

    /**
     * Hand a finished request to {@link #handleResult} or, when it failed, {@link #handleError}.
     *
     * @param activity the current host activity.
     * @param result the result, when the request succeeded.
     * @param failure the response to report, or null when the request succeeded.
     */
    public final void deliver(final FragmentActivity activity, final Parcelable result,
            final LevelUpResponse failure) {
        // A null failure is the only sign of success; the result itself is not checked before
        // handleResult gets it.
        if (null == failure) {
            handleResult(activity, result);
        } else {
            handleError(activity, failure);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // The fields are written in the order the Parcel constructor reads them.
        out.writeParcelable(mWrappedRequest, flags);
        out.writeString(mClassName);
    }
}
