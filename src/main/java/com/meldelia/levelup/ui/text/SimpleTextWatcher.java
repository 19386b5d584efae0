/*
 * Gives every TextWatcher callback an empty body, so a subclass such as the instructions watcher
 * overrides afterTextChanged alone.
 */
package com.meldelia.levelup.ui.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A {@link TextWatcher} that does nothing, for subclasses to override only the calls they need.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
        // Nothing to do.
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
        // Nothing to do.
    }

    /**
     * afterTextChanged receives the whole edited text, which is why subclasses that copy the text
     * out override this one.
     */
    @Override
    public void afterTextChanged(final Editable s) {
        // Nothing to do.
    }
}
