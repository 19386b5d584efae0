package com.meldelia.levelup.core.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Amounts in cents are shown as dollars with the currency symbol.
 */
@RunWith(RobolectricTestRunner.class)
public final class MonetaryValueTest {

    @Test
    public void formatsCentsAsDollars() {
        final Context context = RuntimeEnvironment.getApplication();

        assertEquals("$8.50", new MonetaryValue(850).getFormattedAmountWithCurrencySymbol(context));
        assertEquals("$0.05", new MonetaryValue(5).getFormattedAmountWithCurrencySymbol(context));
        assertEquals("$1,234.56", new MonetaryValue(123456).getFormattedAmountWithCurrencySymbol(context));
    }
}
