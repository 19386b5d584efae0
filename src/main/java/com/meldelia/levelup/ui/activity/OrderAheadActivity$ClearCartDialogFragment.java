package com.meldelia.levelup.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderConveyance;
import com.meldelia.levelup.core.util.ExtraKeys;
import com.meldelia.levelup.ui.R;

/**
 * Notifies the user their cart will be removed if they continue with their action.
 */
public final class OrderAheadActivity$ClearCartDialogFragment extends DialogFragment {

    /**
     * Bundle key for a {@link Location}, stored as a Parcelable.
     */
    private static final String LOCATION_KEY = ExtraKeys
            .getArgumentKey(OrderAheadActivity$ClearCartDialogFragment.class, "mLocation");

    /**
     * Bundle key for the fulfillment type.
     */
    private static final String LOCATION_TYPE_KEY = ExtraKeys
            .getArgumentKey(OrderAheadActivity$ClearCartDialogFragment.class, "mLocationType");

    /**
     * The new order conveyance type, either delivery or pickup.
     */
    /*package*/ OrderAheadOrderConveyance.FulfillmentType mLocationType;

    /**
     * The new order conveyance location.
     */
    /*package*/ Location mLocation;

    /**
     * Set the bundle arguments for a dialog that should be associated with a new merchant
     * location.
     * 
     * @param dest the {@link Bundle} that gets loaded as the argument.
     * @param location the {@link Location} that is selected.
     */
    public void setLocationArgs(final Bundle dest, final Location location) {
        super.setArguments(dest);

        // Only the location is stored and the type key stays unset, so the dialog shows the
        // location message.
        dest.putParcelable(LOCATION_KEY, location);
    }

    /**
     * Set the bundle arguments for a dialog that should be associated with a new fulfillment
     * type.
     * 
     * @param dest the {@link Bundle} that gets loaded as the argument.
     * @param type the type of fulfillment, pickup or delivery, that is selected.
     */
    public void setFulfillmentTypeArgs(final Bundle dest,
            final OrderAheadOrderConveyance.FulfillmentType type) {
        super.setArguments(dest);

        // Stored with toString() and read back with valueOf(), so toString() must return the
        // constant's name.
        dest.putString(LOCATION_TYPE_KEY, type.toString());
    }

    /**
     * Grab a reference to the arguments.
     * 
     * @param savedInstanceState the saved state.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        final String locationTypeString = args.getString(LOCATION_TYPE_KEY);
        if (locationTypeString != null) {
            // valueOf throws IllegalArgumentException for a string that names no constant.
            mLocationType = OrderAheadOrderConveyance.FulfillmentType.valueOf(locationTypeString);
        }

        mLocation = args.getParcelable(LOCATION_KEY);

        // At least one argument is required; both may be present.
        if (mLocationType == null && mLocation == null) {
            throw new IllegalArgumentException("OrderAheadOrderConveyance.FulfillmentType "
                    + "or Location must be supplied in the arguments.");
        }
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);

    }

    /**
     * Generate the dialog the user will interact with.
     * 
     * @return the {@link Dialog} the user will interact with.
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final int messageStringId;
        // A location takes precedence over a type when both are set.
        if (mLocation != null) {
            messageStringId = R.string.levelup_order_ahead_clear_cart_message;
        } else if (mLocationType != null){
            messageStringId = R.string.levelup_order_ahead_location_picker_clear_cart_message;
        } else {
            throw new IllegalArgumentException("OrderAheadOrderConveyance.FulfillmentType "
                    + "or Location must be supplied in the arguments.");
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.levelup_order_ahead_clear_cart_title);
        builder.setMessage(messageStringId);
        // Only a positive button is set. Leaving the dialog any other way goes through onCancel,
        // which adds nothing to the superclass behavior.
        builder.setPositiveButton(
                R.string.levelup_order_ahead_clear_cart_positive_button_text,
                new ClearCartDialogClickListener(this));

        return builder.create();
    }

}
