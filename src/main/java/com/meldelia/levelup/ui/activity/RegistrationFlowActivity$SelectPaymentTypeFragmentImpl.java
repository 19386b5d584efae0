package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;

/**
 * The registration flow's choice of payment type; its button opens the user info form.
 */
public final class RegistrationFlowActivity$SelectPaymentTypeFragmentImpl extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_select_payment_type, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.levelup_select_payment_type_card_button).setOnClickListener(
                new SelectPaymentTypeClickListener(this));
    }
}
