/*
 * Shows the stored transactions in a list fed by a CursorLoader that sorts them by created_at,
 * newest first, and uses the list's scroll position to ask the subclass for more. Subclasses
 * supply the row adapter and refreshHistory. Each cursor the loader delivers is swapped into that
 * adapter, so newly stored transactions appear with no further calls. The adapter is created in
 * onViewCreated, before onActivityCreated starts the loader, and the loader callbacks depend on
 * that order.
 */
package com.meldelia.levelup.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.meldelia.levelup.core.storage.provider.StorageUriFactory;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Lists the stored transactions, newest first, and asks for more when the list is scrolled to its
 * end.
 */
public abstract class AbstractTransactionHistoryFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor>, AbsListView.OnScrollListener {

    /**
     * The id of the loader of the stored transactions.
     */
    private static final int TRANSACTIONS_LOADER_ID = 1;

    /**
     * The adapter of the list.
     */
    private CursorAdapter mAdapter;

    /**
     * @return a new adapter for the list of transactions.
     */
    protected abstract CursorAdapter createAdapter();

    /**
     * Called when the list has been scrolled to its end, to load more transactions.
     */
    protected abstract void refreshHistory();

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_transaction_history, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ListView list = ViewFinder.findView(view, android.R.id.list);
        // The adapter must exist before the loader starts, because onLoadFinished and
        // onLoaderReset use it without a null check.
        mAdapter = createAdapter();
        // While the adapter has no rows, the list shows this empty view in its place.
        list.setEmptyView(ViewFinder.findView(view, android.R.id.empty));
        list.setAdapter(mAdapter);
        list.setOnScrollListener(this);
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses an existing loader with this id, so a configuration change reconnects
        // to the cursor already loaded and does not query again.
        getLoaderManager().initLoader(TRANSACTIONS_LOADER_ID, null, this);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // A null projection and a null selection return every column of every stored row.
        return new CursorLoader(getActivity(), StorageUriFactory.buildUri(getActivity()), null,
                null, null, "created_at DESC"); //$NON-NLS-1$
    }

    @Override
    public final void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        // swapCursor does not close the old cursor; the loader manages it.
        mAdapter.swapCursor(cursor);
    }

    @Override
    public final void onLoaderReset(final Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor.
        mAdapter.swapCursor(null);
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
        // Only a list that has rows and shows its last one asks for more.
        if (0 < totalItemCount && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // With 20 rows, the first visible row at 14 and 6 rows visible, 14 + 6 = 20 >= 20, so
            // more are requested; onScroll fires repeatedly while the end stays visible, so
            // refreshHistory can be called many times in a row.
            refreshHistory();
        }
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // Only the position matters.
    }
}
