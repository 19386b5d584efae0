package com.meldelia.levelup.ui.activity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.ui.callback.AbstractPermissionsRequestCallback;

/**
 * Shows the permissions request the server answered with in
 * {@link UserPermissionsRequestActivity}.
 */
/* package */final class UserPermissionsRequestActivity$PermissionsRequestCallback extends
        AbstractPermissionsRequestCallback {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<UserPermissionsRequestActivity$PermissionsRequestCallback> CREATOR =
            createCreator(UserPermissionsRequestActivity$PermissionsRequestCallback.class);

    /**
     * @param wrappedRequest the request that posts the permissions request.
     * @param className the name the request is tagged with.
     */
    public UserPermissionsRequestActivity$PermissionsRequestCallback(
            final AbstractRequest wrappedRequest, final String className) {
        super(wrappedRequest, className);
    }

    /**
     * @param in {@inheritDoc}
     */
    public UserPermissionsRequestActivity$PermissionsRequestCallback(final Parcel in) {
        super(in);
    }

    @Override
    protected void handleResult(final FragmentActivity activity, final Parcelable result) {
        UserPermissionsRequestActivity.showPermissionsRequest(
                (UserPermissionsRequestActivity) activity, (PermissionsRequest) result);
    }
}
