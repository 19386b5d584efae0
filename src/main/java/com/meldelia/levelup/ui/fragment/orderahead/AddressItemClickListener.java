/*
 * Handles a tap on a delivery address row by popping the fragment back stack, which closes the
 * picker.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.view.View;
import android.widget.AdapterView;

/**
 * Closes the delivery address picker once an address is picked.
 */
final class AddressItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Outer fragment that this item click listener is adapting.
     */
    final AbstractDeliveryAddressPickerFragment fragment;

    /**
     * Constructor.
     *
     * @param addressPickerFragment the picker to close
     */
    AddressItemClickListener(final AbstractDeliveryAddressPickerFragment addressPickerFragment) {
        this.fragment = addressPickerFragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // Position and id are not read here, so every row does the same thing. popBackStack only
        // enqueues the pop, which happens when the fragment manager next runs its pending
        // transactions.
        fragment.getFragmentManager().popBackStack();
    }
}
