package com.meldelia.levelup.ui.activity;

import android.content.DialogInterface;

/**
 * Cancel the process.
 */
final class RegisterAssimilationCancelClickListener implements DialogInterface.OnClickListener {
    /**
     * The dialog fragment.
     */
    final RegistrationFlowActivity.RegisterFlowAssimilationBasicDialogFragment fragment;

    /**
     * @param dialogFragment the dialog.
     */
    RegisterAssimilationCancelClickListener(
            final RegistrationFlowActivity.RegisterFlowAssimilationBasicDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Finishes fragment.getActivity() outright without setting a result, so the caller receives Android's
        // default RESULT_CANCELED.
        fragment.getActivity().finish();
    }
}
