/*
 * Guards exported activities against intents whose extras fail to unparcel: it forces the unparcel
 * once and drops all extras if that throws.
 */
package com.meldelia.levelup.core.util.validation;

import android.content.Intent;
import android.os.Bundle;

/**
 * Checks intents that other applications send to exported activities.
 */
public final class IntentValidator {

    /**
     * Drops the extras of an intent that cannot be unparcelled, so reading them cannot throw.
     *
     * @param intent the intent to check.
     */
    public static void validate(final Intent intent) {
        try {
            // Any read of a key unparcels the whole extras bundle.
            intent.hasExtra(Intent.EXTRA_INTENT);
        } catch (final RuntimeException e) {
            // After this, later reads find no extras instead of throwing. Any valid extras in the
            // same bundle are lost too.
            intent.replaceExtras((Bundle) null);
        }
    }
}
