package com.meldelia.levelup.ui.activity;

import android.app.Activity;

import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.ui.fragment.connectedapps.PermissionsRequestListener;

/**
 * Finishes UserPermissionsRequestActivity with RESULT_OK on approval and RESULT_CANCELED on cancel.
 * The result is always set before finish so the caller receives it.
 */
final class PermissionsRequestActivityCallback implements PermissionsRequestListener {

    /**
     * The {@link UserPermissionsRequestActivity} whose results will be returned using this listener.
     */
    final UserPermissionsRequestActivity activity;

    /**
     * Set the activity to finish.
     * 
     * @param permissionsRequestActivity The activity
     */
    PermissionsRequestActivityCallback(final UserPermissionsRequestActivity permissionsRequestActivity) {
        activity = permissionsRequestActivity;
    }

    @Override
    public void onRequestApproved(final PermissionsRequest request) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onRequestCancelled() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
