/*
 * Runs the start of registration in one activity. On first creation it sends an assimilation
 * request through LevelUpWorkerFragment, and AssimilationCallback receives the outcome. Success
 * replaces the form container's contents with SelectPaymentTypeFragmentImpl. Failure shows
 * RegisterFlowAssimilationBasicDialogFragment, whose retry and cancel listeners are given the
 * dialog fragment. The helpers are static and take the activity as an argument, so the callback
 * can call them with whatever activity it is handed. The payment type form's card button hands off
 * to SelectPaymentTypeClickListener.
 */
package com.meldelia.levelup.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.JsonElementRequestBody;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.IntegerIds;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

/**
 * The registration flow: it links the user's existing rewards (assimilation), then asks for the
 * payment type, whose button opens the user info form.
 */
public final class RegistrationFlowActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.levelup_activity_registration_flow);

        // Only a fresh start sends the request. After recreation the fragment manager restores the
        // current form or dialog, and sending again would repeat the assimilation.
        if (null == savedInstanceState) {
            retryAssimilation(this);
        }
    }

    /**
     * @return the ID of the view that holds the forms of the flow.
     */
    /* package */int getFormContainerId() {
        // Forms go into this container. handleResult reads it after casting its activity, so the
        // callback works only with this activity.
        return R.id.levelup_registration_flow_container;
    }

    /**
     * Run the assimilation request; success shows the payment type form.
     *
     * @param activity the registration flow.
     */
    /* package */static void retryAssimilation(final RegistrationFlowActivity activity) {
        // The body is {"assimilation": {"campaign_id": <id>}}, with the id read from an integer
        // resource.
        final JsonObject assimilation = new JsonObject();
        assimilation.addProperty("campaign_id",
                activity.getResources().getInteger(IntegerIds.levelup_assimilation_campaign_id));
        final JsonObject body = new JsonObject();
        body.add("assimilation", assimilation);

        // A POST with version "v15" and path "assimilations", given an AccessTokenCacheRetriever
        // to supply the access token.
        final AbstractRequest request = new LevelUpRequest(activity, HttpMethod.POST, "v15",
                "assimilations", null, new JsonElementRequestBody(body),
                new AccessTokenCacheRetriever());

        // The worker fragment runs the request and delivers its outcome to the callback, which is
        // built with the same request.
        LevelUpWorkerFragment.restartRequest(activity.getSupportFragmentManager(), request,
                new AssimilationCallback(request));
    }

    /**
     * Show a form of the flow in place of the current one.
     *
     * @param activity the activity showing the form.
     * @param containerId the ID of the view that holds the form.
     * @param fragmentClassName the class name of the form's fragment, also its tag.
     * @param addToBackStack true if back returns to the current form.
     */
    /* package */static void showForm(final FragmentActivity activity, final int containerId,
            final String fragmentClassName, final boolean addToBackStack) {
        // replace removes whatever form is in the container. The class name doubles as the tag, so
        // findFragmentByTag with that name finds the form. Fragment.instantiate needs a public
        // no-argument constructor, which SelectPaymentTypeFragmentImpl has.
        final FragmentTransaction transaction =
                activity.getSupportFragmentManager().beginTransaction().replace(containerId,
                        Fragment.instantiate(activity, fragmentClassName), fragmentClassName);

        // Without a back stack entry, back leaves the activity instead of returning to the
        // replaced form.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        // commit runs the transaction later, not at once. It throws IllegalStateException if the
        // activity's state has already been saved.
        transaction.commit();
    }

    /**
     * Handles the assimilation request of the registration flow: success moves on to the payment type
     * form, a failure asks whether to retry.
     */
    /* package */static final class AssimilationCallback extends
            AbstractRetryingRefreshCallback {

        /**
         * The {@link Parcelable} creator.
         */
        public static final Parcelable.Creator<AssimilationCallback> CREATOR =
                createCreator(AssimilationCallback.class);

        /**
         * @param wrappedRequest the assimilation request.
         */
        public AssimilationCallback(final AbstractRequest wrappedRequest) {
            super(wrappedRequest, AssimilationCallback.class.getName());
        }

        /**
         * @param in {@inheritDoc}
         */
        public AssimilationCallback(final Parcel in) {
            // Rebuilds the callback from a parcel. This class adds no fields, so the parent reads
            // all of its state.
            super(in);
        }

        /**
         * The null result is passed to handleResult, which ignores it.
         */
        @Override
        protected Parcelable parseResponse(final Context context, final LevelUpResponse response) {
            // Only the success of the request matters.
            return null;
        }

        @Override
        protected void handleResult(final FragmentActivity activity, final Parcelable result) {
            // retryAssimilation accepts only a RegistrationFlowActivity, which the cast relies on.
            // Passing false means back does not return to the empty container.
            RegistrationFlowActivity.showForm(activity, ((RegistrationFlowActivity) activity).getFormContainerId(),
                    SelectPaymentTypeFragmentImpl.class.getName(), false);
        }

        /**
         * The dialog is tagged with its class name, so the fragment manager can find it by that
         * name.
         */
        @Override
        protected void handleError(final FragmentActivity activity, final LevelUpResponse response) {
            // One assimilation request runs at a time and the buttons dismiss the dialog, so no
            // earlier dialog is showing.
            new RegisterFlowAssimilationBasicDialogFragment().show(
                    activity.getSupportFragmentManager(),
                    RegisterFlowAssimilationBasicDialogFragment.class.getName());
        }
    }

    /**
     * Tells the user that linking their existing rewards failed, and offers to retry or to cancel the
     * registration flow.
     */
    public static final class RegisterFlowAssimilationBasicDialogFragment extends
            DialogFragment {

        @Override
        public Dialog onCreateDialog(final Bundle savedInstanceState) {
            // The dialog is built on the hosting activity. Both listeners are given this fragment,
            // and AlertDialog buttons dismiss the dialog when tapped.
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.levelup_assimilation_error_title)
                    .setMessage(R.string.levelup_assimilation_error_message)
                    .setPositiveButton(R.string.levelup_assimilation_retry,
                            new RegisterAssimilationRetryClickListener(this))
                    .setNegativeButton(R.string.levelup_assimilation_cancel,
                            new RegisterAssimilationCancelClickListener(this))
                    .create();
        }
    }

    /**
     * The registration flow's choice of payment type; its button opens the user info form.
     */
    public static final class SelectPaymentTypeFragmentImpl extends Fragment {

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                final Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(LayoutIds.levelup_fragment_select_payment_type, container, false);
        }

        @Override
        public void onViewCreated(final View view, final Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // The listener is attached here because the inflated view exists by now, and it is
            // given this fragment rather than the activity.
            view.findViewById(R.id.levelup_select_payment_type_card_button).setOnClickListener(
                    new SelectPaymentTypeClickListener(this));
        }
    }
}
