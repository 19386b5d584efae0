package com.meldelia.levelup.ui.loader;

import android.content.Context;
import android.database.Cursor;

import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.factory.cursor.AppConstantsCursorFactory;
import com.meldelia.levelup.core.storage.provider.ProviderUris;

/**
 * Load constants from the content provider.
 */
public final class AppConstantsLoader extends CursorQueryLoader<AppConstants> {

    @Override
    public AppConstants convertCursor(final Cursor cursor) {
        // A new factory is built for each conversion, on the loader's application context.
        return new AppConstantsCursorFactory(getContext()).from(cursor);
    }

    /**
     * Create a new loader which fetches our constants for us.
     *
     * @param context A context reference.
     */
    public AppConstantsLoader(final Context context) {
        // No selection, args or sort order: the whole constants URI is queried, and only its first
        // row becomes the result.
        super(context, ProviderUris.getAppConstantsUri(context), null, null, null);
    }

}
