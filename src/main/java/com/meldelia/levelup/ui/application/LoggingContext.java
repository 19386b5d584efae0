package com.meldelia.levelup.ui.application;

/**
 * Marks an application context that logs the failures of its requests.
 */
public interface LoggingContext {
}
