/*
 * Answers whether any payment token row exists: true when the query returns a row, and false when
 * it returns none.
 */
package com.meldelia.levelup.ui.loader;

import android.content.Context;
import android.database.Cursor;

import com.meldelia.levelup.core.storage.provider.ProviderUris;

/**
 * Loads whether a payment token is stored, and loads again when the stored token changes.
 */
public final class PaymentTokenLoader extends CursorQueryLoader<Boolean> {

    /**
     * @param context A context reference.
     */
    public PaymentTokenLoader(final Context context) {
        super(context, ProviderUris.getPaymentTokenUri(context), null, null, null);
    }

    /**
     * None of the row's columns are read, so the token's contents never leave the cursor.
     */
    @Override
    public Boolean convertCursor(final Cursor cursor) {
        // A stored row is a stored token.
        return Boolean.TRUE;
    }

    @Override
    public Boolean emptyResult() {
        return Boolean.FALSE;
    }
}
