package com.meldelia.levelup.core.util;

/**
 * String helpers for text that is not shown to users, such as SQL selections.
 */
public final class StringUtils extends FormatUtils {
}
