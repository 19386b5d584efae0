package com.meldelia.levelup.ui.activity;

import java.util.Date;

/**
 * A simple clock interface.
 */
/* package */interface Clock {

    /**
     * @return the current time.
     */
    Date now();
}
