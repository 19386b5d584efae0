/*
 * Supplies the current time as a Clock; each now() call builds a new Date from the system time.
 */
package com.meldelia.levelup.ui.activity;

import java.util.Date;

final class OrderAheadClock implements Clock {
    final OrderAheadActivity activity;

    OrderAheadClock(final OrderAheadActivity orderAheadActivity) {
        activity = orderAheadActivity;
    }

    @Override
    public final Date now() {
        // Give back the current time.
        return new Date();
    }
}
