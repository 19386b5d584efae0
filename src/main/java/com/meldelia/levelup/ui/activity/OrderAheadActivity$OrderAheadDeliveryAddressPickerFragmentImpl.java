package com.meldelia.levelup.ui.activity;

import com.meldelia.levelup.ui.fragment.orderahead.AbstractDeliveryAddressPickerFragment;

/**
 * The {@link AbstractDeliveryAddressPickerFragment} information will be displayed in.
 */
public final class OrderAheadActivity$OrderAheadDeliveryAddressPickerFragmentImpl extends
        AbstractDeliveryAddressPickerFragment {

    /**
     * Does nothing.
     */
    @Override
    public void onAddressListRefresh() {
    }

    /**
     * Does nothing.
     */
    @Override
    public void onAddAddressRequested() {
    }
}
