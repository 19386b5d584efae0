/*
 * Loads the stored AppConstants with an AppConstantsLoader. When they arrive, it requests loyalty
 * for the first display merchant id through LevelUpWorkerFragment, attaching a
 * NoNetworkErrorLoyaltyRefreshCallback and the loyalty URI. The request is never started if the
 * activity is finishing, the constants are null, or the id list is null or empty.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.factory.RewardsLoyaltyRequestBuilder;
import com.meldelia.levelup.core.storage.provider.ProviderUris;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.loader.AppConstantsLoader;

/**
 * Loads the {@link AppConstants} from storage.
 * <p>
 * Once that information is loaded, it requests the loyalty of the first display merchant.
 */
/* package */final class RewardsConstantsLoaderCallbacks implements android.support.v4.app.LoaderManager.LoaderCallbacks { // $codepro.audit.disable
                                                                                                 // declareGlobalLoaders

    /**
     * The parent activity.
     */
    final RewardsActivityV2 activity;

    /**
     * Assign the parent activity.
     * 
     * @param rewardsActivity the parent activity.
     */
    private RewardsConstantsLoaderCallbacks(final RewardsActivityV2 rewardsActivity) {
        activity = rewardsActivity;
    }

    /**
     * The byte argument is ignored. This constructor only delegates to the private one, so both
     * build the same object.
     */
    RewardsConstantsLoaderCallbacks(final RewardsActivityV2 rewardsActivity, final byte unused) {
        this(rewardsActivity);
    }

    @Override
    public void onLoadFinished(final android.support.v4.content.Loader loader, final Object result) {
        // The result may be null, and the check below handles that case.
        final AppConstants data = (AppConstants) result;
        // Constants that arrive while the activity is finishing are dropped, so no loyalty request
        // is started.
        if (activity.isFinishing()) {
            return;
        }

        if (null != data) {
            final int[] ids = data.getDisplayMerchantIds();

            // Only ids[0] is used. For example, ids {7, 3} requests loyalty for merchant 7 alone.
            if ((null != ids) && (ids.length > 0)) {
                final AbstractRequest request =
                        new RewardsLoyaltyRequestBuilder(activity,
                                new AccessTokenCacheRetriever()).buildLoyaltyRequest(ids[0]);

                final RewardsActivityV2.NoNetworkErrorLoyaltyRefreshCallback refreshCallback =
                        new RewardsActivityV2.NoNetworkErrorLoyaltyRefreshCallback(request,
                                RewardsActivityV2.NoNetworkErrorLoyaltyRefreshCallback.class.getName());

                // Uses restartRequest rather than startRequest. The last two arguments are passed
                // as null.
                LevelUpWorkerFragment.restartRequest(activity.getSupportFragmentManager(),
                        request, refreshCallback, ProviderUris.getLoyaltyUri(activity), null, null);
            }
        }
    }

    @Override
    public android.support.v4.content.Loader<AppConstants> onCreateLoader(final int id,
            final Bundle args) {
        // Every loader id gets the same loader, because no id check is made here. The loader is
        // given the application context, not the activity.
        return new AppConstantsLoader(activity.getApplicationContext());
    }

    @Override
    public void onLoaderReset(final android.support.v4.content.Loader loader) {
        // no-op.
    }
}
