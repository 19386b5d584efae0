package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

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

        // 4097 is the fragment "open" transition.
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack((String) null)
                .setTransition(4097)
                .replace(R.id.levelup_activity_content, frag,
                        AbstractOrderAheadMenuItemDetailFragment.class.getName()).commit();
    }
}
