package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.net.ResponseStatus;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;

/**
 * Handles the loyalty refresh request of the rewards screen. A failed connection is not reported
 * to the user; other errors offer a retry.
 */
/* package */final class RewardsActivityV2$NoNetworkErrorLoyaltyRefreshCallback extends
        AbstractRetryingRefreshCallback {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<RewardsActivityV2$NoNetworkErrorLoyaltyRefreshCallback> CREATOR =
            createCreator(RewardsActivityV2$NoNetworkErrorLoyaltyRefreshCallback.class);

    /**
     * @param wrappedRequest the loyalty request.
     * @param className the tag of the callback.
     */
    public RewardsActivityV2$NoNetworkErrorLoyaltyRefreshCallback(
            final AbstractRequest wrappedRequest, final String className) {
        super(wrappedRequest, className);
    }

    /**
     * @param in {@inheritDoc}
     */
    public RewardsActivityV2$NoNetworkErrorLoyaltyRefreshCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response) {
        // No page of the screen shows the loyalty, so its body is not kept.
        return null;
    }

    @Override
    protected void handleResult(final FragmentActivity activity, final Parcelable result) {
        // nothing to show.
    }

    @Override
    protected void handleError(final FragmentActivity activity, final LevelUpResponse response) {
        if (ResponseStatus.ERROR_NETWORK != response.status) {
            super.handleError(activity, response);
        }
    }
}
