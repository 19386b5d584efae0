package com.meldelia.levelup.ui.activity.exported;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meldelia.levelup.common.AppLabels;
import com.meldelia.levelup.core.util.ExtraKeys;
import com.meldelia.levelup.core.util.validation.IntentValidator;
import com.meldelia.levelup.ui.activity.BaseActivity;
import com.meldelia.levelup.ui.activity.InvalidRequestException;
import com.meldelia.levelup.ui.activity.UserPermissionsRequestActivity;
import com.meldelia.levelup.ui.constants.RequestType;

/**
 * An exported activity that forwards a permissions request to the
 * {@link UserPermissionsRequestActivity} and returns its result to the caller.
 */
public final class PermissionsRequestPublicActivity extends BaseActivity {
    /**
     * Saved-state key for requestStarted. Restoring it stops a recreated activity from launching
     * the permissions screen a second time.
     */
    private static final String CALLED_THROUGH_KEY =
        ExtraKeys.getKey(PermissionsRequestPublicActivity.class, "mCalledThrough");

    /** The request code to use for the permission activity. */
    private static final int PERMISSIONS_REQUEST_CODE = RequestType.PERMISSIONS_REQUEST.requestCode;

    /** Did the request start - necessary to protect against being started twice. */
    boolean requestStarted;

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        IntentValidator.validate(intent);

        try {
            if (null != savedInstanceState) {
                requestStarted = savedInstanceState.getBoolean(CALLED_THROUGH_KEY);
                // The forwarded request is already running and its result still comes back through
                // onActivityResult, so there is nothing more to do.
                if (requestStarted) {
                    return;
                }
            }

            if (!"com.meldelia.levelup.core.ACTION_REQUEST_PERMISSIONS".equals(intent.getAction())) {
                throw new InvalidRequestException("Unsupported intent action.");
            }

            final Uri landingUrl = intent.getData();

            final ComponentName callingActivity = getCallingActivity();
            // getCallingActivity is only non-null when this was started for a result; without a
            // caller there is nowhere to return the answer.
            if (null == landingUrl || null == callingActivity) {
                throw new InvalidRequestException("Could not get information about calling "
                        + "activity. This must be started with startActivityForResult(). %s %s",
                        landingUrl, callingActivity);
            }

            final Context appContext = getApplicationContext();
            // The app name shown to the user comes from the caller's package, not from anything in
            // the intent.
            final String appName =
                AppLabels.getAppLabel(appContext, callingActivity.getPackageName());

            final Intent i =
                UserPermissionsRequestActivity.createIntent(getApplicationContext(), landingUrl, appName);

            // Set before launching, so a save that happens before the result returns records that
            // the request is underway.
            requestStarted = true;

            startActivityForResult(i, PERMISSIONS_REQUEST_CODE);

        } catch (InvalidRequestException e) {
            // The documentation for getCallingActivity says that it will return null if the intent
            // was started with startActivity.
            // Any invalid request is answered with RESULT_CANCELED and the activity closes at
            // once.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected final void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        // The permission screen's result code and data go back unchanged; the request code is not
        // checked.
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(CALLED_THROUGH_KEY, requestStarted);
    }
}
