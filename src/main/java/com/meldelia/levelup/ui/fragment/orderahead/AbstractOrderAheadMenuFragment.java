package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuCategory;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderConveyance.FulfillmentType;
import com.meldelia.levelup.core.model.orderahead.OrderAheadSuggestedOrder;
import com.meldelia.levelup.core.util.ExtraKeys;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that displays a menu associated with an Order Ahead merchant.
 */
public abstract class AbstractOrderAheadMenuFragment extends AbstractContentFragment {

    /**
     * The menu categories to pass in to the fragment as arguments.
     */
    private static final String MENU_CATEGORIES_KEY =
            ExtraKeys.argumentKey(AbstractOrderAheadMenuFragment.class, "mMenuCategories");

    /**
     * The suggested order list to pass in to the fragment as arguments.
     */
    private static final String SUGGESTED_ORDERS_KEY =
            ExtraKeys.argumentKey(AbstractOrderAheadMenuFragment.class, "mSuggestedOrders");

    /**
     * The location to get the menu for.
     */
    private static final String SELECTED_LOCATION_KEY =
            ExtraKeys.argumentKey(AbstractOrderAheadMenuFragment.class, "mSelectedLocation");

    /**
     * The menu categories from our state bundle, which overrides the arguments.
     */
    private static final String MENU_CATEGORIES_STATE_KEY =
            ExtraKeys.stateKey(AbstractOrderAheadMenuFragment.class, "mMenuCategories");

    /**
     * The selected location from our state bundle, which overrides the arguments.
     */
    private static final String SELECTED_LOCATION_STATE_KEY =
            ExtraKeys.stateKey(AbstractOrderAheadMenuFragment.class, "mSelectedLocation");


    /**
     * The ID for the loader used with {@link OrderItemsLoaderCallbacks}.
     */
    static final int ORDER_ITEMS_LOADER_ID = IdGenerator.nextId();

    /**
     * The ID for the loader used with {@link CartTotalLoaderCallbacks}.
     */
    static final int CART_TOTAL_LOADER_ID = IdGenerator.nextId();

    /**
     * The {@link TabLayout} displaying the menu's categories.
     */
    TabLayout categoryTabs;

    /**
     * The {@link android.support.v4.view.ViewPager} used to implement the swipe tab interface.
     */
    ViewPager categoriesPager;

    /**
     * The view displaying the number of items currently in the cart.
     */
    TextView cartItemsText;

    /**
     * The view displaying the total costs of items currently in the cart.
     */
    TextView cartTotalText;

    /**
     * The cart footer view.
     */
    View cartFooter;

    /**
     * The number of items currently in the cart.
     */
    int cartItemCount;

    /**
     * A {@link MonetaryValue} representing the current total cost of items in the cart.
     */
    MonetaryValue cartTotal;

    /**
     * Button for the pickup fulfillment type.
     */
    private Button pickupButton;

    /**
     * Button for the delivery fulfillment type.
     */
    private Button deliveryButton;

    /**
     * View that lets the user choose a location.
     */
    private TextView locationPickerText;
    /**
     * The currently-selected location, to fetch the menu for.
     */
    private Location selectedLocation;

    /**
     * The list of menu categories.
     */
    public ArrayList<OrderAheadMenuCategory> menuCategories = new ArrayList<>();

    /**
     * The list of suggested orders.
     */
    public ArrayList<OrderAheadSuggestedOrder> suggestedOrders = new ArrayList<>();

    /**
     * The fulfillment type (default is pickup).
     */
    FulfillmentType fulfillmentType =
            FulfillmentType.PICKUP;

    /**
     * {@link View.OnClickListener} to toggle the fulfillment type.
     */
    private final View.OnClickListener fulfillmentClickListener = new FulfillmentToggleClickListener(this);

    /**
     * Generate a new instance of this fragment with the correct arguments set.
     *
     * @param locationsBundle Bundle to generate args for.
     * @param orderAheadMenuCategories The menu categories to display.
     * @param chosenLocation The selected location.
     * @param orderAheadSuggestedOrders The suggested orders to display.
     */
    public final void putMenuState(final Bundle locationsBundle,
            final List<OrderAheadMenuCategory> orderAheadMenuCategories,
            final Location chosenLocation,
            final List<OrderAheadSuggestedOrder> orderAheadSuggestedOrders) {
        // The bundle is attached first, and onCreate reads these keys back from getArguments().
        // Null category or suggested order lists throw in the ArrayList copies.
        super.setArguments(locationsBundle);
        locationsBundle.putParcelableArrayList(MENU_CATEGORIES_KEY,
                new ArrayList<>(orderAheadMenuCategories));
        locationsBundle.putParcelable(SELECTED_LOCATION_KEY, chosenLocation);
        locationsBundle.putParcelableArrayList(SUGGESTED_ORDERS_KEY,
                new ArrayList<>(orderAheadSuggestedOrders));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation, the location and categories come from the arguments. On restore, the
        // saved state replaces them.
        if (null == savedInstanceState) {
            selectedLocation = getArguments().getParcelable(SELECTED_LOCATION_KEY);
            final ArrayList<OrderAheadMenuCategory>
                    categories =
                    getArguments().getParcelableArrayList(MENU_CATEGORIES_KEY);
            // A missing list leaves menuCategories as its empty default rather than null, so
            // menuCategories.isEmpty() in onViewCreated stays safe.
            if (null != categories) {
                menuCategories = categories;
            }

        } else {
            selectedLocation = savedInstanceState.getParcelable(SELECTED_LOCATION_STATE_KEY);
            final ArrayList<OrderAheadMenuCategory>
                    categories =
                    savedInstanceState.getParcelableArrayList(MENU_CATEGORIES_STATE_KEY);
            if (null != categories) {
                menuCategories = categories;
            }
        }

        // Suggested orders are always read from the arguments, even on restore, because
        // onSaveInstanceState never writes them. getArguments() must therefore be non-null in both
        // branches.
        final ArrayList<OrderAheadSuggestedOrder>
                savedSuggestedOrders =
                getArguments().getParcelableArrayList(SUGGESTED_ORDERS_KEY);
        if (null != savedSuggestedOrders) {
            suggestedOrders = savedSuggestedOrders;
        }
    }

    /**
     * Gets called to create the category fragments.
     *
     * @param items The menu items for this category.
     * @return new fragment for the provided items.
     */
    public abstract AbstractOrderAheadCategoryFragment createCategoryFragment(final List<OrderAheadMenuItem> items);

    /**
     * Called when the fulfillment type changes.
     *
     * @param chosenFulfillment The new preferred fulfillment type.
     */
    public abstract void onFulfillmentChanged(FulfillmentType chosenFulfillment);

    /**
     * Callback for when the user decides to review their order.
     */
    public abstract void onReviewOrder();

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_order_ahead_menu, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        categoriesPager = ViewFinder.findView(view, R.id.levelup_order_ahead_categories_pager);
        // getChildFragmentManager() is passed to OrderAheadMenuPagerAdapter together with this fragment.
        categoriesPager
                .setAdapter(new OrderAheadMenuPagerAdapter(this, getChildFragmentManager()));
        categoryTabs = ViewFinder.findView(view, R.id.levelup_order_ahead_categories_tab);
        cartItemsText = ViewFinder.findView(view, R.id.levelup_order_ahead_cart_items);
        cartTotalText = ViewFinder.findView(view, R.id.levelup_order_ahead_cart_total);

        cartFooter = ViewFinder.findView(view, R.id.levelup_order_ahead_cart_footer);
        ViewFinder.findView(view, R.id.levelup_order_ahead_cart_review_order)
                .setOnClickListener(new MenuRetryClickListener(this));

        pickupButton = ViewFinder.findView(view, R.id.levelup_order_ahead_pickup_button);
        // Both fulfillment buttons share one listener instance.
        pickupButton.setOnClickListener(fulfillmentClickListener);
        deliveryButton = ViewFinder.findView(view, R.id.levelup_order_ahead_delivery_button);
        deliveryButton.setOnClickListener(fulfillmentClickListener);

        // This must run after both buttons are found above, because it dereferences each of them.
        updateFulfillmentButtons();

        locationPickerText = ViewFinder.findView(view, R.id.levelup_order_ahead_location_picker);
        locationPickerText.setOnClickListener(new FulfillmentTypeClickListener(this));
        // setSelectedLocation needs locationPickerText assigned, so it only runs after the lookup
        // above and only when a location is known.
        if (null != selectedLocation) {
            setSelectedLocation(selectedLocation);
        }

        // Show the loading state if we have no menu data available. Otherwise, set up the
        // categories as tabs.
        if (menuCategories.isEmpty()) {
            setContentShown(false);
        } else {
            // Tabs are built right away only when categories came from the arguments or saved
            // state.
            setupTabs();
        }

        // Both loaders are set up on every view creation, each under its own ID from IdGenerator.
        getLoaderManager().initLoader(ORDER_ITEMS_LOADER_ID, null, new OrderItemsLoaderCallbacks(this));
        getLoaderManager()
                .initLoader(CART_TOTAL_LOADER_ID, null, new CartTotalLoaderCallbacks(this));
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.levelup_title_order_ahead);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the location and the categories go to state. Suggested orders are reread from the
        // arguments in onCreate.
        outState.putParcelable(SELECTED_LOCATION_STATE_KEY, selectedLocation);
        outState.putParcelableArrayList(MENU_CATEGORIES_STATE_KEY, menuCategories);
    }

    /**
     * Updates the cart total text and shows the footer if the cart has items and a positive total.
     *
     * @param total The new cart total.
     */
    void updateCartTotal(final MonetaryValue total) {
        cartTotal = total;
        // The total text is updated even when the footer stays hidden.
        cartTotalText.setText(getActivity().getString(R.string.levelup_order_ahead_cart_total_format,
                total.getFormattedAmountWithCurrencySymbol(getActivity())));
        // The footer shows only when the item count and the amount are both positive. For example,
        // 2 items with an amount of 0 keeps it INVISIBLE, which holds its layout space, unlike
        // GONE in updateCartItemCount.
        if (cartItemCount > 0 && cartTotal.getAmount() > 0L) {
            cartFooter.setVisibility(View.VISIBLE);
        } else {
            cartFooter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Updates the cart item count text, hiding the footer when the cart is empty.
     *
     * @param cartItems The items now in the cart.
     */
    void updateCartItemCount(final List<?> cartItems) {
        // cartItemCount is stored so that updateCartTotal can check it later.
        cartItemCount = cartItems.size();
        if (!cartItems.isEmpty()) {
            // The list size is passed twice: once to pick the plural form and once as the format
            // argument. For example, size 3 picks the "other" form formatted with 3.
            cartItemsText.setText(getActivity().getResources()
                    .getQuantityString(R.plurals.levelup_order_ahead_cart_items_format,
                            cartItems.size(), cartItems.size()));
            // The footer is shown only once a positive total is known. If the total is null or
            // zero, the footer's visibility is left unchanged here.
            if (cartTotal != null && cartTotal.getAmount() > 0L) {
                cartFooter.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty cart always hides the footer, regardless of the total.
            cartFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the items in the cart have been loaded.
     *
     * @param orderItems the items in the cart.
     */
    void onOrderItemsLoaded(final List<OrderAheadOrderItem> orderItems) {
        updateCartItemCount(orderItems);
    }

    /**
     * Called when the stored cart total has been loaded.
     *
     * @param total the cart total.
     */
    void onCartTotalLoaded(final MonetaryValue total) {
        updateCartTotal(total);
    }

    /**
     * Called once the category tabs are linked to their pages; shows the menu.
     */
    void onTabLayoutReady() {
        setContentShown(true);
    }

    /**
     * Set the current location to order from.
     *
     * @param location The location to change to.
     */
    public final void setSelectedLocation(final Location location) {
        // location must be non-null, and locationPickerText must already be found.
        selectedLocation = location;
        final StringBuilder builder = new StringBuilder();
        final String name = location.getName();
        // A null or empty name shows only the street address. Otherwise both are joined, for
        // example "Downtown" and "12 Elm St" give "Downtown, 12 Elm St".
        if (TextUtils.isEmpty(name)) {
            builder.append(location.getStreetAddress());
        } else {
            builder.append(name);
            builder.append(", ");
            builder.append(location.getStreetAddress());
        }
        locationPickerText.setText(builder.toString());
    }

    /**
     * Fill in the order tab interface with data from the current menu categories.
     */
    public final void setupTabs() {
        // The pages are built anew from the current categories, so a changed menu replaces them.
        categoriesPager.setAdapter(new OrderAheadMenuPagerAdapter(this, getChildFragmentManager()));
        // Posting defers the tab setup to a later message on categoryTabs's thread instead of
        // running it inside the current call.
        categoryTabs.post(new TabLayoutSetupRunnable(this));
    }

    /**
     * Updates the state of the fulfillment buttons. The button with the currently-selected
     * fulfillment option is disabled.
     */
    final void updateFulfillmentButtons() {
        // The button for the current type is disabled and the other is enabled. With the default
        // PICKUP, pickup is disabled and delivery is enabled.
        pickupButton.setEnabled(FulfillmentType.PICKUP
                != fulfillmentType);
        deliveryButton.setEnabled(FulfillmentType.DELIVERY
                != fulfillmentType);
    }

    /**
     * Callback for when a fulfillment type is selected.
     *
     * @param selectedFulfillment the fulfillment type selected.
     */
    public abstract void onFulfillmentSelected(FulfillmentType selectedFulfillment);

    /**
     * Callback to create a new {@link AbstractOrderAheadSuggestedOrderFragment} to inflate.
     *
     * @param suggestedOrderList the suggested orders from which to create the fragment.
     * @return a new {@link AbstractOrderAheadSuggestedOrderFragment}.
     */
    public abstract AbstractOrderAheadSuggestedOrderFragment createSuggestedOrderFragment(List<OrderAheadSuggestedOrder>
                                                                                      suggestedOrderList);
}
