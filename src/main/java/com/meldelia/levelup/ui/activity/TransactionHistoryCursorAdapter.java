/*
 * Binds each stored transaction row to a list item, reading merchant_name, created_at and
 * total_amount by column name. The adapter starts empty and shows rows once a cursor is set. Dates
 * are parsed from ISO-8601 and shown in the device's medium date style; text that cannot be parsed
 * is shown as stored.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.util.ViewFinder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Lists the stored transactions: merchant, date and total of each.
 */
public final class TransactionHistoryCursorAdapter extends CursorAdapter {

    /**
     * The format of the stored created_at dates (ISO-8601).
     */
    private static final String ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ssX"; //$NON-NLS-1$

    /**
     * @param context the context used to inflate and format the rows.
     */
    public TransactionHistoryCursorAdapter(final Context context) {
        // With no cursor and no flags, the list is empty until a cursor is swapped in, and the
        // adapter neither requeries nor watches the content itself.
        super(context, null, 0);
    }

    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        // attachToRoot is false because the list view adds the row to the parent itself.
        return LayoutInflater.from(context).inflate(LayoutIds.levelup_list_item_order, parent,
                false);
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        final TextView merchantName = ViewFinder.findView(view, R.id.levelup_order_merchant_name);
        final TextView date = ViewFinder.findView(view, R.id.levelup_order_date);
        final TextView total = ViewFinder.findView(view, R.id.levelup_order_total);

        // getColumnIndexOrThrow throws when the cursor lacks a column, so the query must include
        // all three columns.
        merchantName.setText(cursor.getString(cursor.getColumnIndexOrThrow("merchant_name"))); //$NON-NLS-1$
        date.setText(formatDate(cursor.getString(cursor.getColumnIndexOrThrow("created_at")))); //$NON-NLS-1$
        total.setText(new MonetaryValue(cursor.getLong(cursor.getColumnIndexOrThrow("total_amount"))) //$NON-NLS-1$
                .getFormattedAmountWithCurrencySymbol(context));
    }

    /**
     * @param createdAt an ISO-8601 date, or null.
     * @return the date in the default medium format, or createdAt itself if it cannot be read.
     */
    private static String formatDate(final String createdAt) {
        if (null == createdAt) {
            return null;
        }

        try {
            // The text is parsed with a US locale so the pattern reads the same on every device;
            // the date is then formatted in the default locale's medium style.
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(
                    new SimpleDateFormat(ISO_8601_FORMAT, Locale.US).parse(createdAt));
        } catch (final ParseException e) {
            return createdAt;
        }
    }
}
