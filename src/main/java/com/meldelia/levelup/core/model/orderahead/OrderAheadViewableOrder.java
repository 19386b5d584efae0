/*
 * Carries the amounts of a submitted order as the web service reported them: spend, discount, tax,
 * tip and total. Each value is stored and returned as given. Nothing here computes the total from
 * the other amounts or checks that they agree, so callers display what they received.
 */
package com.meldelia.levelup.core.model.orderahead;

import com.meldelia.levelup.core.model.MonetaryValue;

/**
 * The amounts of a submitted order, as the web service computed them.
 */
public final class OrderAheadViewableOrder {

    /**
     * The price of the items.
     */
    private final MonetaryValue mSpendAmount;

    /**
     * The credit applied.
     */
    private final MonetaryValue mDiscountAmount;

    /**
     * The tax.
     */
    private final MonetaryValue mTaxAmount;

    /**
     * The tip.
     */
    private final MonetaryValue mTipAmount;

    /**
     * The amount charged.
     */
    private final MonetaryValue mTotalAmount;

    /**
     * @param spendAmount the price of the items.
     * @param discountAmount the credit applied.
     * @param taxAmount the tax.
     * @param tipAmount the tip.
     * @param totalAmount the amount charged.
     */
    public OrderAheadViewableOrder(final MonetaryValue spendAmount,
            final MonetaryValue discountAmount, final MonetaryValue taxAmount,
            final MonetaryValue tipAmount, final MonetaryValue totalAmount) {
        // All five amounts are stored by reference with no null checks. Any of them may be null if
        // the caller passed null.
        mSpendAmount = spendAmount;
        mDiscountAmount = discountAmount;
        mTaxAmount = taxAmount;
        mTipAmount = tipAmount;
        mTotalAmount = totalAmount;
    }

    /**
     * @return the price of the items.
     */
    public MonetaryValue getSpendAmount() {
        return mSpendAmount;
    }

    /**
     * @return the credit applied.
     */
    public MonetaryValue getDiscountAmount() {
        return mDiscountAmount;
    }

    /**
     * @return the tax.
     */
    public MonetaryValue getTaxAmount() {
        return mTaxAmount;
    }

    /**
     * @return the tip.
     */
    public MonetaryValue getTipAmount() {
        return mTipAmount;
    }

    /**
     * @return the amount charged.
     */
    public MonetaryValue getTotalAmount() {
        return mTotalAmount;
    }
}
