/*
 * Wraps another refresh callback so that a paged request remembers where the next page is.
 * parseResponse lets the wrapped callback parse the page, then reads the next page's URI from the
 * response's Link header into mNextPageUri. handleResult copies that URI into the public pageUri
 * before it passes the result on, so pageUri moves forward only when a page is actually handled.
 * Errors and row conversion go straight to the wrapped callback.
 */
package com.meldelia.levelup.ui.callback;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.fragment.ResponseException;

import org.json.JSONException;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wraps the callback of a paged request and publishes the next page's URI with the page's result.
 *
 * @param <T> the type of a page's result.
 */
public abstract class PagingLevelUpWorkerWrapperCallback<T extends Parcelable> extends
        AbstractRetryingRefreshCallback {

    /**
     * Finds the next page's URL in a {@code Link} header.
     */
    private static final Pattern NEXT_LINK = Pattern.compile("<([^>]*)>\\s*;\\s*rel=\"?next\"?");

    /**
     * The URI of the next page; null before the first page and after the last.
     */
    public Uri pageUri;

    /**
     * The next page's URI read from the last response, until its result is handled.
     */
    private Uri mNextPageUri;

    /**
     * The wrapped callback, which parses and handles each page.
     */
    private final AbstractRetryingRefreshCallback mWrapped;

    /**
     * @param wrapped the callback that parses and handles each page.
     */
    protected PagingLevelUpWorkerWrapperCallback(final AbstractRetryingRefreshCallback wrapped) {
        // No request of its own is passed up, and the wrapped callback's class name is reused as
        // this callback's name.
        super(null, wrapped.getClassName());
        mWrapped = wrapped;
    }

    /**
     * @param in the parcel written by {@link #writeToParcel}.
     */
    protected PagingLevelUpWorkerWrapperCallback(final Parcel in) {
        super(in);
        // Reads in the same order writeToParcel writes: the superclass state, then the wrapped
        // callback, then pageUri.
        mWrapped = in.readParcelable(PagingLevelUpWorkerWrapperCallback.class.getClassLoader());
        pageUri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    protected final Parcelable parseResponse(final Context context, final LevelUpResponse response)
            throws ResponseException, JSONException {
        final Parcelable result = mWrapped.parseResponse(context, response);
        // Only the lowercase key "link" is looked up in the headers.
        final String link = response.headers.get("link");
        Uri next = null;

        if (null != link) {
            final Matcher matcher = NEXT_LINK.matcher(link);

            // find() scans the whole header, so a next link that follows other links is still
            // found: "<p1>; rel=prev, <p2>; rel=\"next\"" fails at p1 because "prev" is not
            // "next", then matches at p2 and gives "p2".
            if (matcher.find()) {
                next = Uri.parse(matcher.group(1));
            }
        }

        // When the header is missing or has no next link, this stays null, which marks the last
        // page.
        mNextPageUri = next;
        return result;
    }

    @Override
    protected final void handleResult(final FragmentActivity activity, final Parcelable result) {
        // pageUri is set only here, so an error response leaves it pointing at the page that
        // failed.
        pageUri = mNextPageUri;
        mWrapped.handleResult(activity, result);
    }

    @Override
    protected final void handleError(final FragmentActivity activity,
            final LevelUpResponse response) {
        mWrapped.handleError(activity, response);
    }

    @Override
    public final List<ContentValues> toContentValues(final Parcelable result) {
        return mWrapped.toContentValues(result);
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        super.writeToParcel(out, flags);
        // Must keep the order in which the Parcel constructor reads.
        out.writeParcelable(mWrapped, flags);
        out.writeParcelable(pageUri, flags);
    }
}
