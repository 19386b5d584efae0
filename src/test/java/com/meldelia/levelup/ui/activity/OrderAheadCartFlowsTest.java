package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.stubs.StandInServer;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractDeliveryAddressPickerFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractLocationPickerFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadMenuFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadReviewOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Jobs 4-7 through the real activity and the stand-in: review and submit, the location picker
 * with the clear-cart dialog, the delivery address picker and reordering a suggested order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public final class OrderAheadCartFlowsTest {

    private StandInServer server;
    private ActivityController<OrderAheadActivity> controller;
    private OrderAheadActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        final Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("levelup_access_token", Context.MODE_PRIVATE).edit()
                .putString("access_token", "levelup-test-token").commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Beside Downtown (10153, menu 7); Back Bay (10154) shares menu 7, Cambridge (10155,
        // menu 8) is third nearest, on the second page of two.
        final LocationManager manager =
                (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        final Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(42.3551);
        fix.setLongitude(-71.0601);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        controller = Robolectric.buildActivity(OrderAheadActivity.class).setup();
        activity = controller.get();
        waitFor(() -> null != fragment(AbstractOrderAheadMenuFragment.class)
                && ((TabLayout) activity.findViewById(R.id.levelup_order_ahead_categories_tab))
                        .getTabCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
        controller.pause().stop().destroy();
    }

    @Test
    public void review_listsCartAtItsLocation_submitShowsServerSummary() throws Exception {
        addToCart(new OrderAheadOrderItem(100L, Collections.singletonList(5000L), 2, null));
        openReview();
        final View review = fragment(AbstractOrderAheadReviewOrderFragment.class).getView();
        final List<String> texts = texts(review);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "12 Elm St", "CartItem id: 100", "CartItem quantity: 2")));

        submit();
        final TextView total = review.findViewById(R.id.levelup_order_ahead_review_order_total);
        waitFor(() -> total.getText().length() > 0);
        // 2 x $8.50, the default dressing free, 6.25% tax; only after the order's first poll
        // answered "processing".
        assertEquals("Total: $18.06", total.getText().toString());
        assertTrue(texts(review).toString(), texts(review).containsAll(Arrays.asList(
                "Subtotal", "$17.00", "Credit", "$0.00", "Tax", "$1.06", "Total", "$18.06")));
        assertEquals(1, activity.mCartItems.size());
    }

    @Test
    public void submit_failureLeavesReviewKeepingCart_invalidCartAlsoClearsIt() throws Exception {
        // Greek Salad is on Cambridge's menu, not on the cart location's.
        addToCart(new OrderAheadOrderItem(200L, Collections.<Long>emptyList(), 1, null));

        // Signed out, the server refuses the order with 401: any failure but cart_invalid.
        openReview();
        RuntimeEnvironment.getApplication().getSharedPreferences("levelup_access_token",
                Context.MODE_PRIVATE).edit().clear().commit();
        submit();
        waitFor(() -> null == fragment(AbstractOrderAheadReviewOrderFragment.class)
                && null != fragment(AbstractOrderAheadMenuFragment.class));
        assertEquals(1, activity.mCartItems.size());

        RuntimeEnvironment.getApplication().getSharedPreferences("levelup_access_token",
                Context.MODE_PRIVATE).edit().putString("access_token", "levelup-test-token")
                .commit();
        openReview();
        submit();
        waitFor(() -> activity.mCartItems.isEmpty()
                && null == fragment(AbstractOrderAheadReviewOrderFragment.class)
                && null != fragment(AbstractOrderAheadMenuFragment.class));
    }

    private void submit() {
        click(fragment(AbstractOrderAheadReviewOrderFragment.class).getView()
                .findViewById(R.id.levelup_order_ahead_review_order_submit_button));
    }

    @Test
    public void pickOtherMenuLocation_withCart_asksToClearThenLoadsItsMenu() throws Exception {
        addToCart(new OrderAheadOrderItem(103L, Collections.<Long>emptyList(), 1, null));
        pickLocation("Cambridge");
        final Fragment dialog = activity.getSupportFragmentManager()
                .findFragmentByTag(OrderAheadActivity$ClearCartDialogFragment.class.getName());
        assertEquals(10153L, activity.mCartLocation.getId());

        ((AlertDialog) ((OrderAheadActivity$ClearCartDialogFragment) dialog).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.mCartItems.isEmpty() && 10155L == activity.mCartLocation.getId()
                && texts(activity.findViewById(R.id.levelup_activity_content))
                        .contains("Greek Salad"));
        assertEquals(1, server.getRequestCount("/v15/order_ahead/menus/8"));
    }

    @Test
    public void pickSameMenuLocation_onlyUpdatesLocationLine() throws Exception {
        addToCart(new OrderAheadOrderItem(103L, Collections.<Long>emptyList(), 1, null));
        pickLocation("Back Bay");
        waitFor(() -> null == fragment(AbstractLocationPickerFragment.class));
        assertNull(activity.getSupportFragmentManager()
                .findFragmentByTag(OrderAheadActivity$ClearCartDialogFragment.class.getName()));
        assertEquals(10154L, activity.mCartLocation.getId());
        assertEquals("Back Bay, 400 Boylston St", ((TextView) activity
                .findViewById(R.id.levelup_order_ahead_location_picker)).getText().toString());
        assertEquals(1, activity.mCartItems.size());
        assertEquals(1, server.getRequestCount("/v15/order_ahead/menus/7"));
    }

    @Test
    public void delivery_listsUsersDeliveryAddresses() throws Exception {
        click(activity.findViewById(R.id.levelup_order_ahead_delivery_button));
        waitFor(() -> null != fragment(AbstractDeliveryAddressPickerFragment.class)
                && texts(activity.findViewById(android.R.id.list)).size() == 4);
        assertEquals(Arrays.asList("77 Beacon St", "Boston", "9 Shore Dr", "Quincy"),
                texts(activity.findViewById(android.R.id.list)));
    }

    @Test
    public void suggestedOrder_replacesCartAndOpensReview() throws Exception {
        addToCart(new OrderAheadOrderItem(103L, Collections.<Long>emptyList(), 1, null));
        final View grid = activity.findViewById(R.id.levelup_order_ahead_suggested_orders_recycler);
        click(((ViewGroup) grid).getChildAt(0));
        waitFor(() -> null != fragment(AbstractOrderAheadReviewOrderFragment.class)
                && activity.mCartItems.equals(Collections.singletonList(new OrderAheadOrderItem(
                        100L, Collections.singletonList(5000L), 2, null)))
                && texts(fragment(AbstractOrderAheadReviewOrderFragment.class).getView())
                        .contains("CartItem id: 100"));
        assertFalse(texts(fragment(AbstractOrderAheadReviewOrderFragment.class).getView())
                .contains("CartItem id: 103"));
    }

    private void addToCart(final OrderAheadOrderItem item) throws Exception {
        activity.addCartItem(item);
        waitFor(() -> activity.mCartItems.contains(item));
    }

    private void openReview() throws Exception {
        click(activity.findViewById(R.id.levelup_order_ahead_cart_review_order));
        waitFor(() -> null != fragment(AbstractOrderAheadReviewOrderFragment.class)
                && texts(fragment(AbstractOrderAheadReviewOrderFragment.class).getView())
                        .contains("CartItem id: " + activity.mCartItems.get(0).getId()));
    }

    /** Open the picker from the location line, page down to the location and tap it. */
    private void pickLocation(final String name) throws Exception {
        click(activity.findViewById(R.id.levelup_order_ahead_location_picker));
        waitFor(() -> null != fragment(AbstractLocationPickerFragment.class)
                && null != findText(activity.findViewById(android.R.id.list), name));
        final ListView list = activity.findViewById(android.R.id.list);
        final int position = list.getPositionForView(findText(list, name));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()),
                position, list.getItemIdAtPosition(position));
        idle();
    }

    private Fragment fragment(final Class<?> type) {
        final Fragment found =
                activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        return null != found && found.isAdded() && null != found.getView() ? found : null;
    }

    private static void click(final View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20L));
    }

    /** Let background work and the main looper run until the condition holds (at most 20 s). */
    private static void waitFor(final BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50L);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }

    private static TextView findText(final View root, final String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            final TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (null != found) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(final View root) {
        final List<String> texts = new ArrayList<>();
        if (root instanceof TextView && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }
}
