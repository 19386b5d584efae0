/*
 * Checks that OrderAheadCategoryAdapter, run under a plain Application, binds an item's name but
 * sets no image when its image_url is a bare relative path, and that building a second adapter
 * starts no further Volley NetworkDispatcher threads.
 */
package com.meldelia.levelup.ui.orderahead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.android.volley.NetworkDispatcher;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadMenuOptionGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The menu grid's images, in an application that provides no request queue of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class OrderAheadCategoryAdapterTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own freshly
     * set-up activity.
     */
    private final FragmentActivity activity =
            Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * One item whose image path has no scheme or host, priced at 850 in MonetaryValue's units,
     * with no option groups.
     */
    private final List<OrderAheadMenuItem> items = Collections.singletonList(
            new OrderAheadMenuItem(100L, "Kale Caesar", null, "images/kale_caesar.png",
                    new MonetaryValue(850), Collections.<OrderAheadMenuOptionGroup>emptyList()));

    @Test
    public void imageUrlThatIsNoUrl_leavesTheCellWithoutAnImage() {
        final OrderAheadCategoryAdapter adapter =
                new OrderAheadCategoryAdapter(activity, items, null);
        final CategoryViewHolder holder =
                (CategoryViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        adapter.onBindViewHolder(holder, 0);
        assertEquals("Kale Caesar", holder.nameView.getText().toString());
        // No drawable means the relative path never produced an image, and binding did not fail on
        // it.
        assertNull(holder.imageView.getDrawable());
    }

    @Test
    public void eachCategorysAdapter_sharesTheDefaultQueue() {
        new OrderAheadCategoryAdapter(activity, items, null);
        // Counted after the first adapter, so any dispatchers its queue started are already
        // included; the second adapter must add none.
        final long dispatchers = countNetworkDispatchers();

        new OrderAheadCategoryAdapter(activity, items, null);
        assertEquals(dispatchers, countNetworkDispatchers());
    }

    private static long countNetworkDispatchers() {
        // getAllStackTraces covers every live thread, so this counts all running
        // NetworkDispatchers in the process, not only this test's.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof NetworkDispatcher).count();
    }
}
