/*
 * Runs a task inside one SQLite transaction on the StorageProvider's own database, which it
 * reaches through a content provider client for the app's authority. This relies on the provider
 * running in the same process, because the client's local provider is cast to StorageProvider.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Runs work against the {@link StorageProvider} inside one database transaction.
 */
public final class ProviderTransactions {

    /**
     * Run a task inside one transaction of the provider's database, on the calling thread.
     *
     * @param context a context.
     * @param task the task to run.
     */
    public static void execute(final Context context, final Runnable task) {
        final ContentProviderClient client = context.getContentResolver()
                .acquireContentProviderClient(ProviderUris.getAuthority(context));

        try {
            // getLocalContentProvider returns the provider object itself only when it lives in
            // this process.
            final SQLiteDatabase database =
                    ((StorageProvider) client.getLocalContentProvider()).getDatabase();

            // Work the task does through the provider on this thread uses the same database
            // object, so it joins this transaction. If run throws, setTransactionSuccessful is
            // skipped and endTransaction rolls everything back.
            database.beginTransaction();
            try {
                task.run();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The client is released even when the task or the transaction fails.
            client.release();
        }
    }
}
