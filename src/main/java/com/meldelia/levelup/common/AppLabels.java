/*
 * Looks up the user-visible label of an installed package through the context's PackageManager,
 * and gives null when no package of that name is installed.
 */
package com.meldelia.levelup.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * Looks up the labels of installed applications.
 */
public final class AppLabels {

    /**
     * Gets the label an installed application shows to the user.
     *
     * @param context the context used to reach the package manager.
     * @param packageName the application's package.
     * @return the application's label, or null if no such package is installed.
     */
    public static String getAppLabel(final Context context, final String packageName) {
        final PackageManager packageManager = context.getPackageManager();

        try {
            // Flags 0 asks for no extra details. An unknown package throws NameNotFoundException,
            // which the catch turns into null, so callers must check the result for null.
            final ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(info).toString();
        } catch (final NameNotFoundException e) {
            return null;
        }
    }
}
