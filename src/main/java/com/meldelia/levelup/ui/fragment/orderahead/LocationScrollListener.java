/*
 * Pages a location list on demand: each scroll event checks whether the last item is visible. If
 * the paging callback holds a next-page URI not yet asked for, it starts a GET for that URI. The
 * fragment's pageUri records the last page asked for, and pagingCallback.pageUri the next one, so
 * comparing them keeps a page from being requested twice.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.net.Uri;
import android.widget.AbsListView;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;

/**
 * Requests the next page of locations once the end of the list comes into view.
 */
final class LocationScrollListener implements AbsListView.OnScrollListener {
    /**
     * Outer fragment whose list this listener watches.
     */
    final AbstractLocationPickerFragment fragment;

    /**
     * Constructor.
     *
     * @param locationPickerFragment the fragment to page
     */
    LocationScrollListener(final AbstractLocationPickerFragment locationPickerFragment) {
        this.fragment = locationPickerFragment;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // Paging follows the visible items only.
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
        // The callback's pageUri is the next page named by the last response; each page is
        // requested once, when the last item shows.
        final Uri nextPageUri = fragment.pagingCallback.pageUri;

        // Example: with 15 as the first visible item, 5 visible and 20 in total, 20 >= 20, so the
        // page is requested. With an empty list, 0 + 0 >= 0 also holds.
        if (null != nextPageUri && !nextPageUri.equals(fragment.pageUri)
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Recorded before the request starts, so scroll events that arrive while it runs see a
            // matching URI and do nothing.
            fragment.pageUri = nextPageUri;
            fragment.pagingCallback.startRequest(fragment.getFragmentManager(),
                    new LevelUpRequest(fragment.getActivity(), HttpMethod.GET, nextPageUri,
                            new AccessTokenCacheRetriever()));
        }
    }
}
