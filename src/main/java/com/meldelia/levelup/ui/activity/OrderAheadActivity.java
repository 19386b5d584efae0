package com.meldelia.levelup.ui.activity;

import android.content.ContentProviderOperation;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenu;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderConveyance.FulfillmentType;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadSuggestedOrder;
import com.meldelia.levelup.core.model.orderahead.OrderAheadSuggestedOrder.Type;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.ContextProvider;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.api.factory.LocationListRequestFactory;
import com.meldelia.levelup.core.net.api.factory.LocationRequestFactory;
import com.meldelia.levelup.core.net.api.factory.MenuRequestContext;
import com.meldelia.levelup.core.net.request.factory.RequestContext;
import com.meldelia.levelup.core.net.api.factory.SuggestedOrdersRequestContext;
import com.meldelia.levelup.core.service.ContentProviderService;
import com.meldelia.levelup.core.storage.PreferenceStore;
import com.meldelia.levelup.core.storage.provider.OrderAheadCartContract;
import com.meldelia.levelup.core.util.ExtraKeys;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractDeliveryAddressPickerFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractLocationPickerFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadMenuFragment;
import com.meldelia.levelup.ui.util.IdGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The host activity for the order ahead experience.
 */
public final class OrderAheadActivity extends BaseActivity {

    /**
     * The number of milliseconds in one day.
     */
    /* package */static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    /**
     * Local cart loader ID.
     * @see #onStart()
     */
    private static final int CART_LOADER_ID = IdGenerator.nextId();

    /* package */static final int LOCATION_LOADER_ID = IdGenerator.nextId();

    /**
     * Loader ID used for the last cart addition.
     * @see #onStart()
     */
    /* package */static final int LAST_CART_ADD_LOADER_ID = IdGenerator.nextId();

    /* package */static final int CART_LOCATION_ID_LOADER_ID = IdGenerator.nextId();

    private static final int MENU_REQUEST_ID = IdGenerator.nextId();

    /**
     * Runs the cart's preference writes one at a time, in the order they are asked for.
     */
    private static final Executor CART_WRITER = Executors.newSingleThreadExecutor();

    /**
     * Key used to store the menu in a {@link Bundle}.
     */
    private static final String MENU_STATE_KEY = ExtraKeys.getStateKey(OrderAheadActivity.class, "mMenu");

    /**
     * Main thread {@link Handler}; its pending callbacks are removed in {@link #onStop()}.
     */
    /* package */final Handler mHandler = new Handler(Looper.getMainLooper());

    /* package */OrderAheadMenu mMenu;

    /* package */Location mDeviceLocation;

    /* package */List<OrderAheadOrderItem> mCartItems;

    /* package */com.meldelia.levelup.core.model.Location mCartLocation;

    /**
     * @see Clock#now()
     */
    /* package */Clock mClock = new OrderAheadClock(this);

    /* package */List<OrderAheadSuggestedOrder> mSuggestedOrders;

    /**
     * The type of menu, pickup or delivery.
     * <ul>
     * <li>PICKUP: use the location's pickup menu URL.</li>
     * <li>DELIVERY: use the location's delivery menu URL.</li>
     * </ul>
     */
    /* package */FulfillmentType mFulfillmentType =
            FulfillmentType.PICKUP;

    /**
     * A fresh start only sets the title. On re-creation the saved menu is restored and the content
     * is shown at once, because onCreate sends no location or menu request.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.levelup_activity_order_ahead);

        if (savedInstanceState == null) {
            setTitle(R.string.levelup_title_order_ahead);
        } else {
            mMenu = savedInstanceState.getParcelable(MENU_STATE_KEY);

            // true shows the content and hides the progress indicator, so a restored activity does
            // not wait on the spinner.
            setContentShown(true);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // mMenu is still null if the menu request had not finished. The null is saved, comes back
        // as null, and refreshMenuFragment then waits for a new menu.
        outState.putParcelable(MENU_STATE_KEY, mMenu);
    }

    @Override
    protected void onStart() {
        super.onStart();

        getSupportLoaderManager().initLoader(LAST_CART_ADD_LOADER_ID, null, new LastCartAddLoaderCallbacks(this, (byte) 0));
        getSupportLoaderManager().restartLoader(CART_LOADER_ID, null, new OrderItemsLoaderCallbacks(this, (byte) 0));
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Drops any pending LocationListLoadingRunnable so it cannot run after the activity stops.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Request the cart's location from the server.
     * 
     * @param locationId the ID of the location to request.
     */
    /* package */void refreshCartLocation(final long locationId) {
        final AbstractRequest request = new LocationRequestFactory(this).buildRequest(locationId);
        // The response is handled by OrderAheadActivity$CartLocationRefreshCallback, which
        // compares the returned location's menu URL with the current cart location's.
        LevelUpWorkerFragment.replaceRequest(getSupportFragmentManager(), request,
                new OrderAheadActivity$CartLocationRefreshCallback(request));
    }

    /**
     * Request the merchant's locations near the given device location.
     * 
     * @param deviceLocation the device's location.
     */
    /* package */void refreshLocationList(final Location deviceLocation) {
        // Posted to the main thread handler instead of run inline, so onStop can remove it if the
        // activity stops first.
        mHandler.post(new LocationListLoadingRunnable(this));

        // The merchant comes from a resource, not from the cart, so this list is always for the
        // configured merchant.
        final long merchantId =
                getResources().getInteger(R.integer.levelup_locations_list_merchant_id);
        final AbstractRequest request =
                new LocationListRequestFactory(this, new AccessTokenCacheRetriever(),
                        new ContextProvider(this), merchantId, deviceLocation).buildRequest();
        final OrderAheadActivity$LocationListCallback callback =
                new OrderAheadActivity$LocationListCallback();
        LevelUpWorkerFragment.replaceRequest(getSupportFragmentManager(), request, callback);
    }

    /**
     * Toggle between showing the progress indicator and showing the content.
     * 
     * @param shown true to show the content and hide the progress indicator, false to show the
     *        progress indicator and hide the content.
     */
    /* package */void setContentShown(final boolean shown) {
        int progressAnimId = android.R.anim.fade_in;
        final int contentAnimId;
        int progressVisibility = View.GONE;
        final int contentVisibility;
        boolean start = true;

        // Each required view must exist in levelup_activity_order_ahead. A missing one throws
        // before any visibility changes.
        final View contentView =
                getWindow().getDecorView().findViewById(android.R.id.content);

        if (contentView == null) {
            throw new IllegalStateException("No root view");
        }

        final View content = contentView.findViewById(R.id.levelup_activity_content);

        if (content == null) {
            throw new RuntimeException(
                    "layout did not contain R.id.levelup_activity_content");
        }

        final View progress = contentView.findViewById(android.R.id.progress);
        if (progress == null) {
            throw new RuntimeException("layout did not contain android.R.id.progress");
        }

        // Read before any visibility change, so the animation decision reflects the state on
        // entry.
        final boolean contentIsHidden = content.getVisibility() != View.VISIBLE;

        // Animations run only on a real transition. Hiding the content animates unless progress
        // was already visible, and showing it animates only if it was hidden. For example, two
        // setContentShown(true) calls in a row fade in once; the second clears the animations and
        // leaves content VISIBLE and progress GONE.
        if (!shown) {
            if (progress.getVisibility() == View.VISIBLE) {
                start = false;
            }
            contentVisibility = View.GONE;
            progressVisibility = View.VISIBLE;
            contentAnimId = android.R.anim.fade_out;
        } else {
            start = contentIsHidden;
            contentVisibility = View.VISIBLE;
            contentAnimId = android.R.anim.fade_in;
            progressAnimId = android.R.anim.fade_out;
        }

        if (start) {
            progress.startAnimation(AnimationUtils.loadAnimation(this, progressAnimId));
            content.startAnimation(AnimationUtils.loadAnimation(this, contentAnimId));
        } else {
            progress.clearAnimation();
            content.clearAnimation();
        }

        // Visibility is set after the animations start, so each fade plays on a view that is
        // becoming visible or gone.
        progress.setVisibility(progressVisibility);
        content.setVisibility(contentVisibility);
    }

    /**
     * Refresh the menu if both the menu and suggested orders have been retrieved from the server.
     */
    /* package */void refreshMenuFragment() {
        // The menu and the suggested orders come from separate requests and may arrive in either
        // order. Whichever callback lands second builds or updates the fragment.
        if (mMenu != null && mSuggestedOrders != null) {
            final OrderAheadActivity$OrderAheadMenuFragmentImpl fragment =
                    (OrderAheadActivity$OrderAheadMenuFragmentImpl) getSupportFragmentManager().findFragmentByTag(
                            AbstractOrderAheadMenuFragment.class.getName());

            // A null leads to a new fragment being added under the same class-name string. The two
            // strings must stay identical.
            if (fragment == null) {
                final OrderAheadActivity$OrderAheadMenuFragmentImpl frag =
                        new OrderAheadActivity$OrderAheadMenuFragmentImpl();

                frag.putMenuState(new Bundle(), mMenu.getCategories(), mCartLocation,
                        mSuggestedOrders);

                getSupportFragmentManager().beginTransaction()
                        .add(R.id.levelup_activity_content, frag,
                                AbstractOrderAheadMenuFragment.class.getName()).commit();
            } else {
                final List categories = mMenu.getCategories();
                // The categories are copied into a new list, so the fragment does not share the
                // menu's list.
                fragment.menuCategories = new ArrayList<>(categories);
                fragment.suggestedOrders = new ArrayList<>(mSuggestedOrders);

                fragment.setupTabs();
                // With no cart location the tabs are rebuilt, but no location is selected.
                if (mCartLocation != null) {
                    fragment.setSelectedLocation(mCartLocation);
                }
            }
        }
    }

    /* package */void selectLocation(final com.meldelia.levelup.core.model.Location location) {
        // mCartLocation is set before the requests so the callbacks and refreshMenuFragment see
        // the new location. getMenuUrl below throws IllegalArgumentException if this location has
        // no menu URL for mFulfillmentType.
        mCartLocation = location;

        /*
         * Request the order ahead menu from the server based on which one has been chosen from the
         * list of locations.
         */
        final String menuUrl = getMenuUrl(location);

        final RequestContext requestContext =
                new MenuRequestContext(this, new AccessTokenCacheRetriever());

        final LevelUpRequest request =
                new LevelUpRequest(requestContext.context, HttpMethod.GET, Uri.parse(menuUrl),
                        requestContext.accessTokenRetriever);

        final OrderAheadActivity$OrderAheadMenuRefreshCallback callback =
                new OrderAheadActivity$OrderAheadMenuRefreshCallback(request);
        LevelUpWorkerFragment.replaceRequest(getSupportFragmentManager(), request, callback);

        /*
         * Get the past orders for this location.
         */
        final RequestContext suggestedOrdersRequestContext =
                new SuggestedOrdersRequestContext(this, new AccessTokenCacheRetriever());

        final long locationId = location.getId();
        final List<Type> types =
                Collections.singletonList(Type.PAST);
        final HashMap<String, String> params = new HashMap<String, String>();

        // The query carries the location ID as a decimal string and the suggestion types joined
        // with commas and lowercased.
        params.put("location_id", Long.toString(locationId));
        params.put("types", TextUtils.join(",", types).toLowerCase());

        final LevelUpRequest suggestedOrdersRequest =
                new LevelUpRequest(suggestedOrdersRequestContext.context, HttpMethod.GET,
                        "v15",
                        "order_ahead/orders/suggested", params, null,
                        suggestedOrdersRequestContext.accessTokenRetriever);

        final OrderAheadActivity$OrderAheadSuggestedOrderRefreshCallback suggestedOrdersCallback =
                new OrderAheadActivity$OrderAheadSuggestedOrderRefreshCallback(suggestedOrdersRequest);

        LevelUpWorkerFragment.addRequest(getSupportFragmentManager(), suggestedOrdersRequest, suggestedOrdersCallback);
        // false shows the progress indicator. OrderAheadMenuRefreshCallback calls
        // setContentShown(true) once the menu arrives.
        setContentShown(false);
    }

    /**
     * Prepare the correct menu URL based on the request fulfillment type.
     * 
     * @param location Pull the menu URL from this location.
     * @return returns the menu URL as a {@link String}.
     */
    /* package */String getMenuUrl(final com.meldelia.levelup.core.model.Location location) {
        String menuUrl = null;
        final String pickupMenuUrl = location.getPickupMenuUrl();
        final String deliveryMenuUrl = location.getDeliveryMenuUrl();

        // Only a matching type with a non-null URL is accepted. Every other case throws, including
        // a null fulfillment type, so this never returns null.
        if (mFulfillmentType == FulfillmentType.PICKUP
                && pickupMenuUrl != null) {
            menuUrl = pickupMenuUrl;
        } else if (mFulfillmentType == FulfillmentType.DELIVERY
                && deliveryMenuUrl != null) {
            menuUrl = deliveryMenuUrl;
        } else {
            throw new IllegalArgumentException("Unsupported selected location type.");
        }

        return menuUrl;
    }

    /**
     * Add an item to the local cart.
     * 
     * @param item The new {@link OrderAheadOrderItem} to add to the local cart.
     */
    /* package */void addCartItem(final OrderAheadOrderItem item) {

        /*
         * Save the order in the local cart.
         */
        final Uri uri = OrderAheadCartContract.getContentUri(this);
        final ArrayList<ContentProviderOperation> operations =
                new ArrayList<ContentProviderOperation>();

        // One insert per call; the row values come from OrderAheadCartContract.toContentValues.
        operations.add(ContentProviderOperation.newInsert(uri)
                .withValues(OrderAheadCartContract.toContentValues(item)).build());

        ContentProviderService.applyBatch(this, uri.getAuthority(), operations, null);

        /*
         * Update the last time order item was added.
         */
        setLastCartAddTime(mClock.now().getTime());

        /*
         * Remember the cart's location.
         */
        if (mCartLocation != null) {
            // Without a cart location, the stored location ID is left as it was.
            setCartLocationId(mCartLocation.getId());
        }
    }

    /**
     * Add to the running total of the items in the cart, on a background thread.
     * 
     * @param monetaryValue the {@link MonetaryValue} object to add to the currently stored cart
     *        total
     */
    /* package */synchronized void addToCartTotal(final MonetaryValue monetaryValue) {
        // The cart's writes run in the order of the calls, so an increment reads the last total.
        CART_WRITER.execute(new CartTotalIncrementRunnable(this, monetaryValue));
    }

    /**
     * Save the cart total on a background thread.
     * 
     * @param total the value to save.
     */
    /* package */synchronized void setCartTotal(final long total) {
        // The write happens on the cart's writer thread after this method returns.
        CART_WRITER.execute(new CartTotalSetRunnable(this, total));
    }

    /**
     * Save the last add time on a background thread.
     * 
     * @param time the time of the last cart add to save.
     */
    /* package */synchronized void setLastCartAddTime(final long time) {
        // The write happens on the cart's writer thread after this method returns, after the
        // writes asked for before it.
        CART_WRITER.execute(new LastCartAddSetRunnable(this, time));
    }

    /**
     * Save a cart's location id on a background thread.
     * 
     * @param locationId the location id to save.
     */
    /* package */synchronized void setCartLocationId(final long locationId) {
        // The write happens on the cart's writer thread after this method returns, after the
        // writes asked for before it.
        CART_WRITER.execute(new CartLocationIdSetRunnable(this, locationId));
    }

    /**
     * Delete the items of the local cart, set the stored cart total back to zero and forget the
     * stored cart location id.
     */
    /* package */void clearCartItems() {
        final Uri uri = OrderAheadCartContract.getContentUri(this);
        final ArrayList<ContentProviderOperation> operations =
                new ArrayList<ContentProviderOperation>();

        operations.add(ContentProviderOperation.newDelete(uri).build());

        ContentProviderService.applyBatch(this, uri.getAuthority(), operations, null);
        setCartTotal(0);
        setCartLocationId(-1);
    }

    /**
     * Forget the time an item was last added to the cart.
     */
    /* package */void clearLastCartAddTime() {
        PreferenceStore.remove(this,
                "com.meldelia.levelup.ui.storage.preference.long_last_order_ahead_cart_add"); //$NON-NLS-1$
    }

    /**
     * Open the delivery address picker or the location picker for the given fulfillment type.
     * 
     * @param type the fulfillment type of the selected merchant location.
     */
    /* package */void showFulfillmentPicker(final FulfillmentType type) {
        // Any fulfillment type other than DELIVERY or PICKUP opens nothing.
        if (type == FulfillmentType.DELIVERY) {
            final OrderAheadActivity$OrderAheadDeliveryAddressPickerFragmentImpl fragment =
                    new OrderAheadActivity$OrderAheadDeliveryAddressPickerFragmentImpl();

            getSupportFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .setCustomAnimations(R.anim.levelup_window_slide_up, R.anim.levelup_window_slide_down)
                    .replace(R.id.levelup_activity_content, fragment,
                            AbstractDeliveryAddressPickerFragment.class.getName()).commitAllowingStateLoss();
        } else if (type == FulfillmentType.PICKUP) {

            final OrderAheadActivity$OrderAheadLocationPickerFragmentImpl fragment =
                    new OrderAheadActivity$OrderAheadLocationPickerFragmentImpl();
            final long merchantId;
            // The picker lists the cart location's merchant when a cart location exists, otherwise
            // the configured merchant.
            if (mCartLocation != null) {
                merchantId = mCartLocation.getMerchantId();
            } else {
                merchantId = getResources().getInteger(R.integer.levelup_locations_list_merchant_id);
            }

            fragment.putMerchantArguments(new Bundle(), merchantId, mDeviceLocation);

            getSupportFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .setCustomAnimations(R.anim.levelup_window_slide_up, R.anim.levelup_window_slide_down)
                    .replace(R.id.levelup_activity_content, fragment,
                            AbstractLocationPickerFragment.class.getName()).commitAllowingStateLoss();
        }
    }

}
