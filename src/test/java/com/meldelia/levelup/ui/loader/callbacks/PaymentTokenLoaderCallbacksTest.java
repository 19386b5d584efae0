/*
 * Checks that a PaymentTokenLoaderCallbacks subclass reports a token row inserted through the
 * content resolver, then reports its deletion, and passes a GET request for the payment token to
 * onRequestReady once per loader rather than on every change, until the loader is destroyed and
 * started again.
 */
package com.meldelia.levelup.ui.loader.callbacks;

import static com.meldelia.levelup.ui.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.storage.provider.ProviderUris;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment token callbacks report the stored token and hand out one request per loader.
 */
@RunWith(RobolectricTestRunner.class)
public final class PaymentTokenLoaderCallbacksTest {

    /**
     * Given both to the callbacks' constructor and to initLoader; reusing it after destroyLoader
     * makes the second initLoader start a new loader instead of reattaching to the old one.
     */
    private static final int LOADER_ID = 7;

    @Test
    public void storedToken_isReported_andOneRequestIsHandedOutUntilReset() throws Exception {
        final FragmentActivity activity =
                Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Uri tokenUri = ProviderUris.getPaymentTokenUri(activity);
        final ContentValues token = new ContentValues();
        token.put("data", "LU02000TESTPAYMENTTOKEN000LU");
        activity.getContentResolver().insert(tokenUri, token);

        final RecordingCallbacks callbacks = new RecordingCallbacks(activity);
        final LoaderManager loaderManager = activity.getSupportLoaderManager();
        loaderManager.initLoader(LOADER_ID, null, callbacks);
        // Loads are delivered after initLoader returns, so the counter is awaited rather than
        // asserted straight away.
        waitFor(() -> 1 == callbacks.available);

        assertEquals(1, callbacks.requests.size());
        assertEquals(HttpMethod.GET, callbacks.requests.get(0).getMethod());
        assertEquals("/v15/payment_token", callbacks.requests.get(0).getUrl().getPath());

        // The token goes: the loader reports it, but hands out no second request.
        activity.getContentResolver().delete(tokenUri, null, null);
        // The delete reaches the running loader, which reports the token gone; requests staying at
        // one shows that a reload does not call onRequestReady again.
        waitFor(() -> 1 == callbacks.unavailable);
        assertEquals(1, callbacks.requests.size());

        // After a reset the next loader hands out one again.
        loaderManager.destroyLoader(LOADER_ID);
        loaderManager.initLoader(LOADER_ID, null, callbacks);
        // The new loader finds no row, so it reports unavailable, making two, and hands out the
        // second request; available stays at 1 from the first load.
        waitFor(() -> 2 == callbacks.unavailable);
        assertEquals(2, callbacks.requests.size());
        assertEquals(1, callbacks.available);
    }

    /**
     * Counts each callback instead of acting on it; the fields are plain ints that the test's
     * waitFor lambdas read.
     */
    private static final class RecordingCallbacks extends PaymentTokenLoaderCallbacks {
        int available;
        int unavailable;
        final List<AbstractRequest> requests = new ArrayList<AbstractRequest>();

        RecordingCallbacks(final Context context) {
            super(context, LOADER_ID);
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void onTokenAvailable() {
            available++;
        }

        @Override
        public void onTokenUnavailable() {
            unavailable++;
        }

        @Override
        public void onRequestReady(final Boolean tokenAvailable, final AbstractRequest request) {
            requests.add(request);
        }
    }
}
