/*
 * Exercises LevelUpWorkerFragment, which runs an AbstractRequest off the main thread and hands its
 * response to a parcelable callback. RecordingCallback parses a location and appends the receiving
 * activity and the result to the shared DELIVERIES list. One test finishes a request while the
 * activity is paused and checks that the result waits for the recreated activity. Another shows
 * that replaceRequest drops the first request's result. The last lets a signed-out user-address
 * request fail, signs in, and presses the dialog's retry to store the addresses. setUp clears
 * DELIVERIES and builds a fresh resumed FragmentActivity before each test.
 */
package com.meldelia.levelup.ui.fragment;

import static com.meldelia.levelup.ui.TestScreens.idle;
import static com.meldelia.levelup.ui.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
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
import com.meldelia.levelup.ui.TestScreens;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.callback.UserAddressListRefreshCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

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

    @Rule
    public final TestScreens screens = new TestScreens();

    /**
     * Rebuilt in setUp, and recreate swaps the activity it returns, so controller.get() always
     * yields the current instance.
     */
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() {
        DELIVERIES.clear();
        // setup runs create, start and resume, so the worker fragment can be added at once.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @Test
    public void result_reachesTheActivityOfTheMoment_afterAConfigurationChange() throws Exception {
        final AbstractRequest request =
                new LocationRequestFactory(controller.get()).buildRequest(10153L);
        LevelUpWorkerFragment.performRequest(controller.get().getSupportFragmentManager(),
                request, new RecordingCallback(request));
        // Idle commits the worker fragment before the pause. Pausing here means the response
        // arrives while no activity can take it.
        idle();
        controller.pause();
        // get(0) relies on the worker being the only fragment of this bare activity.
        final LevelUpWorkerFragment worker = (LevelUpWorkerFragment) controller.get()
                .getSupportFragmentManager().getFragments().get(0);

        // mFinished shows the response is in, yet nothing was delivered, so the result is held
        // until an activity resumes.
        waitFor(() -> worker.mFinished);
        assertTrue("nothing is delivered to a paused activity", DELIVERIES.isEmpty());

        // recreate may leave the new instance short of RESUMED, so it is resumed explicitly;
        // delivery waits for that state.
        controller.recreate();
        if (!controller.get().getLifecycle().getCurrentState().isAtLeast(
                android.arch.lifecycle.Lifecycle.State.RESUMED)) {
            controller.resume();
        }
        waitFor(() -> !DELIVERIES.isEmpty());

        // The activity handed to the callback is the new instance, not the one that started the
        // request.
        assertSame(controller.get(), DELIVERIES.get(0));
        assertEquals("Downtown", ((Location) DELIVERIES.get(1)).getName());
        // After delivery the worker removes itself, so no fragments remain.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void replacedRequest_isNeverDelivered() throws Exception {
        final AbstractRequest first =
                new LocationRequestFactory(controller.get()).buildRequest(10153L);
        final AbstractRequest second =
                new LocationRequestFactory(controller.get()).buildRequest(10155L);
        // Idle starts the first request running before it is replaced.
        LevelUpWorkerFragment.replaceRequest(controller.get().getSupportFragmentManager(), first,
                new RecordingCallback(first));
        idle();
        LevelUpWorkerFragment.replaceRequest(controller.get().getSupportFragmentManager(),
                second, new RecordingCallback(second));

        // Waiting until the fragment list is empty as well as for a delivery gives any second
        // delivery time to land first.
        waitFor(() -> !DELIVERIES.isEmpty()
                && controller.get().getSupportFragmentManager().getFragments().isEmpty());

        // Two entries make one delivery, and its "Cambridge" location is the second request's, so
        // the first result was dropped.
        assertEquals(2, DELIVERIES.size());
        assertEquals("Cambridge", ((Location) DELIVERIES.get(1)).getName());
    }

    @Test
    public void failedRequest_offersARetry_thatSendsItAgain() throws Exception {
        final Context context = controller.get();
        // A GET to user_addresses in version v15 with the cached access token, which is absent
        // until signIn.
        final AbstractRequest request = new LevelUpRequest(context, HttpMethod.GET, "v15",
                "user_addresses", null, null, new AccessTokenCacheRetriever());
        LevelUpWorkerFragment.performRequest(controller.get().getSupportFragmentManager(),
                request, new UserAddressListRefreshCallback(request, "addresses"));

        // Not signed in: the server refuses and the callback's default error path offers a retry.
        waitFor(() -> null != ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, countStoredAddresses(context));

        // Signing in before the retry click means the repeated request carries a token and
        // succeeds.
        TestScreens.signIn();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The retried response stores three addresses, which takes the second request to the
        // server.
        waitFor(() -> 3 == countStoredAddresses(context));
        assertEquals(2, screens.server.getRequestCount("/v15/user_addresses"));
    }

    /**
     * @param context a context.
     * @return how many user addresses are stored.
     */
    private static int countStoredAddresses(final Context context) {
        // try-with-resources closes the cursor even if getCount throws; the query is assumed to
        // return a cursor.
        try (Cursor cursor = context.getContentResolver().query(
                UserAddressContract.getContentUri(context), null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Parses a location and records each delivery.
     */
    static final class RecordingCallback extends AbstractRetryingRefreshCallback {

        /**
         * Rebuilds the callback from a Parcel through the Parcel constructor, which is how a copy
         * survives the worker fragment.
         */
        public static final Parcelable.Creator<RecordingCallback> CREATOR =
                createCreator(RecordingCallback.class);

        RecordingCallback(final AbstractRequest request) {
            // The callback's tag is its class name.
            super(request, RecordingCallback.class.getName());
        }

        RecordingCallback(final Parcel in) {
            super(in);
        }

        @Override
        protected Parcelable parseResponse(final Context context,
                final LevelUpResponse response) {
            // Turns the JSON body into a Location; that Location is the result later passed to
            // handleResult.
            return new LocationJsonFactory().from(response.body);
        }

        @Override
        protected void handleResult(final FragmentActivity activity, final Parcelable result) {
            // The activity is added before the result, so index 0 is the activity and index 1 the
            // parsed Location.
            DELIVERIES.add(activity);
            DELIVERIES.add(result);
        }
    }
}
