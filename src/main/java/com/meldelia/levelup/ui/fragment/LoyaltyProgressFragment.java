/*
 * Shows loyalty progress from the first row that the loyalty URI returns, and switches between the
 * empty view and the content view depending on whether such a row exists. When a row exists,
 * onLoadFinished reads the percent and the order count as ints and three amounts in cents as
 * longs. It fills the progress bar and text views through format strings and a plurals resource.
 * CursorLoader reloads when the provider reports a change, so the page follows the stored loyalty
 * without further calls.
 */
package com.meldelia.levelup.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.storage.provider.ProviderUris;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.util.MonetaryValueFormatter;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * The Rewards page: shows the stored loyalty of the app's first display merchant, and its empty
 * state until there is one.
 */
public final class LoyaltyProgressFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The id of the loader of the stored loyalty.
     */
    private static final int LOYALTY_LOADER_ID = 1;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_loyalty_progress, container, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader starts after onCreateView, so getView() in onLoadFinished already has the
        // inflated page.
        getLoaderManager().initLoader(LOYALTY_LOADER_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // No projection, selection or sort order; only the first row returned is read.
        return new CursorLoader(getActivity(), ProviderUris.getLoyaltyUri(getActivity()), null,
                null, null, null);
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        final View view = getView();
        // moveToFirst returns false on an empty cursor, which selects the empty state; otherwise
        // it also positions the cursor on the row that getInt and setAmount read.
        final boolean loaded = cursor.moveToFirst();

        ViewFinder.findView(view, android.R.id.empty).setVisibility(
                loaded ? View.GONE : View.VISIBLE);
        ViewFinder.findView(view, R.id.levelup_loyalty_content).setVisibility(
                loaded ? View.VISIBLE : View.GONE);

        if (loaded) {
            // The percent is used as it is; setProgress clamps it to the bar's max, which is 100
            // unless the layout sets another.
            final int percent = getInt(cursor, "progress_percent"); //$NON-NLS-1$
            final int orders = getInt(cursor, "orders_count"); //$NON-NLS-1$

            ((ProgressBar) ViewFinder.findView(view, R.id.levelup_loyalty_progress_bar))
                    .setProgress(percent);
            setText(view, R.id.levelup_loyalty_progress_percent,
                    getString(R.string.levelup_loyalty_progress_percent_format, percent));
            setAmount(view, R.id.levelup_loyalty_spend_remaining,
                    R.string.levelup_loyalty_spend_remaining_format, cursor,
                    "spend_remaining_amount"); //$NON-NLS-1$
            setAmount(view, R.id.levelup_loyalty_potential_credit,
                    R.string.levelup_loyalty_potential_credit_format, cursor,
                    "potential_credit_amount"); //$NON-NLS-1$
            setAmount(view, R.id.levelup_loyalty_savings, R.string.levelup_loyalty_savings_format,
                    cursor, "savings_amount"); //$NON-NLS-1$
            // orders is passed twice: once to choose the plural form, and once as the number
            // substituted into it.
            setText(view, R.id.levelup_loyalty_orders, getResources().getQuantityString(
                    R.plurals.levelup_loyalty_orders_format, orders, orders));
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        // The cursor is read only in onLoadFinished.
    }

    /**
     * @param cursor a cursor at a row.
     * @param column a column of the row.
     * @return its value.
     */
    private static int getInt(final Cursor cursor, final String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column instead of
        // reading at index -1.
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * @param view the page.
     * @param id the id of a text view in it.
     * @param text the text to show there.
     */
    private static void setText(final View view, final int id, final CharSequence text) {
        ((TextView) ViewFinder.findView(view, id)).setText(text);
    }

    /**
     * Show an amount of the loyalty, formatted as the app's amounts are.
     *
     * @param view the page.
     * @param id the id of a text view in it.
     * @param formatResId the string resource the amount goes into.
     * @param cursor a cursor at the loyalty's row.
     * @param column the column of the amount, in cents.
     */
    private void setAmount(final View view, final int id, final int formatResId,
            final Cursor cursor, final String column) {
        // The amount is read as a long, so a large number of cents does not overflow.
        setText(view, id, MonetaryValueFormatter.format(getActivity(), formatResId,
                new MonetaryValue(cursor.getLong(cursor.getColumnIndexOrThrow(column)))));
    }
}
