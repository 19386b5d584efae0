/*
 * Hands out increasing int ids from one static counter shared by the whole process.
 */
package com.meldelia.levelup.ui.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids, such as loader ids, that are unique within the process.
 */
public final class IdGenerator {

    /**
     * The last id handed out.
     */
    private static final AtomicInteger LAST_ID = new AtomicInteger();

    /**
     * Get a new id.
     *
     * @return an id no earlier call returned.
     */
    public static int nextId() {
        // incrementAndGet is atomic, so concurrent callers never share an id; the first id is 1.
        return LAST_ID.incrementAndGet();
    }
}
