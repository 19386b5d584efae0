package com.meldelia.levelup.core.util.validation;

import android.content.Intent;
import android.os.Bundle;

/**
 * Checks intents that other applications send to exported activities.
 */
public final class IntentValidator {

    /**
     * Makes sure the extras of an intent can be read. Extras that another application filled with
     * classes this application cannot unparcel would throw on first access; such extras are
     * dropped, so the intent reads as one without extras.
     *
     * @param intent the intent to check.
     */
    public static void validate(final Intent intent) {
        try {
            // Any read of a key unparcels the whole extras bundle.
            intent.hasExtra(Intent.EXTRA_INTENT);
        } catch (final RuntimeException e) {
            intent.replaceExtras((Bundle) null);
        }
    }

    /**
     * This class only holds static methods.
     */
    private IntentValidator() {
        throw new UnsupportedOperationException();
    }
}
