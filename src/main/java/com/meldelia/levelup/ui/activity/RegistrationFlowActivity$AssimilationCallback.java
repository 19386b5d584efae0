package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;

/**
 * Handles the assimilation request of the registration flow: success moves on to the payment type
 * form, a failure asks whether to retry.
 */
/* package */final class RegistrationFlowActivity$AssimilationCallback extends
        AbstractRetryingRefreshCallback {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<RegistrationFlowActivity$AssimilationCallback> CREATOR =
            createCreator(RegistrationFlowActivity$AssimilationCallback.class);

    /**
     * @param wrappedRequest the assimilation request.
     */
    public RegistrationFlowActivity$AssimilationCallback(final AbstractRequest wrappedRequest) {
        super(wrappedRequest, RegistrationFlowActivity$AssimilationCallback.class.getName());
    }

    /**
     * @param in {@inheritDoc}
     */
    public RegistrationFlowActivity$AssimilationCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response) {
        // Only the success of the request matters.
        return null;
    }

    @Override
    protected void handleResult(final FragmentActivity activity, final Parcelable result) {
        RegistrationFlowActivity.showForm(activity, ((RegistrationFlowActivity) activity).h(),
                RegistrationFlowActivity$SelectPaymentTypeFragmentImpl.class.getName(), false);
    }

    @Override
    protected void handleError(final FragmentActivity activity, final LevelUpResponse response) {
        // One assimilation request runs at a time and the buttons dismiss the dialog, so no
        // earlier dialog is showing.
        new RegistrationFlowActivity$RegisterFlowAssimilationBasicDialogFragment().show(
                activity.getSupportFragmentManager(),
                RegistrationFlowActivity$RegisterFlowAssimilationBasicDialogFragment.class.getName());
    }
}
