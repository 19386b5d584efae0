/*
 * Fills a string resource's placeholder with an amount formatted with its currency symbol.
 */
package com.meldelia.levelup.ui.util;

import android.content.Context;

import com.meldelia.levelup.core.model.MonetaryValue;

/**
 * Puts formatted amounts into string resources.
 */
public final class MonetaryValueFormatter {

    /**
     * Format an amount into a string resource.
     *
     * @param context the context to read the resource and the locale from.
     * @param formatResId the string resource with one {@code %s} (or {@code %1$s}) placeholder.
     * @param value the amount to show.
     * @return the resource text with the amount and its currency symbol, for example "Total: $8.50".
     */
    public static String format(final Context context, final int formatResId,
            final MonetaryValue value) {
        // The MonetaryValue formats itself with the context, and getString substitutes that text
        // as the single format argument, so a resource needing more arguments cannot be formatted.
        return context.getString(formatResId, value.getFormattedAmountWithCurrencySymbol(context));
    }
}
