package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.ui.loader.PreferenceLoader;

import java.util.Date;

/**
 * Loads the last time items were added to the cart.
 * <p>
 * If that time is at least {@link OrderAheadActivity#ONE_DAY_MILLIS} ago, the cart is cleared.
 * <p>
 * This then starts loading the stored order ahead location id.
 */
final class LastCartAddLoaderCallbacks implements android.support.v4.app.LoaderManager.LoaderCallbacks {
    /**
     * The {@link OrderAheadActivity} for which to update the cart add time.
     */
    final OrderAheadActivity activity;

    /**
     * Construct a loader callback to load the last cart add time.
     * 
     * @param orderAheadActivity the activity whose cart is checked
     */
    private LastCartAddLoaderCallbacks(final OrderAheadActivity orderAheadActivity) {
        activity = orderAheadActivity;
    }

    /**
     * The byte parameter only selects this package-visible constructor; its value is ignored.
     */
    LastCartAddLoaderCallbacks(final OrderAheadActivity orderAheadActivity, final byte unused) {
        this(orderAheadActivity);
    }

    @Override
    public void onLoadFinished(final android.support.v4.content.Loader loader, final Object result) {
        final Long data = (Long) result;
        // When the activity is finishing, the result is dropped and the next loader in the chain
        // is not started.
        if (activity.isFinishing()) {
            return;
        }

        // Only the loader registered under LAST_CART_ADD_LOADER_ID may deliver here; any other id fails
        // hard.
        if (OrderAheadActivity.LAST_CART_ADD_LOADER_ID != loader.getId()) { // $codepro.audit.disable
                                                               // largeNumbers
            throw new AssertionError();
        }

        final Date now = activity.mClock.now();

        // Exactly one day counts as expired: stored 1,000 with now at 1,000 + ONE_DAY_MILLIS clears
        // the cart. A null stored time keeps the cart.
        if ((null != data) && ((now.getTime() - data) >= OrderAheadActivity.ONE_DAY_MILLIS)) {
            activity.clearCartItems();
            activity.clearLastCartAddTime();
        }

        // The chain always continues, cleared or not, by loading the stored location id under
        // CART_LOCATION_ID_LOADER_ID.
        activity.getSupportLoaderManager().initLoader(OrderAheadActivity.CART_LOCATION_ID_LOADER_ID, null,
                new CartLocationIdLoaderCallbacks(activity, (byte) 0));
    }

    @Override
    public android.support.v4.content.Loader<Long> onCreateLoader(final int id, final Bundle args) {
        if (OrderAheadActivity.LAST_CART_ADD_LOADER_ID != id) { // $codepro.audit.disable largeNumbers
            throw new AssertionError();
        }
        // The key must match the one LastCartAddSetRunnable writes.
        return new PreferenceLoader<Long>(
                "com.meldelia.levelup.ui.storage.preference.long_last_order_ahead_cart_add", //$NON-NLS-1$
                Long.class, activity);
    }

    @Override
    public void onLoaderReset(final android.support.v4.content.Loader loader) {
        // no-op
    }
}
