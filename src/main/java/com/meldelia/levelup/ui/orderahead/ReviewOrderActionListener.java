package com.meldelia.levelup.ui.orderahead;

/**
 * Listener of the {@link ReviewOrderAdapter}.
 */
public interface ReviewOrderActionListener {

}
