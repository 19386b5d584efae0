/*
 * Gives the content URI of the stored transactions table, the same URI that ProviderUris builds
 * from the transactions table name.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.Context;
import android.net.Uri;

/**
 * Builds the URI under which fetched transactions are stored.
 */
public final class StorageUriFactory {

    /**
     * Build the URI of the stored transactions.
     *
     * @param context a context.
     * @return the URI of the transactions.
     */
    public static Uri buildUri(final Context context) {
        return ProviderUris.getTableUri(context, StorageDatabase.TABLE_TRANSACTIONS);
    }
}
