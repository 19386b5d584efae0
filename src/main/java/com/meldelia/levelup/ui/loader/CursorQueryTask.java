/*
 * Runs one content-resolver query with a CursorQueryLoader's stored query parts and appends at
 * most one converted result to the caller's list. A non-empty cursor gives one converted item;
 * otherwise the loader's emptyResult is added only when non-null, so the list can stay empty.
 */
package com.meldelia.levelup.ui.loader;

import android.database.Cursor;

import java.util.ArrayList;

final class CursorQueryTask implements Runnable {
    final CursorQueryLoader loader;
    final ArrayList results;

    CursorQueryTask(final CursorQueryLoader ldr, final ArrayList output) {
        loader = ldr;
        results = output;
    }

    @Override
    public final void run() {
        Cursor cursor = null;
        try {
            cursor = loader.queryResolver(
                    loader.getContext().getContentResolver(),
                        loader.uri, loader.projection,
                            loader.selection, loader.selectionArgs,
                                loader.sortOrder);

            if (cursor != null && cursor.getCount() > 0) {
                // Only the first row is converted; any later rows are ignored.
                cursor.moveToFirst();
                results.add(loader.convertCursor(cursor));
            } else {
                final Object emptyResult = loader.emptyResult();
                if (emptyResult != null) {
                    results.add(emptyResult);
                }
            }
        } finally {
            // Closing in finally releases the cursor even when conversion throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
