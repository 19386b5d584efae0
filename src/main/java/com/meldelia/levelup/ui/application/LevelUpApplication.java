/*
 * Creates one Volley request queue on first request and hands that same instance to every caller
 * through RequestQueueProvider.
 */
package com.meldelia.levelup.ui.application;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's application: its screens share its one Volley {@link RequestQueue}.
 */
public final class LevelUpApplication extends Application implements RequestQueueProvider {

    /**
     * The app's request queue, created on first use.
     */
    private RequestQueue mRequestQueue;

    @Override
    public RequestQueue getRequestQueue() {
        // The queue is built with the application as its context, so it is not tied to any one
        // screen.
        if (null == mRequestQueue) {
            mRequestQueue = Volley.newRequestQueue(this);
        }

        return mRequestQueue;
    }
}
