/*
 * Gives fragments a single switch between a progress indicator and their content by toggling the
 * visibility of two views with fixed ids, which every subclass layout must contain.
 */
package com.meldelia.levelup.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.meldelia.levelup.ui.R;

/**
 * A {@link Fragment} that shows a progress view in place of its content until the content is ready.
 */
public abstract class AbstractContentFragment extends Fragment {

    /**
     * Show the content and hide the progress view, or the reverse; a fragment without its view
     * leaves them as they are.
     *
     * @param shown true to show the content, false to show the progress view in its place.
     */
    public void setContentShown(final boolean shown) {
        final View view = getView();

        // Before onCreateView, or after the view is destroyed, there is nothing to toggle, so the
        // call does nothing.
        if (null == view) {
            return;
        }

        // GONE rather than INVISIBLE, so the hidden view takes up no space in the layout.
        view.findViewById(R.id.levelup_fragment_progress).setVisibility(
                shown ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.levelup_fragment_content).setVisibility(
                shown ? View.VISIBLE : View.GONE);
    }
}
