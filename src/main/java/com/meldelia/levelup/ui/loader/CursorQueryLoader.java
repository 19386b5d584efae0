package com.meldelia.levelup.ui.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

import com.meldelia.levelup.core.storage.provider.ProviderTransactions;

import java.util.ArrayList;

/**
 * A base class for loaders that query a content resolver and use the result
 * in the UI.
 * 
 * @param <T> The object type generated from the cursor contents.
 */
abstract public class CursorQueryLoader<T> extends AsyncTaskLoader<T> {
    /** The URI to load. */
    final Uri uri;
    /** The projection to use. */
    final String[] projection;
    /** The selection to use. */
    final String selection;
    /** The selection args to use. */
    final String[] selectionArgs;
    /** The sort order to use. */
    final String sortOrder;
    /** Our last stored result. */
    private T cachedResult;
    /** The content observer that forces a reload when the data changes. */
    private ForceLoadContentObserver observer = null;
    
    /**
     * Create a loader that retrieves data from a content provider.
     * 
     * @param context A context.
     * @param uri1 The URI to load in the background thread.
     * @param selection The selection to use for the query.
     * @param selectionArgs The selection args to use for the query.
     * @param sortOrder The sort order to use for the  query.
     */
    public CursorQueryLoader(
            final Context context, final Uri uri1, final String selection,
                    final String[] selectionArgs, final String sortOrder) {
        // Application context, so a loader that outlives an activity does not keep it alive.
        super(context.getApplicationContext());
        
        uri = uri1;
        // The projection is always null, so every column is queried.
        projection = null;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    @Override
    public final T loadInBackground() {        
        // The task runs inside a provider transaction and reports back through this list, which
        // holds at most one item.
        final ArrayList<T> output = new ArrayList<T>();
        final CursorQueryTask task = new CursorQueryTask(this, output);
        ProviderTransactions.execute(getContext(), task);
        // An empty list means no rows and a null emptyResult(); null is then the loaded result.
        if (output.size() > 0) {
            return output.get(0);
        } else {
            return null;
        }
    }

    
    /**
     * Convert cursor contents in the resolver to a model object.
     * @param cursor A cursor pointing to a single model item.
     * @return The converted model item.
     */
    abstract public T convertCursor(final Cursor cursor);
    
    /**
     * Query the content resolver. Delegates to
     * {@link ContentResolver#query(Uri, String[], String, String[], String)}.
     * 
     * @param resolver The content resolver to query.
     * @param uri1 The URI to get data from.
     * @param projection1 The projection to use.
     * @param selection1 The selection to use.
     * @param selectionArgs1 The selection args to use.
     * @param sortOrder1 The sort order to use.
     * @return The cursor resulting from this query.
     */
    Cursor queryResolver(
            final ContentResolver resolver, final Uri uri1,
                final String[] projection1, final String selection1,
                    final String[] selectionArgs1, final String sortOrder1) {
        return resolver.query(uri1, projection1, selection1, selectionArgs1,
                sortOrder1);
    }
    

    /**
     * Return an empty result object.
     * @return null by default, can be overriden.
     */
    public T emptyResult() {
        return null;
    }

    @Override
    public final void deliverResult(final T data) {
        // Results arriving after a reset are dropped rather than cached.
        if (isReset()) {
            return;
        }
        // Cached even while stopped, so the next start can redeliver without querying again.
        cachedResult = data;
        if (isStarted()) {
            super.deliverResult(cachedResult);
        }
    }

    @Override
    protected final void onStartLoading() {
        // Registered once, for the URI and its descendants, and removed only in onReset.
        if (observer == null) {
            observer = new ForceLoadContentObserver();
            getContext().getContentResolver()
                    .registerContentObserver(uri, true, observer);
        }
        if (cachedResult != null) {
            deliverResult(cachedResult);
        }
        // Query again only if content changed while stopped or nothing is cached; otherwise the
        // cached result stands.
        if (takeContentChanged() || cachedResult == null) {
            forceLoad();
        }
    }

    @Override
    protected final void onStopLoading() {
        cancelLoad();
    }

    @Override
    public final void onCanceled(final T data) {
        // Clearing the cache here makes the next start run a fresh query.
        cachedResult = null;
    }

    @Override
    protected final void onReset() {
        super.onReset();

        cancelLoad();

        // Unregister so the resolver stops holding a reference to this loader.
        if (observer != null) {
            getContext().getContentResolver()
                    .unregisterContentObserver(observer);
            observer = null;
        }
        cachedResult = null;

    }
}
