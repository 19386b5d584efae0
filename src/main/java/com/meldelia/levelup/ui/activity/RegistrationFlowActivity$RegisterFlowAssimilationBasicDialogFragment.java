package com.meldelia.levelup.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.meldelia.levelup.ui.R;

/**
 * Tells the user that linking their existing rewards failed, and offers to retry or to cancel the
 * registration flow.
 */
public final class RegistrationFlowActivity$RegisterFlowAssimilationBasicDialogFragment extends
        DialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.levelup_assimilation_error_title)
                .setMessage(R.string.levelup_assimilation_error_message)
                .setPositiveButton(R.string.levelup_assimilation_retry,
                        new RegisterAssimilationRetryClickListener(this))
                .setNegativeButton(R.string.levelup_assimilation_cancel,
                        new RegisterAssimilationCancelClickListener(this))
                .create();
    }
}
