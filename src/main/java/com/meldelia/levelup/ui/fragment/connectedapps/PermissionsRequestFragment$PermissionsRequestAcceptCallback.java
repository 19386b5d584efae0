package com.meldelia.levelup.ui.fragment.connectedapps;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.ui.callback.AbstractPermissionsRequestCallback;

/**
 * Tells the listener of the shown {@link PermissionsRequestFragment} that the server accepted the
 * request the user approved.
 */
/* package */final class PermissionsRequestFragment$PermissionsRequestAcceptCallback extends
        AbstractPermissionsRequestCallback {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<PermissionsRequestFragment$PermissionsRequestAcceptCallback> CREATOR =
            createCreator(PermissionsRequestFragment$PermissionsRequestAcceptCallback.class);

    /**
     * @param acceptRequest the request that accepts the permissions request.
     */
    public PermissionsRequestFragment$PermissionsRequestAcceptCallback(
            final AbstractRequest acceptRequest) {
        super(acceptRequest, null);
    }

    /**
     * @param in {@inheritDoc}
     */
    public PermissionsRequestFragment$PermissionsRequestAcceptCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected void handleResult(final FragmentActivity activity, final Parcelable result) {
        final PermissionsRequestFragment fragment =
                (PermissionsRequestFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(PermissionsRequestFragment.class.getName());

        fragment.listener.onRequestApproved((PermissionsRequest) result);
    }
}
