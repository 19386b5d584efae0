/*
 * Inflates the optional user info layout without attaching it to the container, leaving the
 * fragment manager to attach it, and adds no behavior of its own.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.ui.LayoutIds;

/**
 * The form where a registering user enters their information. The registration flow shows it by
 * class name, so it can be instantiated as it is.
 */
public class AbstractUserInfoFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_optional_user_info, container, false);
    }
}
