package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.model.factory.json.PermissionsRequestJsonFactory;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.JsonElementRequestBody;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.request.factory.AbstractRequestBuilder;
import com.meldelia.levelup.core.net.request.factory.PermissionsRequestBuilder;
import com.meldelia.levelup.core.util.ClassNames;
import com.meldelia.levelup.core.util.ExtraKeys;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.callback.AbstractPermissionsRequestCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.connectedapps.PermissionsRequestFragment;
import com.meldelia.levelup.ui.fragment.connectedapps.PermissionsRequestListener;
import com.meldelia.levelup.ui.util.IntentFactory;

import java.util.List;

/**
 * This activity handles permissions request intents with authorization data URIs in order to
 * offer the user a choice between granting or denying access to an application.
 */
public final class UserPermissionsRequestActivity extends AbstractSecureLevelUpActivity {

    /**
     * Key for the mobileAppIdentifier passed in the intent.
     */
    private static final String MOBILE_APP_IDENTIFIER_KEY = ExtraKeys
            .getExtraKey(UserPermissionsRequestActivity.class, "mobileAppIdentifier"); //$NON-NLS-1$

    /**
     * Create a valid intent for this activity.
     * 
     * @param context from which the activity will be created
     * @param uri the uri parsed inside this activity.
     * @param mobileAppIdentifier the identifier of the calling app
     * @return an Intent, which, when handled, will start this activity.
     */
    public static Intent createIntent(final Context context, final Uri uri,
            final String mobileAppIdentifier) {
        // build the intent.
        final Intent intent = IntentFactory.createIntent(context,
                R.string.levelup_activity_user_permissions_request);

        // This action must match the check in onCreate. An intent with any other action is
        // rejected there with RESULT_CANCELED.
        intent.setAction("com.meldelia.levelup.core.ACTION_REQUEST_PERMISSIONS"); //$NON-NLS-1$
        intent.setData(uri);

        intent.putExtra(UserPermissionsRequestActivity.MOBILE_APP_IDENTIFIER_KEY,
                mobileAppIdentifier);

        return intent;
    }

    /**
     * Listens for events from the permissions fragment.
     */
    final PermissionsRequestListener mPermissionsCallback = new PermissionsRequestListener() { // $codepro.audit.disable
                                                                                              // anonymousClassVariableSensitivity

        @Override
        public void onRequestApproved(final PermissionsRequest request) {
            // Approval returns RESULT_OK to the caller; the result is set before finish so it is
            // delivered.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onRequestCancelled() {
            // Cancellation returns RESULT_CANCELED, the same result as any validation failure in
            // onCreate.
            setResult(RESULT_CANCELED);
            finish();
        }
    };

    /**
     * Shows the permissions request fragment for the given request.
     * 
     * @param activity the activity in which to show the fragment.
     * @param request the permissions request to show.
     */
    static void showPermissionsRequest(final UserPermissionsRequestActivity activity,
            final PermissionsRequest request) {
        final PermissionsRequestFragment fragment = new PermissionsRequestFragment();
        // The request arguments are attached before the fragment is added to the content view.
        fragment.putRequestArguments(new Bundle(), request);
        // The listener is assigned directly, so approving or cancelling in the fragment finishes
        // this activity.
        fragment.listener = activity.mPermissionsCallback;
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.levelup_activity_content, fragment,
                        PermissionsRequestFragment.class.getName()).commit();
    }

    @Override
    public final void finish() {
        super.finish();
        // Called right after finish so it replaces the exit animation: this screen slides down
        // while the one below holds still.
        overridePendingTransition(R.anim.hold, R.anim.levelup_window_slide_down);
    }

    @Override
    protected final void onAccessChecked(final boolean accessIsEnabled) {
        // no-op
    }

    @Override
    protected final void onAccessDenied(final boolean isLoggedIn) {
        // The isLoggedIn value is not passed on; the superclass always receives false.
        super.onAccessDenied(false);
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle(R.string.levelup_title_permissions_request);
        setContentView(LayoutIds.levelup_activity_permissions_request);

        // Validation and the network request run only on first creation, not when the activity is
        // recreated from saved state.
        if (null == savedInstanceState) {
            final Intent i = getIntent();

            try {
                // parse the arguments and verify that this is a valid intent.
                final Uri data;
                final int appId;
                final String mobileAppIdentifier;

                // The exact action string is required; an intent that matches this activity by
                // other means is refused.
                if (!"com.meldelia.levelup.core.ACTION_REQUEST_PERMISSIONS".equals(i.getAction())) { //$NON-NLS-1$
                    throw new InvalidRequestException("Unsupported intent action"); //$NON-NLS-1$
                }

                // The data URI must exist and its authority must equal the authorization host
                // string resource.
                if ((null == (data = i.getData()))
                        || !getString(R.string.levelup_app_url_host_authorization)
                                .equals(data.getAuthority())) {
                    throw new InvalidRequestException(
                            "Could not understand intent data URI"); //$NON-NLS-1$
                }

                // parse the application id.

                try {
                    // A missing app_id gives null here, and parseInt(null) throws
                    // NumberFormatException. Missing and non-numeric values both end up as
                    // InvalidRequestException with the original exception as cause.
                    appId = Integer.parseInt(data.getQueryParameter("app_id")); //$NON-NLS-1$
                } catch (final NumberFormatException e) {
                    final InvalidRequestException exception = new InvalidRequestException(
                            "Could not parse uri parameter %s", "app_id"); //$NON-NLS-1$ //$NON-NLS-2$
                    exception.initCause(e);
                    throw exception;
                }

                // Zero and negative ids end the request here.
                if (appId <= 0) {
                    throw new InvalidRequestException(
                            "URI parameter %s must be a positive non-zero integer.", //$NON-NLS-1$
                            "app_id"); //$NON-NLS-1$
                }

                // parse the permission keynames.
                final List<String> permissionKeynames = data
                        .getQueryParameters("permission"); //$NON-NLS-1$

                // parse out the calling app's identifier.
                if (null == (mobileAppIdentifier = i
                        .getStringExtra(UserPermissionsRequestActivity.MOBILE_APP_IDENTIFIER_KEY))) {
                    // The calling app's identifier extra is required, and the error names the
                    // extra key.
                    throw new InvalidRequestException("Missing argument. Needs %s", //$NON-NLS-1$
                            UserPermissionsRequestActivity.MOBILE_APP_IDENTIFIER_KEY);
                }

                // The builder is used only for its context and access token retriever; the request
                // itself is assembled below.
                final AbstractRequestBuilder userRequestBuilder = new PermissionsRequestBuilder(
                        getApplicationContext(), new AccessTokenCacheRetriever());

                // create the request body, in the form of a nested JsonObject.
                final com.google.gson.JsonObject permissionsRequestBody = new com.google.gson.JsonObject();
                // The body has one entry keyed by the factory's type key, which wraps app_id,
                // mobile_app_identifier and permission_keynames.
                final com.google.gson.JsonObject permissionsRequest = new com.google.gson.JsonObject();
                permissionsRequest.addProperty("app_id", Integer.valueOf(appId)); //$NON-NLS-1$
                permissionsRequest.addProperty("mobile_app_identifier", mobileAppIdentifier); //$NON-NLS-1$

                final com.google.gson.JsonArray keynames = new com.google.gson.JsonArray();
                // Each repeated "permission" query parameter becomes one string, in URI order. For
                // example, ?app_id=12&permission=a&permission=b sends ["a","b"], and a URI with no
                // permission parameters sends an empty array.
                for (final String keyname : permissionKeynames) {
                    keynames.add(new com.google.gson.JsonPrimitive(keyname));
                }
                permissionsRequest.add("permission_keynames", keynames); //$NON-NLS-1$
                permissionsRequestBody.add(new PermissionsRequestJsonFactory().getTypeKey(),
                        permissionsRequest);

                // POSTs to v15 "permissions_requests" with the body built above.
                final LevelUpRequest request = new LevelUpRequest(userRequestBuilder.context,
                        HttpMethod.POST, "v15", "permissions_requests", null, //$NON-NLS-1$ //$NON-NLS-2$
                        new JsonElementRequestBody(permissionsRequestBody),
                        userRequestBuilder.accessTokenRetriever);

                final String callbackClassName =
                        ClassNames.getName(AbstractPermissionsRequestCallback.class);

                LevelUpWorkerFragment.startRequest(ClassNames.checkNotNull(getSupportFragmentManager()),
                        request, new PermissionsRequestCallback(request,
                                callbackClassName));
            } catch (final InvalidRequestException e) {
                // Any validation failure finishes the activity with RESULT_CANCELED and shows
                // nothing to the user.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Shows the permissions request the server answered with in
     * {@link UserPermissionsRequestActivity}.
     */
    /* package */static final class PermissionsRequestCallback extends
            AbstractPermissionsRequestCallback {

        /**
         * The {@link Parcelable} creator.
         */
        public static final Parcelable.Creator<PermissionsRequestCallback> CREATOR =
                createCreator(PermissionsRequestCallback.class);

        /**
         * @param wrappedRequest the request that posts the permissions request.
         * @param className the name the request is tagged with.
         */
        public PermissionsRequestCallback(
                final AbstractRequest wrappedRequest, final String className) {
            super(wrappedRequest, className);
        }

        /**
         * @param in {@inheritDoc}
         */
        public PermissionsRequestCallback(final Parcel in) {
            super(in);
        }

        @Override
        protected void handleResult(final FragmentActivity activity, final Parcelable result) {
            UserPermissionsRequestActivity.showPermissionsRequest(
                    (UserPermissionsRequestActivity) activity, (PermissionsRequest) result);
        }
    }
}
