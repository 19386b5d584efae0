/*
 * Tests the exported PermissionsRequestPublicActivity, which another app starts for a result with
 * a permissions URI. setUp signs in and installs a fake caller package whose label shows in the
 * permissions screen. startPublic builds the public activity and can mark that caller as the
 * calling activity. The public activity forwards to UserPermissionsRequestActivity for a result,
 * and these tests run that activity themselves from the forwarded intent. On approval the server's
 * accept path is hit and RESULT_OK flows back through the public activity. Malformed or callerless
 * starts end in RESULT_CANCELED without any permissions request reaching the server.
 */
package com.meldelia.levelup.ui.activity.exported;

import static com.meldelia.levelup.ui.TestScreens.idle;
import static com.meldelia.levelup.ui.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.TestScreens;
import com.meldelia.levelup.ui.activity.UserPermissionsRequestActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 9: another app asks the user for permissions through the exported activity.
 */
@RunWith(RobolectricTestRunner.class)
public final class PermissionsRequestPublicActivityTest {

    /**
     * Both the resolution check and every start use this action, so it must match the manifest's
     * intent filter for the public activity.
     */
    private static final String ACTION = "com.meldelia.levelup.core.ACTION_REQUEST_PERMISSIONS";

    /**
     * Package of the fake calling app, used both for the installed package and for the calling
     * activity's component.
     */
    private static final String CALLER = "com.example.budget";

    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public final TestScreens screens = new TestScreens();

    /**
     * Runs before each test: sign in so permission requests carry a token, and install the caller
     * with a label. The label is what the permissions screen prints as the app's name.
     */
    @Before
    public void setUp() {
        TestScreens.signIn();
        final PackageInfo caller = new PackageInfo();
        caller.packageName = CALLER;
        caller.applicationInfo = new ApplicationInfo();
        caller.applicationInfo.packageName = CALLER;
        caller.applicationInfo.nonLocalizedLabel = "Budget Buddy";
        shadowOf(context.getPackageManager()).installPackage(caller);
    }

    /** Start the public activity with a URI, for a result of the caller app or not. */
    private static Activity startPublic(final String uri, final boolean forResult) {
        // The controller is built but not yet set up, so the calling activity can be set on the
        // shadow before any lifecycle method runs.
        final ActivityController<PermissionsRequestPublicActivity> controller =
                Robolectric.buildActivity(PermissionsRequestPublicActivity.class,
                        new Intent(ACTION, Uri.parse(uri)));
        if (forResult) {
            shadowOf(controller.get()).setCallingActivity(
                    new ComponentName(CALLER, CALLER + ".MainActivity"));
        }
        // setup runs create, start and resume, so by return the activity has already forwarded or
        // finished.
        return controller.setup().get();
    }

    @Test
    public void validRequest_showsPermissions_andApprovedReturnsOk() throws Exception {
        // Permission is repeated once per scope, and the screen lists them in the same order.
        final String uri = "com.meldelia.levelup://authorization"
                + "?app_id=12&permission=read_user_basic_info&permission=create_orders";
        // Other apps reach the exported activity through its intent filter.
        final ActivityInfo target = context.getPackageManager()
                .resolveActivity(new Intent(ACTION, Uri.parse(uri)), 0).activityInfo;
        assertEquals(PermissionsRequestPublicActivity.class.getName(), target.name);
        assertTrue(target.exported);

        final Activity publicActivity = startPublic(uri, true);
        // The forwarded intent is taken from the public activity's shadow instead of being
        // launched, so the test starts UserPermissionsRequestActivity with it directly.
        final ShadowActivity.IntentForResult forwarded =
                shadowOf(publicActivity).getNextStartedActivityForResult();
        assertEquals(UserPermissionsRequestActivity.class.getName(),
                forwarded.intent.getComponent().getClassName());

        final Activity userActivity = Robolectric.buildActivity(
                UserPermissionsRequestActivity.class, forwarded.intent).setup().get();
        // The approve button only exists once the request details have loaded and the form is
        // shown.
        waitFor(() -> null != userActivity.findViewById(R.id.levelup_permissions_request_approve));

        assertEquals("Budget Buddy would like to:", ((TextView) userActivity
                .findViewById(R.id.levelup_permissions_request_app_name)).getText().toString());
        final ViewGroup permissions =
                userActivity.findViewById(R.id.levelup_permissions_request_permissions);
        // Two rows, one per permission parameter in the URI.
        assertEquals(2, permissions.getChildCount());
        assertEquals("Read your name and email",
                ((TextView) permissions.getChildAt(0)).getText().toString());
        assertEquals("Place orders for you",
                ((TextView) permissions.getChildAt(1)).getText().toString());

        // Approving posts to the accept path of the request the server created, then finishes with
        // RESULT_OK.
        userActivity.findViewById(R.id.levelup_permissions_request_approve).performClick();
        waitFor(userActivity::isFinishing);
        assertEquals(1, screens.server.getRequestCount("/v15/permissions_requests/1/accept"));
        assertEquals(Activity.RESULT_OK, shadowOf(userActivity).getResultCode());

        // The public activity hands the result back to the calling app.
        shadowOf(publicActivity).receiveResult(forwarded.intent, Activity.RESULT_OK, null);
        assertTrue(publicActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(publicActivity).getResultCode());
    }

    @Test
    public void invalidStarts_returnCanceled() throws Exception {
        // Not started for a result: nowhere to answer, so nothing is forwarded.
        final Activity notForResult = startPublic(
                "com.meldelia.levelup://authorization?app_id=12&permission=create_orders", false);
        // Without a calling activity there is no one to answer, so the public activity starts
        // nothing and cancels.
        assertNull(shadowOf(notForResult).getNextStartedActivity());
        assertCanceled(notForResult);

        // Without app_id the public activity forwards, and the permissions screen refuses it.
        final Activity publicActivity = startPublic(
                "com.meldelia.levelup://authorization?permission=create_orders", true);
        // The public activity does not check app_id itself; it forwards, and only
        // UserPermissionsRequestActivity cancels.
        final Intent forwarded = shadowOf(publicActivity).getNextStartedActivityForResult().intent;
        assertCanceled(Robolectric.buildActivity(UserPermissionsRequestActivity.class, forwarded)
                .setup().get());

        // Another action, negative app_id, another host, no caller identifier: refused before
        // any request.
        final Intent otherAction = UserPermissionsRequestActivity.createIntent(context,
                Uri.parse("com.meldelia.levelup://authorization?app_id=12"), "Budget Buddy");
        otherAction.setAction(Intent.ACTION_VIEW);
        // Each intent breaks one rule: the action, a negative app_id, a host other than
        // authorization, or a null caller name.
        for (final Intent intent : new Intent[] { otherAction,
            UserPermissionsRequestActivity.createIntent(context,
                    Uri.parse("com.meldelia.levelup://authorization?app_id=-1"), "Budget Buddy"),
            UserPermissionsRequestActivity.createIntent(context,
                    Uri.parse("com.meldelia.levelup://other?app_id=12"), "Budget Buddy"),
            UserPermissionsRequestActivity.createIntent(context,
                    Uri.parse("com.meldelia.levelup://authorization?app_id=12"), null) }) {
            assertCanceled(Robolectric.buildActivity(UserPermissionsRequestActivity.class, intent)
                    .setup().get());
        }
        // Idle lets any request an activity started reach the server before the count is read.
        idle();
        assertEquals(0, screens.server.getRequestCount("/v15/permissions_requests"));
    }

    /**
     * Shared check for a refused start: finishing, RESULT_CANCELED, and no approve button, so the
     * permissions form was never inflated.
     */
    private static void assertCanceled(final Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        final View fragmentView = activity.findViewById(R.id.levelup_permissions_request_approve);
        assertNull(fragmentView);
    }
}
