package com.meldelia.levelup.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.net.api.factory.LocationRequestFactory;
import com.meldelia.levelup.core.storage.provider.UserAddressContract;
import com.meldelia.levelup.stubs.StandInServer;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.callback.UserAddressListRefreshCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Requests handed to the worker fragment reach their callbacks on the main thread, with the
 * activity of the moment.
 */
@RunWith(RobolectricTestRunner.class)
public final class LevelUpWorkerFragmentTest {

    /**
     * What {@link RecordingCallback}s were handed: the activity, then the result, per delivery.
     */
    static final List<Object> DELIVERIES = new ArrayList<Object>();

    private StandInServer server;

    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        DELIVERIES.clear();
        server = StandInServer.start();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void result_reachesTheActivityOfTheMoment_afterAConfigurationChange() throws Exception {
        final AbstractRequest request =
                new LocationRequestFactory(controller.get()).buildRequest(10153L);
        LevelUpWorkerFragment.performRequest(controller.get().getSupportFragmentManager(),
                request, new RecordingCallback(request));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause();
        final LevelUpWorkerFragment worker = (LevelUpWorkerFragment) controller.get()
                .getSupportFragmentManager().getFragments().get(0);

        await(() -> worker.mFinished);
        assertTrue("nothing is delivered to a paused activity", DELIVERIES.isEmpty());

        controller.recreate();
        if (!controller.get().getLifecycle().getCurrentState().isAtLeast(
                android.arch.lifecycle.Lifecycle.State.RESUMED)) {
            controller.resume();
        }
        await(() -> !DELIVERIES.isEmpty());

        assertSame(controller.get(), DELIVERIES.get(0));
        assertEquals("Downtown", ((Location) DELIVERIES.get(1)).getName());
        assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void replacedRequest_isNeverDelivered() throws Exception {
        final AbstractRequest first =
                new LocationRequestFactory(controller.get()).buildRequest(10153L);
        final AbstractRequest second =
                new LocationRequestFactory(controller.get()).buildRequest(10155L);
        LevelUpWorkerFragment.replaceRequest(controller.get().getSupportFragmentManager(), first,
                new RecordingCallback(first));
        shadowOf(Looper.getMainLooper()).idle();
        LevelUpWorkerFragment.replaceRequest(controller.get().getSupportFragmentManager(),
                second, new RecordingCallback(second));

        await(() -> !DELIVERIES.isEmpty()
                && controller.get().getSupportFragmentManager().getFragments().isEmpty());

        assertEquals(2, DELIVERIES.size());
        assertEquals("Cambridge", ((Location) DELIVERIES.get(1)).getName());
    }

    @Test
    public void failedRequest_offersARetry_thatSendsItAgain() throws Exception {
        final Context context = controller.get();
        final AbstractRequest request = new LevelUpRequest(context, HttpMethod.GET, "v15",
                "user_addresses", null, null, new AccessTokenCacheRetriever());
        LevelUpWorkerFragment.performRequest(controller.get().getSupportFragmentManager(),
                request, new UserAddressListRefreshCallback(request, "addresses"));

        // Not signed in: the server refuses and the callback's default error path offers a retry.
        await(() -> null != ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, countStoredAddresses(context));

        context.getSharedPreferences(AccessTokenCacheRetriever.PREFERENCES_NAME,
                Context.MODE_PRIVATE).edit()
                .putString(AccessTokenCacheRetriever.KEY_ACCESS_TOKEN, "levelup-test-token")
                .commit();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        await(() -> 3 == countStoredAddresses(context));
        assertEquals(2, server.getRequestCount("/v15/user_addresses"));
    }

    /**
     * @param context a context.
     * @return how many user addresses are stored.
     */
    private static int countStoredAddresses(final Context context) {
        try (Cursor cursor = context.getContentResolver().query(
                UserAddressContract.getContentUri(context), null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Run the main looper until a condition holds, for at most 10 seconds.
     *
     * @param condition the condition.
     * @throws Exception if it does not hold in time.
     */
    private static void await(final Callable<Boolean> condition) throws Exception {
        final long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Parses a location and records each delivery.
     */
    static final class RecordingCallback extends AbstractRetryingRefreshCallback {

        public static final Parcelable.Creator<RecordingCallback> CREATOR =
                createCreator(RecordingCallback.class);

        RecordingCallback(final AbstractRequest request) {
            super(request, RecordingCallback.class.getName());
        }

        RecordingCallback(final Parcel in) {
            super(in);
        }

        @Override
        protected Parcelable parseResponse(final Context context,
                final LevelUpResponse response) {
            return new LocationJsonFactory().from(response.body);
        }

        @Override
        protected void handleResult(final FragmentActivity activity, final Parcelable result) {
            DELIVERIES.add(activity);
            DELIVERIES.add(result);
        }
    }
}
