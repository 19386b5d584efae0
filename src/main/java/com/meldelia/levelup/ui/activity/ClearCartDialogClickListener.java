package com.meldelia.levelup.ui.activity;

import android.content.DialogInterface;

/**
 * Clear the cart when we click yes.
 */
final class ClearCartDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The confirmation dialog.
     */
    final OrderAheadActivity$ClearCartDialogFragment fragment;

    /**
     * @param clearCartDialogFragment the dialog.
     */
    ClearCartDialogClickListener(final OrderAheadActivity$ClearCartDialogFragment clearCartDialogFragment) {
        fragment = clearCartDialogFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ((OrderAheadActivity) fragment.getActivity()).clearCartItems();
        // Items are cleared first. A pending location load then takes priority over the
        // fulfillment picker, at most one of them runs, and with neither set the click only clears
        // the cart.
        if (null != fragment.mLocation) {
            ((OrderAheadActivity) fragment.getActivity()).selectLocation(fragment.mLocation);
        } else if (null != fragment.mLocationType) {
            ((OrderAheadActivity) fragment.getActivity()).showFulfillmentPicker(fragment.mLocationType);
        }
    }
}
