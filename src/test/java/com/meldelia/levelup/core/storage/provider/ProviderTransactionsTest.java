/*
 * Checks that ProviderTransactions.execute rolls back its task's work when the task throws: one
 * row is stored, and the task deletes it, inserts a second row and then fails. Afterwards the
 * exception must have reached the caller and the query must still find only the original row.
 */
package com.meldelia.levelup.core.storage.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rows replaced inside a transaction are replaced together, or not at all.
 */
@RunWith(RobolectricTestRunner.class)
public final class ProviderTransactionsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void failedReplacement_keepsTheStoredRows() {
        final Uri uri = StorageUriFactory.buildUri(context);
        insert(uri, "first");

        try {
            ProviderTransactions.execute(context, () -> {
                context.getContentResolver().delete(uri, null, null);
                insert(uri, "second");
                throw new IllegalStateException("parse failed");
            });
            // Reached only if execute swallowed the task's exception, so the test fails here
            // rather than passing silently.
            fail();
        } catch (final IllegalStateException expected) {
            // The task's failure reaches the caller.
        }

        // A count of 1 rules out the inserted row surviving next to the old one, and the uuid
        // check rules out the old row having been replaced.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("first", cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
        }
    }

    private void insert(final Uri uri, final String uuid) {
        final ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("merchant_name", "Salad Co");
        context.getContentResolver().insert(uri, values);
    }
}
