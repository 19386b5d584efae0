/*
 * Turns a click on the add-address button into a call on the picker fragment. The listener holds
 * that fragment for as long as it stays attached to the button.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.view.View;

/**
 * Passes a click on the "add address" button to
 * {@link AbstractDeliveryAddressPickerFragment#onAddAddressRequested()}.
 */
final class AddAddressClickListener implements View.OnClickListener {
    /**
     * Outer fragment that this button click listener is adapting.
     */
    final AbstractDeliveryAddressPickerFragment fragment;

    /**
     * Constructor.
     *
     * @param addressPickerFragment the fragment to notify
     */
    AddAddressClickListener(final AbstractDeliveryAddressPickerFragment addressPickerFragment) {
        this.fragment = addressPickerFragment;
    }

    @Override
    public void onClick(final View view) {
        // The clicked view is never read, so any view this listener is set on asks for a new
        // address.
        fragment.onAddAddressRequested();
    }
}
