/*
 * Builds explicit intents for activities whose class names live in string resources rather than in
 * code.
 */
package com.meldelia.levelup.ui.util;

import android.content.Context;
import android.content.Intent;

/**
 * Creates intents for the app's activities, whose class names are configured as string
 * resources.
 */
public final class IntentFactory {

    /**
     * Create an intent for an activity of this app.
     *
     * @param context the context to resolve the resource and the package from.
     * @param classNameResId the string resource holding the activity's fully-qualified class name.
     * @return an explicit intent for that activity.
     */
    public static Intent createIntent(final Context context, final int classNameResId) {
        // setClassName with a Context takes the package from that context, so the activity must
        // belong to this app's package.
        return new Intent().setClassName(context, context.getString(classNameResId));
    }
}
