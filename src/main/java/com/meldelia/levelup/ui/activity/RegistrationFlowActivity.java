package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.JsonElementRequestBody;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.ui.IntegerIds;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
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

        if (null == savedInstanceState) {
            retryAssimilation(this);
        }
    }

    /**
     * @return the ID of the view that holds the forms of the flow.
     */
    /* package */int h() {
        return R.id.levelup_registration_flow_container;
    }

    /**
     * Run the assimilation request; success shows the payment type form.
     *
     * @param activity the registration flow.
     */
    /* package */static void retryAssimilation(final RegistrationFlowActivity activity) {
        final JsonObject assimilation = new JsonObject();
        assimilation.addProperty("campaign_id",
                activity.getResources().getInteger(IntegerIds.levelup_assimilation_campaign_id));
        final JsonObject body = new JsonObject();
        body.add("assimilation", assimilation);

        final AbstractRequest request = new LevelUpRequest(activity, HttpMethod.POST, "v15",
                "assimilations", null, new JsonElementRequestBody(body),
                new AccessTokenCacheRetriever());

        LevelUpWorkerFragment.restartRequest(activity.getSupportFragmentManager(), request,
                new RegistrationFlowActivity$AssimilationCallback(request));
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
        final FragmentTransaction transaction =
                activity.getSupportFragmentManager().beginTransaction().replace(containerId,
                        Fragment.instantiate(activity, fragmentClassName), fragmentClassName);

        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        transaction.commit();
    }
}
