/*
 * Holds a dollar amount as a whole number of cents and formats it for display in the context's
 * locale. It travels in a parcel, and in Java serialization, as that single long.
 */
package com.meldelia.levelup.core.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * An amount of money in US dollars, held in cents.
 */
public final class MonetaryValue implements Parcelable, Serializable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<MonetaryValue> CREATOR =
            new Parcelable.Creator<MonetaryValue>() {
                @Override
                public MonetaryValue createFromParcel(final Parcel in) {
                    // Reads the single long that writeToParcel writes.
                    return new MonetaryValue(in.readLong());
                }

                @Override
                public MonetaryValue[] newArray(final int size) {
                    return new MonetaryValue[size];
                }
            };

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The currency of every amount.
     */
    private static final String CURRENCY_CODE = "USD";

    /**
     * The number of decimal places of the currency (cents).
     */
    private static final int CURRENCY_SCALE = 2;

    /**
     * The amount in cents.
     */
    private final long mAmount;

    /**
     * @param amount the amount in cents.
     */
    public MonetaryValue(final long amount) {
        // Any long is accepted, negative ones included, and no range or rounding rule applies.
        mAmount = amount;
    }

    /**
     * @return the amount in cents.
     */
    public long getAmount() {
        return mAmount;
    }

    /**
     * Format the amount for display, with the currency symbol, in the context's locale.
     *
     * @param context the context whose locale formats the amount.
     * @return the formatted amount, for example "$8.50" for 850 cents in the US.
     */
    public String getFormattedAmountWithCurrencySymbol(final Context context) {
        // The first of the configuration's locales decides the separators, grouping and where the
        // symbol goes. The currency is then set to USD, so the amount is shown in dollars in every
        // locale.
        final Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        final NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        format.setCurrency(Currency.getInstance(CURRENCY_CODE));

        // BigDecimal.valueOf(amount, 2) moves the decimal point two places without floating point,
        // so 850 becomes 8.50 and -5 becomes -0.05, and the text matches the cents exactly.
        return format.format(BigDecimal.valueOf(mAmount, CURRENCY_SCALE));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mAmount);
    }
}
