package com.meldelia.levelup.ui.activity;

import android.view.View;

import com.meldelia.levelup.ui.fragment.AbstractUserInfoFragment;

/**
 * Opens the user info form on click. Its cast requires fragment.getActivity() to be a
 * RegistrationFlowActivity.
 */
final class SelectPaymentTypeClickListener implements View.OnClickListener {
    /**
     * The fragment whose activity shows the user info form.
     */
    final RegistrationFlowActivity.SelectPaymentTypeFragmentImpl fragment;

    /**
     * @param selectPaymentTypeFragmentImpl the fragment.
     */
    SelectPaymentTypeClickListener(final RegistrationFlowActivity.SelectPaymentTypeFragmentImpl selectPaymentTypeFragmentImpl) {
        fragment = selectPaymentTypeFragmentImpl;
    }

    @Override
    public void onClick(final View v) {
        RegistrationFlowActivity.showForm(fragment.getActivity(), ((RegistrationFlowActivity) fragment.getActivity()).getFormContainerId(),
                AbstractUserInfoFragment.class.getName(), false);
    }
}
