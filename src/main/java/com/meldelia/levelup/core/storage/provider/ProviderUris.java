package com.meldelia.levelup.core.storage.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * URIs of the {@link StorageProvider}.
 */
public final class ProviderUris {

    /**
     * Get the URI of the app constants.
     *
     * @param context a context.
     * @return the URI of the app constants.
     */
    public static Uri getAppConstantsUri(final Context context) {
        return getTableUri(context, StorageDatabase.TABLE_APP_CONSTANTS);
    }

    /**
     * Get the URI of the user's payment token.
     *
     * @param context a context.
     * @return the URI of the payment token.
     */
    public static Uri getPaymentTokenUri(final Context context) {
        return getTableUri(context, StorageDatabase.TABLE_PAYMENT_TOKEN);
    }

    /**
     * Get the URI of the user's loyalty.
     *
     * @param context a context.
     * @return the URI of the loyalty.
     */
    public static Uri getLoyaltyUri(final Context context) {
        return getTableUri(context, StorageDatabase.TABLE_LOYALTY);
    }

    /**
     * Get the authority of the {@link StorageProvider}, the app's package name followed by
     * {@code .provider}.
     *
     * @param context a context.
     * @return the authority.
     */
    static String getAuthority(final Context context) {
        // For a package com.example.app, the authority is com.example.app.provider.
        return context.getPackageName() + ".provider"; //$NON-NLS-1$
    }

    /**
     * Get the URI of a table of the {@link StorageProvider}.
     *
     * @param context a context.
     * @param table the name of the table.
     * @return the URI of the table.
     */
    static Uri getTableUri(final Context context, final String table) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(getAuthority(context)).appendPath(table).build();
    }
}
