package com.meldelia.levelup.ui.orderahead;

/**
 * Interface to bind view holders.
 */
interface ReviewOrderRowBinder<T extends ReviewOrderRow> {
    /**
     * T must match the row class the holder was built for, since the adapter binds through a raw
     * type.
     */
    public void bind(T row);
}
