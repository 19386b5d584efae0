package com.meldelia.levelup.ui.application;

import com.android.volley.RequestQueue;

/**
 * Implemented by an application that shares one Volley {@link RequestQueue} with its screens.
 */
public interface RequestQueueProvider {

    /**
     * @return the application's request queue.
     */
    RequestQueue getRequestQueue();
}
