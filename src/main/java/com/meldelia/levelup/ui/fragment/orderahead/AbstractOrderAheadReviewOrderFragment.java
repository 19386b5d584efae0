package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrder;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderConveyance;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderStatus;
import com.meldelia.levelup.core.model.orderahead.OrderAheadViewableOrder;
import com.meldelia.levelup.core.util.ClassNames;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.orderahead.LocationRow;
import com.meldelia.levelup.ui.orderahead.ReviewOrderAdapter;
import com.meldelia.levelup.ui.orderahead.SpecialInstructionsRow;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.MonetaryValueFormatter;
import com.meldelia.levelup.ui.util.ViewFinder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Review screen. It shows the location, the special instructions and the cart, submits the order,
 * and then loads the viewable order to show its total.
 */
public abstract class AbstractOrderAheadReviewOrderFragment extends AbstractContentFragment {
    /**
     * The cart item loader id.
     */
    private static final int CART_LOADER_ID = IdGenerator.nextId();

    /**
     * The id for the order submission loader.
     */
    static final int SUBMIT_LOADER_ID = IdGenerator.nextId();

    /**
     * The id for the order status loader.
     */
    static final int STATUS_LOADER_ID = IdGenerator.nextId();

    /**
     * The adapter.
     */
    ReviewOrderAdapter reviewAdapter;

    /**
     * The current order items.
     */
    ArrayList<OrderAheadOrderItem> orderItems;

    /**
     * The viewable order loaded for the submitted order.
     */
    OrderAheadViewableOrder viewableOrder;

    /**
     * The submitted order status.
     */
    OrderAheadOrderStatus submittedStatus;

    /**
     * Builds a pickup order from the given items.
     */
    static OrderAheadOrder createOrder(final List<OrderAheadOrderItem> items, final Location location) {
        // Every order built here is a pickup order.
        final OrderAheadOrderConveyance.FulfillmentType type = OrderAheadOrderConveyance.FulfillmentType.PICKUP;
        final OrderAheadOrderConveyance conveyance = new OrderAheadOrderConveyance(null, type, null);
        return new OrderAheadOrder(conveyance, items, location.getId(), null, null);
    }

    /**
     * Posts a {@link ReviewOrderUpdateRunnable} to the fragment's view.
     */
    static void postReviewOrderUpdate(final AbstractOrderAheadReviewOrderFragment fragment) {
        // View.post runs the update on the UI thread, after the current message is handled.
        ClassNames.checkNotNull(fragment.getView()).post(new ReviewOrderUpdateRunnable(fragment));
    }

    /**
     * Shows the loaded order in the list and its total.
     */
    static void onViewableOrderLoaded(final AbstractOrderAheadReviewOrderFragment fragment,
            final OrderAheadViewableOrder order) {
        // The order is stored before the button is updated because updateSubmitButton reads
        // viewableOrder.
        fragment.viewableOrder = order;
        fragment.reviewAdapter.setSummary(order);
        ((TextView) ViewFinder.findView(fragment.getView(), R.id.levelup_order_ahead_review_order_total))
                .setText(MonetaryValueFormatter.format(fragment.getActivity(),
                        R.string.levelup_order_ahead_review_order_total_format, order.getTotalAmount()));
        fragment.updateSubmitButton();
    }

    /**
     * Starts the order status loader, or restarts it if {@code restart} is true.
     */
    static void loadViewableOrder(final AbstractOrderAheadReviewOrderFragment fragment, final boolean restart) {
        // The first load after submission passes false. OrderStatusRetryRunnable passes true when
        // it polls again.
        if (!restart) {
            fragment.getLoaderManager().initLoader(STATUS_LOADER_ID, null, new OrderStatusLoaderCallbacks(fragment, (byte) 0));
        } else {
            fragment.getLoaderManager().restartLoader(STATUS_LOADER_ID, null, new OrderStatusLoaderCallbacks(fragment, (byte) 0));
        }
    }

    /**
     * Starts the order submission loader.
     */
    static void startOrderSubmission(final AbstractOrderAheadReviewOrderFragment fragment) {
        fragment.getLoaderManager().initLoader(SUBMIT_LOADER_ID, null, new OrderSubmitLoaderCallbacks(fragment, (byte) 0));
    }

    /**
     * Posts the handling of an invalid cart to the fragment's view.
     */
    static void postCartInvalid(final AbstractOrderAheadReviewOrderFragment fragment) {
        // An invalid cart and any other failure post different runnables.
        ClassNames.checkNotNull(fragment.getView()).post(new ReviewOrderSummaryRunnable(fragment));
    }

    /**
     * Posts the handling of a failed request to the fragment's view.
     */
    static void postOrderFailure(final AbstractOrderAheadReviewOrderFragment fragment) {
        ClassNames.checkNotNull(fragment.getView()).post(new ReviewOrderRefreshRunnable(fragment));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_order_ahead_review_order, container, false);
    }


    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);

        final RecyclerView recyclerView = ViewFinder.findView(view, R.id.levelup_order_ahead_review_order_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        reviewAdapter = new ReviewOrderAdapter(getActivity());
        reviewAdapter.listener = new ReviewOrderAdapterListener(this, (byte) 0);

        recyclerView.setAdapter(reviewAdapter);
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(reviewAdapter));
        recyclerView.addItemDecoration(new ReviewOrderTouchHandler(this, getActivity()));

        ViewFinder.findView(getView(), R.id.levelup_order_ahead_review_order_submit_button)
                .setOnClickListener(new SubmitOrderClickListener(this));

        // This runs here so the initial state matches whatever orderItems and viewableOrder hold.
        updateSubmitButton();
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle(R.string.levelup_title_review_order);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The cart's location, shown above the special instructions row.
        Location location = getCartLocation();

        // Each section is cleared before its row is added, so repeated calls keep exactly one row
        // per section.
        reviewAdapter.locationSection.rows.clear();
        reviewAdapter.locationSection.rows.add(new LocationRow(location));
        reviewAdapter.notifyDataSetChanged();
        reviewAdapter.specialInstructionsSection.rows.clear();
        reviewAdapter.specialInstructionsSection.rows.add(new SpecialInstructionsRow());
        reviewAdapter.notifyDataSetChanged();

        // The cart loader starts only after the location and instructions rows are in place.
        getLoaderManager().initLoader(CART_LOADER_ID, null, new ReviewOrderItemsLoaderCallbacks(this));
    }

    /**
     * Updates the submit button from whether the order items and the viewable order are loaded.
     */
    final void updateSubmitButton() {
        // Submitting waits for the order items, and the viewable order of the submitted order
        // ends it: only a submission loads that order, so the button cannot wait for it too.
        ViewFinder.findView(getView(), R.id.levelup_order_ahead_review_order_submit_button)
                .setEnabled(orderItems != null && viewableOrder == null);
    }

    /**
     * Called when the loaded cart is empty: posts a {@link ReviewOrderReloadRunnable}, which shows
     * the empty state.
     */
    final void onOrderItemsEmpty() {
        ClassNames.checkNotNull(getView()).post(new ReviewOrderReloadRunnable(this));
    }

    /**
     * Called when the loaded cart differs from the shown items: the viewable order of the earlier
     * items no longer applies.
     */
    final void onOrderItemsChanged() {
        viewableOrder = null;
    }

    /**
     * Called once the viewable order's rows are cleared: posts a {@link ReviewOrderUpdateRunnable},
     * which clears its total and the earlier submission.
     */
    final void onViewableOrderCleared() {
        postReviewOrderUpdate(this);
    }

    /**
     * @return the cart's location, which the order is placed at.
     */
    public abstract Location getCartLocation();

    /**
     * Shows the empty state.
     */
    public abstract void showEmptyState();

    /**
     * Handles a cart that the server finds invalid.
     */
    public abstract void onCartInvalid();

    /**
     * Handles an order request that failed.
     */
    public abstract void onOrderFailed();
}
