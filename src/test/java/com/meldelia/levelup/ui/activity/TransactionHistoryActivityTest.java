/*
 * Opens TransactionHistoryActivity under Robolectric for a signed-in user and follows its paging
 * against the rule's server. Rows stored earlier through the content provider must give way to the
 * first fetched page. Scrolling to a page's last row asks for the next page, and reaching the end
 * of a final page asks for nothing. Without signIn the activity refuses to start and cancels.
 */
package com.meldelia.levelup.ui.activity;

import static com.meldelia.levelup.ui.TestScreens.idle;
import static com.meldelia.levelup.ui.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelia.levelup.core.storage.provider.StorageUriFactory;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.TestScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 8: the transaction history of a signed-in user, paged from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public final class TransactionHistoryActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public final TestScreens screens = new TestScreens();

    @Test
    public void signedInUser_seesFirstPage_andScrollingToItsEndAddsTheNext() throws Exception {
        TestScreens.signIn();
        // A screenful of history stored by an earlier visit is replaced by the first page.
        for (int i = 0; i < 12; i++) {
            final ContentValues stale = new ContentValues();
            stale.put("uuid", "stale" + i);
            stale.put("merchant_name", "Gone Cafe");
            stale.put("total_amount", 100);
            stale.put("created_at", "2027-01-01T00:00:00Z");
            context.getContentResolver().insert(StorageUriFactory.buildUri(context), stale);
        }
        final Activity activity =
                Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        final ListView list = activity.findViewById(android.R.id.list);

        // Ten is the size of the first page the server returns.
        waitFor(() -> list.getCount() == 10);
        assertEquals("History", activity.getTitle().toString());
        // getView with a null convertView inflates a fresh row, so its text can be read whether or
        // not that row is on screen.
        final android.view.View first = list.getAdapter().getView(0, null, list);
        assertEquals("Salad Co",
                ((TextView) first.findViewById(R.id.levelup_order_merchant_name)).getText().toString());
        assertEquals("$18.10",
                ((TextView) first.findViewById(R.id.levelup_order_total)).getText().toString());
        // Not scrolled yet: the first page's end is off screen, so no second page is asked for.
        idle();
        assertTrue(list.getLastVisiblePosition() < 9);
        assertEquals(1, screens.server.getRequestCount("/v15/transactions"));

        // Selecting row 9 brings the first page's last row into view, which triggers the next
        // page: 10 rows plus 2 more gives 12.
        list.setSelection(9);
        waitFor(() -> list.getCount() == 12);
        final android.view.View last = list.getAdapter().getView(11, null, list);
        assertEquals("$10.62",
                ((TextView) last.findViewById(R.id.levelup_order_total)).getText().toString());

        // The second page was the last: reaching the end again asks for nothing more.
        list.setSelection(11);
        idle();
        Thread.sleep(200);
        idle();
        assertEquals(2, screens.server.getRequestCount("/v15/transactions"));
        assertEquals(12, list.getCount());
    }

    @Test
    public void withoutAccessToken_theScreenIsRefused() {
        // No signIn, so the activity finishes at once with RESULT_CANCELED.
        final Activity activity =
                Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
