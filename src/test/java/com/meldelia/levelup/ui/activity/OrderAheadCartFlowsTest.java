/*
 * Drives the cart flows of OrderAheadActivity through its fragments and the StandInServer. Each
 * test starts from the menu at Downtown and fills the cart through addCartItem. It then reviews
 * and submits, picks a location, opens a fulfillment picker or taps a suggested order. Fragments
 * are looked up by their class-name tag and count only when added with a view, and waitFor polls
 * until mCartItems, the shown texts and the server's request counts reach the expected state.
 */
package com.meldelia.levelup.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.meldelia.levelup.ui.TestScreens.click;
import static com.meldelia.levelup.ui.TestScreens.findText;
import static com.meldelia.levelup.ui.TestScreens.idle;
import static com.meldelia.levelup.ui.TestScreens.texts;
import static com.meldelia.levelup.ui.TestScreens.waitFor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.TestScreens;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractDeliveryAddressPickerFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractLocationPickerFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadMenuFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadReviewOrderFragment;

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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Jobs 4-7 through the real activity and the stand-in: review and submit, the location picker
 * with the clear-cart dialog, the delivery address picker and reordering a suggested order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public final class OrderAheadCartFlowsTest {

    @Rule
    public final TestScreens screens = new TestScreens();

    /**
     * Both are set in setUp, and every fragment lookup goes through this activity's fragment
     * manager.
     */
    private ActivityController<OrderAheadActivity> controller;
    private OrderAheadActivity activity;

    @Before
    public void setUp() throws Exception {
        // Downtown (10153, menu 7) is nearest; Back Bay (10154) shares menu 7, Cambridge (10155,
        // menu 8) is third nearest, on the second page of two.
        OrderAheadActivityTest.setUpDevice();
        controller = Robolectric.buildActivity(OrderAheadActivity.class).setup();
        activity = OrderAheadActivityTest.waitForMenu(controller.get());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void review_listsCartAtItsLocation_submitShowsServerSummary() throws Exception {
        addToCart(new OrderAheadOrderItem(100L, Collections.singletonList(5000L), 2, null));
        openReview();
        final View review = fragment(AbstractOrderAheadReviewOrderFragment.class).getView();
        final List<String> texts = texts(review);
        // The review shows the cart location's street line and, for each cart item, its id and
        // quantity.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "12 Elm St", "CartItem id: 100", "CartItem quantity: 2")));
        final View submit = review.findViewById(R.id.levelup_order_ahead_review_order_submit_button);
        assertTrue(submit.isEnabled());
        ((EditText) review.findViewById(
                R.id.levelup_order_ahead_review_order_special_instructions_text))
                .setText("No croutons");

        submit();
        final TextView total = review.findViewById(R.id.levelup_order_ahead_review_order_total);
        // The total stays empty until the server's summary arrives, and from then on the submit
        // button is disabled.
        waitFor(() -> total.getText().length() > 0);
        assertFalse(submit.isEnabled());
        // 2 x $8.50, the default dressing free, 6.25% tax; only after the order's first poll
        // answered "processing".
        assertEquals("Total: $18.06", total.getText().toString());
        assertTrue(texts(review).toString(), texts(review).containsAll(Arrays.asList(
                "Subtotal", "$17.00", "Credit", "$0.00", "Tax", "$1.06", "Total", "$18.06")));
        // A successful submit leaves the cart's one item in place at this point.
        assertEquals(1, activity.mCartItems.size());
        // The summary's rebind keeps the typed instructions.
        assertEquals("No croutons", ((EditText) review.findViewById(
                R.id.levelup_order_ahead_review_order_special_instructions_text))
                .getText().toString());
    }

    @Test
    public void submit_failureLeavesReviewKeepingCart_invalidCartAlsoClearsIt() throws Exception {
        // Greek Salad is on Cambridge's menu, not on the cart location's.
        addToCart(new OrderAheadOrderItem(200L, Collections.<Long>emptyList(), 1, null));

        // Signed out, the server refuses the order with 401: any failure but cart_invalid.
        openReview();
        // Clearing this preferences file removes the stored token, so the submit goes out signed
        // out.
        RuntimeEnvironment.getApplication().getSharedPreferences("levelup_access_token",
                Context.MODE_PRIVATE).edit().clear().commit();
        submit();
        // A failure other than cart_invalid closes the review, returns to the menu and keeps the
        // cart.
        waitFor(() -> null == fragment(AbstractOrderAheadReviewOrderFragment.class)
                && null != fragment(AbstractOrderAheadMenuFragment.class));
        assertEquals(1, activity.mCartItems.size());

        // Signed in again, the order is refused because item 200 is not on the cart location's
        // menu. That also returns to the menu, but it empties the cart.
        TestScreens.signIn();
        openReview();
        submit();
        waitFor(() -> activity.mCartItems.isEmpty()
                && null == fragment(AbstractOrderAheadReviewOrderFragment.class)
                && null != fragment(AbstractOrderAheadMenuFragment.class));
    }

    /**
     * Clicks through TestScreens.click, so the main looper runs once afterwards.
     */
    private void submit() {
        click(fragment(AbstractOrderAheadReviewOrderFragment.class).getView()
                .findViewById(R.id.levelup_order_ahead_review_order_submit_button));
    }

    @Test
    public void pickOtherMenuLocation_asksToClearACart_orLoadsItsMenuAtOnce() throws Exception {
        addToCart(new OrderAheadOrderItem(103L, Collections.<Long>emptyList(), 1, null));
        // Cambridge uses menu 8, not Downtown's menu 7, so a non-empty cart brings up the
        // clear-cart dialog. The cart location stays at 10153 until the dialog is confirmed.
        pickLocation("Cambridge");
        assertEquals(10153L, activity.mCartLocation.getId());
        confirmClearCart();
        // Its past orders come with it.
        waitFor(() -> activity.mCartItems.isEmpty() && 10155L == activity.mCartLocation.getId()
                && null != findText(activity.findViewById(R.id.levelup_activity_content),
                        "Greek Salad x1"));
        assertNull(findText(activity.findViewById(R.id.levelup_activity_content),
                "Kale Caesar x2"));
        assertEquals(1, screens.server.getRequestCount("/v15/order_ahead/menus/8"));

        // The cart is empty now: no question.
        pickLocation("Downtown");
        assertNull(activity.getSupportFragmentManager()
                .findFragmentByTag(OrderAheadActivity$ClearCartDialogFragment.class.getName()));
        waitFor(() -> 10153L == activity.mCartLocation.getId() && null != findText(
                activity.findViewById(R.id.levelup_activity_content), "Kale Caesar"));
        assertEquals(2, screens.server.getRequestCount("/v15/order_ahead/menus/7"));
    }

    @Test
    public void pickSameMenuLocation_onlyUpdatesLocationLine() throws Exception {
        addToCart(new OrderAheadOrderItem(103L, Collections.<Long>emptyList(), 1, null));
        // Back Bay shares menu 7, so picking it keeps the cart, shows no dialog and changes only
        // the location line. Menu 7 is still fetched only once, at start.
        pickLocation("Back Bay");
        waitFor(() -> null == fragment(AbstractLocationPickerFragment.class));
        assertNull(activity.getSupportFragmentManager()
                .findFragmentByTag(OrderAheadActivity$ClearCartDialogFragment.class.getName()));
        assertEquals(10154L, activity.mCartLocation.getId());
        assertEquals("Back Bay, 400 Boylston St", ((TextView) activity
                .findViewById(R.id.levelup_order_ahead_location_picker)).getText().toString());
        assertEquals(1, activity.mCartItems.size());
        assertEquals(1, screens.server.getRequestCount("/v15/order_ahead/menus/7"));
    }

    @Test
    public void fulfillmentButtons_askToClearACart_thenOpenTheirPickers() throws Exception {
        addToCart(new OrderAheadOrderItem(103L, Collections.<Long>emptyList(), 1, null));
        // With items in the cart, delivery asks first, and its picker opens only after the dialog
        // is confirmed.
        click(activity.findViewById(R.id.levelup_order_ahead_delivery_button));
        assertNull(fragment(AbstractDeliveryAddressPickerFragment.class));
        confirmClearCart();
        // Four texts: two addresses, each with a street line and a city line.
        waitFor(() -> activity.mCartItems.isEmpty()
                && null != fragment(AbstractDeliveryAddressPickerFragment.class)
                && texts(activity.findViewById(android.R.id.list)).size() == 4);
        assertEquals(Arrays.asList("77 Beacon St", "Boston", "9 Shore Dr", "Quincy"),
                texts(activity.findViewById(android.R.id.list)));

        // Back on the menu with an empty cart, pickup opens the location picker at once.
        activity.getSupportFragmentManager().popBackStack();
        waitFor(() -> null != fragment(AbstractOrderAheadMenuFragment.class));
        click(activity.findViewById(R.id.levelup_order_ahead_pickup_button));
        waitFor(() -> null != fragment(AbstractLocationPickerFragment.class)
                && null != findText(activity.findViewById(android.R.id.list), "Downtown"));
    }

    /**
     * Presses the positive button on the dialog that the fragment holds. If the dialog fragment is
     * absent, this throws NullPointerException.
     */
    private void confirmClearCart() {
        ((AlertDialog) ((OrderAheadActivity$ClearCartDialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag(
                        OrderAheadActivity$ClearCartDialogFragment.class.getName())).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void suggestedOrder_replacesCartAndOpensReview() throws Exception {
        // Item 103 is already in the cart. Tapping the first suggested order must replace it with
        // item 100 (quantity 2, option 5000) and open the review.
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
        // The add lands asynchronously, and the equals of OrderAheadOrderItem decides the match.
        waitFor(() -> activity.mCartItems.contains(item));
    }

    private void openReview() throws Exception {
        click(activity.findViewById(R.id.levelup_order_ahead_cart_review_order));
        // Waits until the review shows the first cart item's id, so its list is bound before the
        // tests read it.
        waitFor(() -> null != fragment(AbstractOrderAheadReviewOrderFragment.class)
                && texts(fragment(AbstractOrderAheadReviewOrderFragment.class).getView())
                        .contains("CartItem id: " + activity.mCartItems.get(0).getId()));
    }

    /** Open the picker from the location line, page down to the location and tap it. */
    private void pickLocation(final String name) throws Exception {
        click(activity.findViewById(R.id.levelup_order_ahead_location_picker));
        // waitFor keeps running the looper until the name is listed. For Cambridge, that means the
        // picker's second page has loaded.
        waitFor(() -> null != fragment(AbstractLocationPickerFragment.class)
                && null != findText(activity.findViewById(android.R.id.list), name));
        final ListView list = activity.findViewById(android.R.id.list);
        // getPositionForView maps the row's text to its adapter position. The child index
        // subtracts the first visible position because a ListView's children hold only the visible
        // rows.
        final int position = list.getPositionForView(findText(list, name));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()),
                position, list.getItemIdAtPosition(position));
        idle();
    }

    private Fragment fragment(final Class<?> type) {
        final Fragment found =
                activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        // A fragment that is still registered but not added, or has no view yet, counts as absent.
        // A null result in the waits therefore means the fragment is not on screen.
        return null != found && found.isAdded() && null != found.getView() ? found : null;
    }
}
