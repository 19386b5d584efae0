package com.meldelia.levelup.ui.loader;

/**
 * Hears when a {@link RequestLoader} has loaded an image from the network.
 */
public interface LoadListener {

    /**
     * Called on the main thread when an image has arrived and been set on its view.
     */
    void onLoad();
}
