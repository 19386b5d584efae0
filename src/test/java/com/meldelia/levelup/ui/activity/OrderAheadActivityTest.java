/*
 * Robolectric tests of OrderAheadActivity against the StandInServer. Each test signs in, places a
 * GPS fix beside the Downtown location, starts the activity with setup() and polls with waitFor
 * until the menu fragment, its tabs and the content view are shown. The tests then read the view
 * tree, the activity's mCartItems, the cart provider's rows and PreferenceStore longs to check the
 * shown menu, the expiry of a stored cart and the adding of a configured item. setUpDevice,
 * waitForMenu and menuShown are static and package-private so OrderAheadCartFlowsTest reuses them.
 * The tall screen qualifier gives the lists room to lay out their rows, so texts and findText can
 * reach them.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.meldelia.levelup.ui.TestScreens.click;
import static com.meldelia.levelup.ui.TestScreens.findText;
import static com.meldelia.levelup.ui.TestScreens.idle;
import static com.meldelia.levelup.ui.TestScreens.texts;
import static com.meldelia.levelup.ui.TestScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.core.storage.PreferenceStore;
import com.meldelia.levelup.core.storage.provider.OrderAheadCartContract;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.TestScreens;
import com.meldelia.levelup.ui.application.RequestQueueProvider;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadMenuFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadMenuItemDetailFragment;
import com.meldelia.levelup.ui.orderahead.OrderAheadMenuItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Jobs 1-3 and 13: the order ahead menu opens for the nearest location with its item images, an
 * old cart expires on start, and an item is configured in its detail and added to the cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public final class OrderAheadActivityTest {

    /**
     * Preference keys that hold the cart's state: the time of the last add, the total in cents and
     * the location id. They must match the keys the activity uses, or the expiry checks would read
     * values it never writes. Example: a stored total of 2100 is shown as "Total: $21.00".
     */
    private static final String LAST_ADD_KEY =
            "com.meldelia.levelup.ui.storage.preference.long_last_order_ahead_cart_add";
    private static final String TOTAL_KEY =
            "com.meldelia.levelup.ui.storage.preference.long_order_ahead_cart_total";
    private static final String LOCATION_ID_KEY =
            "com.meldelia.levelup.ui.storage.preference.long_order_ahead_cart_location_id";

    @Rule
    public final TestScreens screens = new TestScreens();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test assigns this when it starts the activity. tearDown calls it without a null check,
     * so every test must start one.
     */
    private ActivityController<OrderAheadActivity> controller;

    @Before
    public void setUp() {
        setUpDevice();
    }

    /** Sign in, and put the device beside Downtown (10153), so it is the nearest location. */
    static void setUpDevice() {
        final Application app = RuntimeEnvironment.getApplication();
        TestScreens.signIn();
        // Granting the permission, enabling GPS and setting a last known fix give the activity a
        // position as soon as it asks, without waiting for location updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final LocationManager manager =
                (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        final Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(42.3551);
        fix.setLongitude(-71.0601);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void tearDown() {
        // Runs the activity through the rest of its lifecycle, so the next test builds a fresh
        // one.
        controller.pause().stop().destroy();
    }

    @Test
    public void start_showsNearestLocationsMenu() throws Exception {
        // The listener records every URL that the app's request queue finishes, so the test can
        // show that the image request went through that queue.
        final List<String> finished = new CopyOnWriteArrayList<>();
        ((RequestQueueProvider) app).getRequestQueue().addRequestFinishedListener(
                (RequestQueue.RequestFinishedListener<Object>) r -> finished.add(r.getUrl()));
        final OrderAheadActivity activity = startAndWaitForMenu();
        final View root = activity.getWindow().getDecorView();

        final TabLayout tabs = root.findViewById(R.id.levelup_order_ahead_categories_tab);
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // The first tab is the suggested orders page, which comes before the menu's three
        // categories.
        assertEquals(Arrays.asList("Past Orders", "Salads", "Soups", "Drinks"), titles);

        // The suggested orders page and the first category's grid, with prices (with defaults).
        final List<String> texts = texts(root);
        assertTrue(texts.toString(), texts.contains("Kale Caesar"));
        assertTrue(texts.contains("$8.50"));
        assertTrue(texts.contains("Harvest Bowl"));
        assertTrue(texts.contains("$10.50"));
        assertTrue(texts.contains("Downtown, 12 Elm St"));
        // With the device at Downtown, pickup is disabled and delivery is enabled. The cart footer
        // stays hidden because the cart is empty.
        assertFalse(root.findViewById(R.id.levelup_order_ahead_pickup_button).isEnabled());
        assertTrue(root.findViewById(R.id.levelup_order_ahead_delivery_button).isEnabled());
        assertEquals(View.VISIBLE, root.findViewById(R.id.levelup_activity_content).getVisibility());
        assertEquals(View.GONE, root.findViewById(android.R.id.progress).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.levelup_order_ahead_cart_footer)
                .getVisibility());

        // Item images load on the app's request queue; the rebind that follows takes the cache's.
        final ImageView image = ((View) findText(root, "Kale Caesar").getParent())
                .findViewById(R.id.levelup_order_ahead_item_web_image);
        // waitFor can succeed on the first bitmap bound. The extra idle lets the following rebind
        // run, and a server count of 1 then shows that the rebind took the cached bitmap instead
        // of fetching it again.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        idle();
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        assertEquals(1, screens.server.getRequestCount("/images/kale_caesar.png"));
        // The queued URL carries a query string after the image path, hence the trailing "?" in
        // the match.
        assertTrue(finished.toString(), finished.stream()
                .anyMatch(url -> url.contains("/images/kale_caesar.png?")));
    }

    @Test
    public void start_clearsCartLastAddedADayAgoAndKeepsAFresherOne() throws Exception {
        // 23 hours ago is under a day, so the cart is kept: one row, a total of 500 and a one-item
        // mCartItems must all survive the start.
        storeCart(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(23));
        controller = Robolectric.buildActivity(OrderAheadActivity.class).setup();
        final OrderAheadActivity fresh = waitForMenu(controller.get());
        waitFor(() -> fresh.mCartItems != null && fresh.mCartItems.size() == 1);
        assertEquals(1, cartRows());
        assertEquals(500L, PreferenceStore.getLong(app, TOTAL_KEY));
        // This activity is destroyed before the second start. That start replaces controller, and
        // tearDown destroys the second activity.
        controller.pause().stop().destroy();

        // One second past a full day, so the start clears the cart: its rows are deleted, the
        // location id goes to -1, the last add key is removed and the total reads 0. waitFor is
        // needed because the clearing can finish after the menu shows.
        storeCart(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) - 1000L);
        final OrderAheadActivity old = startAndWaitForMenu();
        waitFor(() -> 0 == cartRows()
                && PreferenceStore.getLong(app, LOCATION_ID_KEY) == -1L
                && !PreferenceStore.getPreferences(app).contains(LAST_ADD_KEY));
        waitFor(() -> old.mCartItems != null && old.mCartItems.isEmpty());
        assertEquals(0L, PreferenceStore.getLong(app, TOTAL_KEY));
    }

    @Test
    public void itemDetail_optionsQuantityAndAddToCart() throws Exception {
        final OrderAheadActivity activity = startAndWaitForMenu();
        final View root = activity.getWindow().getDecorView();

        // The click climbs from the title to its clickable row, which opens the detail fragment,
        // found by its class-name tag.
        click(findText(root, "Kale Caesar"));
        waitFor(() -> detail(activity) != null && detail(activity).getView() != null);
        final View detailView = detail(activity).getView();
        final TextView total = detailView.findViewById(R.id.levelup_order_ahead_menu_item_total);
        // With only the defaults chosen, the total is the item's grid price of $8.50.
        assertEquals("Total: $8.50", total.getText().toString());

        // Five add-ons are shown; "More options" brings the sixth.
        assertTrue(texts(detailView).contains("Croutons"));
        assertFalse(texts(detailView).contains("Tofu"));
        click(findText(detailView, "More options"));
        assertTrue(texts(detailView).contains("Tofu"));

        // Extra chicken adds $2.00 (8.50 + 2.00 = 10.50), and one press of the quantity button
        // doubles that to $21.00.
        click(findText(detailView, "Extra chicken"));
        assertEquals("Total: $10.50", total.getText().toString());
        click(detailView.findViewById(R.id.levelup_order_ahead_quantity_add));
        assertEquals("Total: $21.00", total.getText().toString());

        // Deselecting the one dressing leaves its group below its minimum.
        final OrderAheadMenuItemAdapter adapter = (OrderAheadMenuItemAdapter) ((RecyclerView)
                detailView.findViewById(R.id.levelup_order_ahead_item_detail_recycler)).getAdapter();
        // optionGroupViews maps option group ids to their bound holders. Group 1000 holds Caesar,
        // and group 1001's icon must stay hidden while 1000's shows.
        assertEquals(View.GONE, errorIcon(adapter, 1000L));
        click(findText(detailView, "Caesar"));
        assertEquals(View.VISIBLE, errorIcon(adapter, 1000L));
        assertEquals(View.GONE, errorIcon(adapter, 1001L));
        // Choosing Caesar again clears the error, and the total stays at $21.00, so the dressing
        // adds nothing to the price.
        click(findText(detailView, "Caesar"));
        assertEquals(View.GONE, errorIcon(adapter, 1000L));
        assertEquals("Total: $21.00", total.getText().toString());

        ((TextView) detailView.findViewById(R.id.levelup_order_ahead_special_instructions))
                .setText("No croutons");
        click(detailView.findViewById(R.id.levelup_order_ahead_menu_item_add_to_card));
        // The add finishes asynchronously, so the wait covers both the cart list and the stored
        // total of 2100 cents before the item is read.
        waitFor(() -> activity.mCartItems != null && activity.mCartItems.size() == 1
                && 2100L == PreferenceStore.getLong(app, TOTAL_KEY));
        final OrderAheadOrderItem added = activity.mCartItems.get(0);
        assertEquals(100L, added.getId());
        assertEquals(2, added.getQuantity());
        assertEquals("No croutons", added.getSpecialInstructions());
        // The option ids are compared as sets, so their order in the item does not matter.
        assertEquals(new HashSet<>(Arrays.asList(5000L, 5002L)),
                new HashSet<>(added.getOptionIds()));

        // After the add, the detail fragment is gone, the menu is shown again and the footer is
        // visible, showing one item at $21.00.
        waitFor(() -> detail(activity) == null && menuShown(activity) && View.VISIBLE
                == activity.findViewById(R.id.levelup_order_ahead_cart_footer).getVisibility());
        assertEquals("1 item", ((TextView) activity.findViewById(
                R.id.levelup_order_ahead_cart_items)).getText().toString());
        assertEquals("Total: $21.00", ((TextView) activity.findViewById(
                R.id.levelup_order_ahead_cart_total)).getText().toString());

        // The menu's view is built again: its tabs still switch its pages.
        click(findText(activity.findViewById(R.id.levelup_order_ahead_categories_tab), "Drinks"));
        assertEquals(3, ((ViewPager) activity.findViewById(
                R.id.levelup_order_ahead_categories_pager)).getCurrentItem());
    }

    /**
     * Assigns controller, so tearDown destroys this activity.
     */
    private OrderAheadActivity startAndWaitForMenu() throws Exception {
        controller = Robolectric.buildActivity(OrderAheadActivity.class).setup();
        return waitForMenu(controller.get());
    }

    static OrderAheadActivity waitForMenu(final OrderAheadActivity activity)
            throws Exception {
        waitFor(() -> menuShown(activity));
        return activity;
    }

    /**
     * All three must hold: the menu fragment is added under its class-name tag, there is at least
     * one tab, and the content view is visible. The tab view can be missing before the menu's view
     * exists, hence the null check.
     */
    static boolean menuShown(final OrderAheadActivity activity) {
        final View tabs = activity.findViewById(R.id.levelup_order_ahead_categories_tab);
        return activity.getSupportFragmentManager().findFragmentByTag(
                AbstractOrderAheadMenuFragment.class.getName()) != null
                && tabs != null && ((TabLayout) tabs).getTabCount() > 0
                && activity.findViewById(R.id.levelup_activity_content).getVisibility()
                        == View.VISIBLE;
    }

    private static AbstractOrderAheadMenuItemDetailFragment detail(
            final OrderAheadActivity activity) {
        return (AbstractOrderAheadMenuItemDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AbstractOrderAheadMenuItemDetailFragment.class.getName());
    }

    /**
     * Reads the error icon's visibility from the holder that the adapter keeps for the group id. A
     * group with no bound holder throws NullPointerException.
     */
    private static int errorIcon(final OrderAheadMenuItemAdapter adapter, final long groupId) {
        return adapter.optionGroupViews.get(groupId).itemView
                .findViewById(R.id.levelup_order_ahead_option_group_error).getVisibility();
    }

    private void storeCart(final long lastAdd) {
        // Deletes every cart row so that exactly one remains: item 102, quantity 1, no options.
        // The preferences are then set to match it, with a total of 500, location 10153 and the
        // given last add time.
        app.getContentResolver().delete(OrderAheadCartContract.getContentUri(app), null, null);
        app.getContentResolver().insert(OrderAheadCartContract.getContentUri(app),
                OrderAheadCartContract.toContentValues(new OrderAheadOrderItem(102L,
                        Collections.<Long>emptyList(), 1, null)));
        PreferenceStore.putLong(app, false, TOTAL_KEY, 500L);
        PreferenceStore.putLong(app, false, LOCATION_ID_KEY, 10153L);
        PreferenceStore.putLong(app, false, LAST_ADD_KEY, lastAdd);
    }

    private int cartRows() {
        // try-with-resources closes the cursor even when an assertion fails. A null cursor would
        // throw on getCount.
        try (Cursor cursor = app.getContentResolver().query(
                OrderAheadCartContract.getContentUri(app), null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
