package com.meldelia.levelup.ui.orderahead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.meldelia.levelup.ui.activity.RewardsActivityV2Test.await;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuOptionGroup;
import com.meldelia.levelup.stubs.StandInServer;
import com.meldelia.levelup.ui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A menu item's image loads from the stand-in into its view, and the adapter hears of it.
 */
@RunWith(RobolectricTestRunner.class)
public final class OrderAheadCategoryAdapterImageTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void itemImage_isRequestedFromTheStandIn_andSetOnItsView() throws Exception {
        final FragmentActivity activity =
                Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final OrderAheadMenuItem item = new OrderAheadMenuItem(102L, "Tomato Soup", null,
                activity.getString(R.string.levelup_api_base_url) + "images/tomato_soup.png",
                new MonetaryValue(500L), Collections.<OrderAheadMenuOptionGroup>emptyList());
        final OrderAheadCategoryAdapter adapter = new OrderAheadCategoryAdapter(activity,
                Collections.singletonList(item), null);
        final int[] changes = new int[1];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        final CategoryViewHolder holder = (CategoryViewHolder) adapter.onCreateViewHolder(
                new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertNull(holder.imageView.getDrawable());

        // Volley hands out image responses in batches, 100 ms after they arrive.
        await(() -> 0 < changes[0]);

        assertEquals(1, server.getRequestCount("/images/tomato_soup.png"));
        final BitmapDrawable image = (BitmapDrawable) holder.imageView.getDrawable();
        assertEquals(133, image.getBitmap().getWidth());
        assertEquals(92, image.getBitmap().getHeight());

        // Bound again, the view takes the image from the cache without asking the stand-in.
        adapter.onBindViewHolder(holder, 0);
        assertTrue(holder.imageView.getDrawable() instanceof BitmapDrawable);
        assertEquals(1, server.getRequestCount("/images/tomato_soup.png"));
        assertEquals(1, changes[0]);
    }
}
