package com.meldelia.levelup.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;

import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;
import com.meldelia.levelup.core.net.api.factory.LocationListRequestFactory;
import com.meldelia.levelup.core.net.request.factory.RewardsLoyaltyRequestBuilder;
import com.meldelia.levelup.stubs.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests built by the app's builders go through {@link RequestExecutor} to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public final class RequestExecutorTest {

    private final Context context = RuntimeEnvironment.getApplication();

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
    public void locationList_isParsedNearestFirst_withNextPageLinked() {
        // Nearest to Cambridge (10155), then Back Bay (10154); Downtown is on the next page.
        final Location device = new Location("test");
        device.setLatitude(42.37);
        device.setLongitude(-71.10);

        final LevelUpResponse response = RequestExecutor.getInstance(context).execute(
                new LocationListRequestFactory(context, new AccessTokenCacheRetriever(),
                        new ContextProvider(context), 1L, device).buildRequest());

        assertEquals(ResponseStatus.OK, response.status);
        final List<Long> ids = new ArrayList<Long>();
        for (final com.meldelia.levelup.core.model.Location location
                : new LocationJsonFactory().fromList(response.body)) {
            ids.add(location.getId());
        }
        assertEquals(java.util.Arrays.asList(10155L, 10154L), ids);
        assertTrue(response.headers.get("link").contains("page=2"));
        assertTrue(response.headers.get("link").endsWith("rel=\"next\""));
    }

    @Test
    public void userEndpoint_sendsCachedToken_andIsRefusedWithoutOne() {
        final AbstractRequest request =
                new RewardsLoyaltyRequestBuilder(context, new AccessTokenCacheRetriever())
                        .buildLoyaltyRequest(1);

        final LevelUpResponse refused = RequestExecutor.getInstance(context).execute(request);
        assertEquals(ResponseStatus.ERROR_LOGIN_REQUIRED, refused.status);
        assertTrue(refused.hasErrors());
        assertEquals("not_authorized", refused.errors.get(0).getCode());

        context.getSharedPreferences(AccessTokenCacheRetriever.PREFERENCES_NAME,
                Context.MODE_PRIVATE).edit()
                .putString(AccessTokenCacheRetriever.KEY_ACCESS_TOKEN, "levelup-test-token")
                .commit();

        final LevelUpResponse answered = RequestExecutor.getInstance(context).execute(request);
        assertEquals(ResponseStatus.OK, answered.status);
        assertTrue(answered.body.contains("\"merchant_id\":1"));
        assertTrue(answered.errors.isEmpty());
    }

    @Test
    public void unknownLocation_isNotFound_andStoppedServer_isNetworkError() {
        final AbstractRequest request = new com.meldelia.levelup.core.net.api.factory
                .LocationRequestFactory(context).buildRequest(99999L);

        assertEquals(ResponseStatus.ERROR_NOT_FOUND,
                RequestExecutor.getInstance(context).execute(request).status);

        server.stop();
        assertEquals(ResponseStatus.ERROR_NETWORK,
                RequestExecutor.getInstance(context).execute(request).status);
    }
}
