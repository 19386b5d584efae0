package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuItem;
import com.meldelia.levelup.core.util.ExtraKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for a menu category containing a list of OrderAheadMenuItem objects.
 */
public abstract class AbstractOrderAheadCategoryFragment extends Fragment {

    /**
     * The items to load.
     */
    private static final String ITEMS_KEY =
            ExtraKeys.argumentKey(AbstractOrderAheadCategoryFragment.class, "mItems");

    /**
     * The menu items to display.
     */
    protected List<OrderAheadMenuItem> items;

    /**
     * Callback for when a menu item is selected.
     *
     * @param item The menu item that was selected.
     */
    public abstract void onMenuItemSelected(OrderAheadMenuItem item);

    /**
     * Add the correct information to the fragment's arguments.
     *
     * @param bundle Bundle to add to.
     * @param orderAheadMenuItems The list of OrderAheadMenuItems to pass in.
     */
    public final void putItemsArguments(final Bundle bundle,
                                        final List<OrderAheadMenuItem> orderAheadMenuItems) {
        // The bundle is attached before it is filled. onCreate reads ITEMS_KEY from
        // getArguments(), so this must run before the fragment is created.
        super.setArguments(bundle);
        // The list is copied into an ArrayList, which putParcelableArrayList requires. A null list
        // throws a NullPointerException here.
        bundle.putParcelableArrayList(ITEMS_KEY, new ArrayList<>(orderAheadMenuItems));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, items stays null, and subclasses must cope with that.
        if (null != getArguments()) {
            items = getArguments().getParcelableArrayList(ITEMS_KEY);
        }
    }

}
