package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuItem;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadCategoryGridFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadMenuItemDetailFragment;

/**
 * The {@link AbstractOrderAheadCategoryGridFragment} selected, non-modifier menu category
 * information will be displayed in.
 */
public final class OrderAheadActivity$OrderAheadCategoryGridFragmentImpl extends
        AbstractOrderAheadCategoryGridFragment {

    /**
     * Save the item bundle argument and select an
     * {@link AbstractOrderAheadMenuItemDetailFragment} in which the item details will be displayed.
     * 
     * @param item the selected {@link OrderAheadMenuItem}.
     */
    @Override
    public void onMenuItemSelected(final OrderAheadMenuItem item) {

        // A new detail fragment is made for each selection and carries the item in its arguments.
        // It is shown in levelup_activity_content under the detail fragment's class name.
        final OrderAheadActivity$OrderAheadMenuItemDetailFragmentImpl frag =
                new OrderAheadActivity$OrderAheadMenuItemDetailFragmentImpl();
        frag.setItemArguments(new Bundle(), item);

        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.levelup_activity_content, frag,
                        AbstractOrderAheadMenuItemDetailFragment.class.getName()).commit();
    }
}
