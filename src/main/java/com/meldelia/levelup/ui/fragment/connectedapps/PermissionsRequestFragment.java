/*
 * Displays an incoming permissions request, with the app's name and one row per requested
 * permission, and turns the approve and cancel buttons into calls on a listener. Approve builds an
 * accept request for the request's id and runs it through LevelUpWorkerFragment with a nested
 * callback. When that outcome is delivered, the callback finds this fragment by its class-name tag
 * and passes the parsed PermissionsRequest to the listener. Cancel calls the listener directly,
 * with no network call. putRequestArguments must run before the view is created, and the fragment
 * must be added under its class name.
 */
package com.meldelia.levelup.ui.fragment.connectedapps;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Permission;
import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.factory.PermissionsRequestBuilder;
import com.meldelia.levelup.core.util.ClassNames;
import com.meldelia.levelup.core.util.ExtraKeys;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.callback.AbstractPermissionsRequestCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Shows a permissions request and lets the user approve or cancel it.
 */
public final class PermissionsRequestFragment extends Fragment {

    /**
     * The argument key of the permissions request.
     */
    private static final String REQUEST_KEY = ExtraKeys.getArgumentKey(
            PermissionsRequestFragment.class, "request"); //$NON-NLS-1$

    /**
     * Told when the user approved (and the server accepted) or cancelled the request.
     */
    public PermissionsRequestListener listener;

    /**
     * Put the request to show into the arguments and set them as this fragment's arguments.
     *
     * @param args the arguments.
     * @param request the permissions request to show.
     */
    public void putRequestArguments(final Bundle args, final PermissionsRequest request) {
        // The caller's bundle becomes the arguments, and any other entries the caller put in it
        // are kept.
        args.putParcelable(REQUEST_KEY, request);
        setArguments(args);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_connected_apps_permissions, container,
                false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reading from the arguments means the request survives the fragment being recreated.
        final PermissionsRequest request = getArguments().getParcelable(REQUEST_KEY);

        final TextView appName = ViewFinder.findView(view, R.id.levelup_permissions_request_app_name);
        appName.setText(getString(R.string.levelup_permissions_request_app_format,
                request.getAppName()));

        final ViewGroup permissions =
                ViewFinder.findView(view, R.id.levelup_permissions_request_permissions);
        final LayoutInflater inflater = LayoutInflater.from(view.getContext());

        // Each row is inflated against the container so it gets that container's layout params,
        // but with attachToRoot false, so it is added here by hand.
        for (final Permission permission : request.getPermissions()) {
            final TextView item = (TextView) inflater.inflate(
                    LayoutIds.levelup_list_item_permissions_request_permission, permissions, false);
            item.setText(permission.getDescription());
            permissions.addView(item);
        }

        ViewFinder.findView(view, R.id.levelup_permissions_request_approve).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        // The application context is passed so the builder does not keep the
                        // activity.
                        final AbstractRequest acceptRequest = new PermissionsRequestBuilder(
                                getActivity().getApplicationContext(),
                                new AccessTokenCacheRetriever()).buildAcceptRequest(request.getId());

                        // startRequest removes no earlier worker, so each tap sends its own accept
                        // request; the callback is parcelled into the worker's arguments and holds
                        // no reference to this fragment.
                        LevelUpWorkerFragment.startRequest(
                                ClassNames.checkNotNull(getFragmentManager()), acceptRequest,
                                new PermissionsRequestAcceptCallback(
                                        acceptRequest));
                    }
                });

        ViewFinder.findView(view, R.id.levelup_permissions_request_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        // No network call is made; the host must have set listener before the user
                        // can tap.
                        listener.onRequestCancelled();
                    }
                });
    }

    /**
     * Tells the listener of the shown {@link PermissionsRequestFragment} that the server accepted the
     * request the user approved.
     */
    /* package */static final class PermissionsRequestAcceptCallback extends
            AbstractPermissionsRequestCallback {

        /**
         * The {@link Parcelable} creator.
         */
        public static final Parcelable.Creator<PermissionsRequestAcceptCallback> CREATOR =
                createCreator(PermissionsRequestAcceptCallback.class);

        /**
         * @param acceptRequest the request that accepts the permissions request.
         */
        public PermissionsRequestAcceptCallback(
                final AbstractRequest acceptRequest) {
            super(acceptRequest, null);
        }

        /**
         * @param in {@inheritDoc}
         */
        public PermissionsRequestAcceptCallback(final Parcel in) {
            super(in);
        }

        @Override
        protected void handleResult(final FragmentActivity activity, final Parcelable result) {
            // Looked up at delivery time, so it reaches the fragment of the activity that is
            // resumed then, even if the activity was recreated after the tap.
            final PermissionsRequestFragment fragment =
                    (PermissionsRequestFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag(PermissionsRequestFragment.class.getName());

            // The result is cast to the PermissionsRequest that the parent callback parsed.
            fragment.listener.onRequestApproved((PermissionsRequest) result);
        }
    }
}
