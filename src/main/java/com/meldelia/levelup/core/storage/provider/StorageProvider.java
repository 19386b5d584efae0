package com.meldelia.levelup.core.storage.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Provides the app's local storage, one SQLite table per URI; an insert replaces a row with the
 * same unique key.
 */
public final class StorageProvider extends ContentProvider {

    /**
     * The database holding the tables.
     */
    private StorageDatabase mDatabase;

    @Override
    public boolean onCreate() {
        // Only the helper is built here, so opening the database file waits until the first query
        // or write.
        mDatabase = new StorageDatabase(getContext());
        return true;
    }

    /**
     * Get the database holding the tables, for {@link ProviderTransactions}.
     *
     * @return the writable database.
     */
    SQLiteDatabase getDatabase() {
        // The helper keeps the open database, so each call returns the same instance. That is what
        // lets a ProviderTransactions transaction cover the provider's own calls.
        return mDatabase.getWritableDatabase();
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder) {
        final Cursor cursor = getDatabase().query(getTable(uri), projection, selection,
                selectionArgs, null, null, sortOrder);
        // Registering the URI lets the cursor's observers hear the notifyChange that writes to the
        // same URI send.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // CONFLICT_REPLACE deletes any row that clashes on a unique or primary key before
        // inserting, so storing a location with id 42 twice leaves one row. On failure
        // insertWithOnConflict returns -1, and the returned URI then ends in /-1.
        final long rowId = getDatabase().insertWithOnConflict(getTable(uri), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
            final String[] selectionArgs) {
        final int count = getDatabase().update(getTable(uri), values, selection, selectionArgs);
        // Observers are told of the change even when count is 0.
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        final int count = getDatabase().delete(getTable(uri), selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    /**
     * Notify the observers of a URI that its data changed.
     *
     * @param uri the URI whose data changed.
     */
    private void notifyChange(final Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * Get the table a URI names.
     *
     * @param uri a URI of this provider.
     * @return the name of the table.
     * @throws IllegalArgumentException if the URI names no table of this provider.
     */
    private static String getTable(final Uri uri) {
        final String table = uri.getLastPathSegment();

        if (1 != uri.getPathSegments().size() || !StorageDatabase.TABLES.contains(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri); //$NON-NLS-1$
        }

        return table;
    }
}
