/*
 * Lays out the review-order list as four Sections in fixed order: location, cart items, summary
 * lines, special instructions. Each adapter call maps a flat position to a section by walking the
 * sections and summing their sizes, so each section starts where the previous one ends.
 * setCartItems and setSummary rebuild their sections and refresh the whole list. Rows report their
 * view type, onCreateViewHolder maps it to a holder, and header holders are titled by the header
 * id of the section at their position.
 */
package com.meldelia.levelup.ui.orderahead;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.model.orderahead.OrderAheadOrderItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadViewableOrder;
import com.meldelia.levelup.core.util.FormatUtils;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.util.ViewFinder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Populates the Order Ahead Review Order screen, which is made of several
 * {@link Section}s, each under its own header.
 */
public final class ReviewOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * The {@link ReviewOrderActionListener} of this adapter; may be null.
     */
    public ReviewOrderActionListener listener;
    /**
     * Header view holders by header id.
     */
    final Map<Long, RecyclerView.ViewHolder> viewHolders = new HashMap<>();
    /**
     * The {@link Context} to use.
     */
    final Context context;
    /**
     * The {@link CartItemRow}s.
     */
    private final Section<CartItemRow> cartItemSection = new Section<>(2L);
    /**
     * The {@link LocationRow}.
     */
    public final Section<LocationRow> locationSection = new Section<>(0L);
    /**
     * The summary rows.
     */
    private final Section<ReviewOrderRow> summarySection = new Section<>(2L);

    /**
     * The {@link SpecialInstructionsRow}.
     */
    public final Section<SpecialInstructionsRow> specialInstructionsSection =
            new Section<>(1L);
    /**
     * The {@link Section}s.
     */
    private final List<Section<? extends ReviewOrderRow>> sections = Arrays.<Section<? extends ReviewOrderRow>>asList(locationSection,
            cartItemSection, summarySection, specialInstructionsSection);

    /**
     * Create a new {@link ReviewOrderAdapter}.
     *
     * @param context the context; its application context is kept.
     */
    public ReviewOrderAdapter(final Context context) {
        // Keeping the application context avoids holding an Activity; setSummary and TipViewHolder
        // use it to load strings and format amounts.
        this.context = context.getApplicationContext();
    }

    /**
     * Delegates to the row, so the type returned here must be one of the cases handled in
     * onCreateViewHolder.
     */
    @Override
    public final int getItemViewType(final int position) {
        return getRow(position).getViewType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final RecyclerView.ViewHolder holder;

        // Cases mirror each row class's getViewType: CartItemRow 0, LocationRow 1,
        // SpecialInstructionsRow 2, SummaryLineRow 3, TipRow 4; a new row type needs a case here
        // or creation throws.
        switch (viewType) {
            case 1:
                holder = new LocationViewHolder(this, parent);
                break;
            case 0:
                holder = new CartItemViewHolder(this, parent);
                break;
            case 2:
                holder = new SpecialInstructionsViewHolder(this, parent);
                break;
            case 3:
                holder = new SummaryLineViewHolder(this, parent);
                break;
            case 4:
                holder = new TipViewHolder(this, parent);
                break;
            default:
                throw new IllegalArgumentException(
                        "Unknown view type: " + viewType);
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ReviewOrderRow row = getRow(position);

        // The raw cast works only because each holder was created for this row's view type; a
        // mismatch makes the holder's typed bind throw ClassCastException.
        @SuppressWarnings("unchecked")
        final ReviewOrderRowBinder rowBinder = (ReviewOrderRowBinder) holder;

        rowBinder.bind(row);
    }

    @Override
    public final int getItemCount() {
        // Must agree with the section walk in getRow and getHeaderId. Both sum the section sizes in the same
        // order.
        int total = 0;
        for (final Section<? extends ReviewOrderRow> section : sections) {
            total += section.rows.size();
        }
        return total;
    }

    @Override
    public final long getHeaderId(final int position) {
        // Walks the same cumulative sizes as getRow and returns the header id of the section
        // holding position. Example: with 1 location row, 2 cart rows and 5 summary rows, position
        // 0 gives 0 and positions 1 to 7 give 2.
        int current = 0;
        for (final Section<? extends ReviewOrderRow> section : sections) {
            current += section.rows.size();
            if (position < current) {
                return section.headerId;
            }
        }

        throw new IndexOutOfBoundsException(FormatUtils.format(
                "position(%d) is not a valid position", position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(final ViewGroup parent) {
        return new HeaderViewHolder(this, LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutIds.levelup_order_ahead_review_order_header,
                        parent, false));
    }

    /**
     * The same holder type serves every header, so its text is chosen from the header id at
     * position rather than from the holder.
     */
    @Override
    public final void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TextView titleView = (TextView) ViewFinder.find(holder.itemView,
                R.id.levelup_order_ahead_review_order_header_title);
        final TextView subtitleView = (TextView) ViewFinder.find(
                holder.itemView,
                R.id.levelup_order_ahead_review_order_header_subtitle);

        final long headerId = getHeaderId(position);
        // Id 0 is the location section and 1 the special instructions section; id 2 covers both
        // cart items and summary rows, which therefore share the summary title and tap-to-edit
        // subtitle.
        if (headerId == 0L) {
            titleView.setText(R.string.levelup_order_ahead_review_order_pickup_location);
            subtitleView.setVisibility(View.GONE);
        } else if (headerId == 1L) {
            titleView.setText(R.string.levelup_order_ahead_review_order_special_instructions);
            subtitleView.setVisibility(View.GONE);
        } else if (headerId == 2L) {
            titleView.setText(R.string.levelup_order_ahead_review_order_summary);
            subtitleView.setText(R.string.levelup_order_ahead_review_order_tap_to_edit);
        } else {
            throw new IllegalArgumentException(FormatUtils.format(
                    "Unknown headerId(%d) at position(%d)", headerId, position));
        }

        // Keeps the most recently bound header holder per header id, replacing any earlier one for
        // that id.
        viewHolders.put(headerId, holder);
    }

    /**
     * Add {@link CartItemRow}s to the cart item {@link Section}.
     *
     * @param cartItems the {@link OrderAheadOrderItem}s to add.
     */
    public final void setCartItems(final List<OrderAheadOrderItem> cartItems) {
        // Clearing first makes this a full replacement; a null list leaves the cart section empty.
        cartItemSection.rows.clear();

        if (cartItems != null) {
            for (final OrderAheadOrderItem cartItem : cartItems) {
                cartItemSection.rows.add(new CartItemRow(cartItem));
            }
        }

        // Changing the cart shifts every later position, so the whole list is refreshed rather
        // than a range.
        notifyDataSetChanged();
    }

    /**
     * Synchronize the order summary section with the given
     * {@link OrderAheadViewableOrder}.
     *
     * @param order the {@link OrderAheadViewableOrder}.
     */
    public final void setSummary(final OrderAheadViewableOrder order) {
        // Rebuilt from scratch on each call; a null order leaves the section empty, which drops
        // its rows from the list.
        summarySection.rows.clear();

        if (null != order) {
            final String subtotalLabel = context
                    .getString(R.string.levelup_order_ahead_review_order_subtotal);
            // Rows are added in display order, subtotal, credit, tax, tip, total, so a non-null
            // order always yields five summary rows.
            summarySection.rows.add(new SummaryLineRow(subtotalLabel, order.getSpendAmount()));

            final String creditLabel = context
                    .getString(R.string.levelup_order_ahead_review_order_credit);
            summarySection.rows.add(new SummaryLineRow(creditLabel, order.getDiscountAmount()));

            final String taxLabel = context.getString(R.string.levelup_order_ahead_review_order_tax);
            summarySection.rows.add(new SummaryLineRow(taxLabel, order.getTaxAmount()));

            // The tip uses its own row type, 4, which onCreateViewHolder turns into a
            // TipViewHolder instead of a summary line.
            summarySection.rows.add(new TipRow(order.getTipAmount()));

            final String totalLabel = context
                    .getString(R.string.levelup_order_ahead_review_order_total);
            summarySection.rows.add(new SummaryLineRow(totalLabel, order.getTotalAmount()));
        }

        notifyDataSetChanged();
    }

    /**
     * Get the {@link ReviewOrderRow} at the given position (in relation to the
     * dataset as a whole).
     *
     * @param position the position.
     *
     * @return the {@link ReviewOrderRow} at that position.
     */
    private ReviewOrderRow getRow(final int position) {
        // Example: with 1 location row, 2 cart rows and 5 summary rows, position 4 passes location
        // (current 1) and cart (current 3), lands in summary with previous 3, and returns summary
        // row 1, the credit line.
        int current = 0;
        for (final Section<? extends ReviewOrderRow> section : sections) {
            final int previous = current;
            current += section.rows.size();
            if (position < current) {
                return section.rows.get(position - previous);
            }
        }

        // Thrown when position is at or past the sum of all section sizes.
        throw new IndexOutOfBoundsException(FormatUtils.format(
                "position(%d) is not a valid position", position));
    }
}
