/*
 * An activity that checks on every resume whether an access token is cached, and closes itself
 * when none is. Subclasses hear the outcome through onAccessChecked, which runs before
 * onAccessDenied. They can override onAccessDenied to react differently.
 */
package com.meldelia.levelup.ui.activity;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;

/**
 * An activity that only a signed-in user may use; it checks for a cached access token on resume.
 */
public abstract class AbstractSecureLevelUpActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();

        // A null token counts as no signed-in user. The check repeats on each resume, so a token
        // cleared while the activity was paused closes it on return.
        final boolean accessGranted =
                null != new AccessTokenCacheRetriever().getAccessToken(getApplicationContext());

        onAccessChecked(accessGranted);

        if (!accessGranted) {
            // false is passed because no token was found.
            onAccessDenied(false);
        }
    }

    /**
     * Called each time the access check has run.
     *
     * @param accessGranted true if the user is signed in.
     */
    protected abstract void onAccessChecked(final boolean accessGranted);

    /**
     * Called when the user may not use this activity. It closes the activity with
     * {@link #RESULT_CANCELED}.
     *
     * @param isLoggedIn true if a user is signed in.
     */
    protected void onAccessDenied(final boolean isLoggedIn) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
