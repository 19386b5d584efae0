package com.meldelia.levelup.ui.activity;

import android.content.DialogInterface;

/**
 * Retry assimilation.
 */
final class RegisterAssimilationRetryClickListener implements DialogInterface.OnClickListener {
    /**
     * The dialog fragment.
     */
    final RegistrationFlowActivity.RegisterFlowAssimilationBasicDialogFragment fragment;

    /**
     * @param dialogFragment the dialog.
     */
    RegisterAssimilationRetryClickListener(
            final RegistrationFlowActivity.RegisterFlowAssimilationBasicDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The button index is ignored. The cast requires fragment.getActivity() to be a
        // RegistrationFlowActivity, or a ClassCastException is thrown.
        RegistrationFlowActivity.retryAssimilation((RegistrationFlowActivity) fragment.getActivity());
    }
}
