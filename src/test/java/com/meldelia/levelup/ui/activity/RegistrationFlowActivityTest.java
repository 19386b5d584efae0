/*
 * Drives RegistrationFlowActivity under Robolectric against the server held by the TestScreens
 * rule. Fragments are found by class-name tags, and the server's per-path request counts show what
 * the screen sent. One test empties the seeded campaigns so the assimilation request is refused,
 * then presses the error dialog's retry and cancel buttons in turn. The other test waits for the
 * payment type screen and clicks its card button to bring in the user info form. Each step that
 * posts work is followed by idle or waitFor, because results arrive asynchronously and an earlier
 * assertion would still see the old fragment state.
 */
package com.meldelia.levelup.ui.activity;

import static com.meldelia.levelup.ui.TestScreens.idle;
import static com.meldelia.levelup.ui.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.TestScreens;
import com.meldelia.levelup.ui.fragment.AbstractUserInfoFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The registration flow: the assimilation dialog's retry and cancel, and the payment type button.
 */
@RunWith(RobolectricTestRunner.class)
public final class RegistrationFlowActivityTest {

    /**
     * The dialog is looked up by the nested fragment's class name, so the test only finds it while
     * the activity adds it under exactly that tag.
     */
    private static final String DIALOG_TAG =
            RegistrationFlowActivity.RegisterFlowAssimilationBasicDialogFragment.class.getName();

    @Rule
    public final TestScreens screens = new TestScreens();

    @Test
    public void failedAssimilation_retryRepeatsTheRequest_andCancelFinishes() throws Exception {
        // The server knows no campaign, so it refuses the assimilation's.
        TestScreens.signIn();
        // The seed is changed before the activity is built, so the very first assimilation request
        // already meets a server without the campaign.
        screens.server.getSeed().getAsJsonArray("campaigns").remove(0);
        final RegistrationFlowActivity activity =
                Robolectric.buildActivity(RegistrationFlowActivity.class).setup().get();
        final FragmentManager fm = activity.getSupportFragmentManager();

        // The count of one is checked only once the dialog exists, so the refused request has
        // surely been answered.
        waitFor(() -> null != fm.findFragmentByTag(DIALOG_TAG));
        final Fragment first = fm.findFragmentByTag(DIALOG_TAG);
        assertEquals(1, screens.server.getRequestCount("/v15/assimilations"));

        // Positive is the retry button.
        click(first, DialogInterface.BUTTON_POSITIVE);
        // The condition demands a dialog instance other than first, so it fails while the old
        // dialog is still showing; checking only the tag would pass on the stale one.
        waitFor(() -> 2 == screens.server.getRequestCount("/v15/assimilations")
                && null != fm.findFragmentByTag(DIALOG_TAG)
                && first != fm.findFragmentByTag(DIALOG_TAG));
        assertFalse(activity.isFinishing());

        // Negative is cancel: it finishes the activity and sends no third request, so the count
        // stays at two.
        click(fm.findFragmentByTag(DIALOG_TAG), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals(2, screens.server.getRequestCount("/v15/assimilations"));
    }

    @Test
    public void paymentTypeButton_opensTheUserInfoForm() throws Exception {
        TestScreens.signIn();
        final RegistrationFlowActivity activity =
                Robolectric.buildActivity(RegistrationFlowActivity.class).setup().get();
        final FragmentManager fm = activity.getSupportFragmentManager();

        waitFor(() -> null != fm.findFragmentByTag(
                RegistrationFlowActivity.SelectPaymentTypeFragmentImpl.class.getName()));
        assertNull(fm.findFragmentByTag(DIALOG_TAG));

        // The click replaces the payment type fragment, and idle lets that transaction run before
        // the tags are checked.
        activity.findViewById(R.id.levelup_select_payment_type_card_button).performClick();
        idle();

        final Fragment form = fm.findFragmentByTag(AbstractUserInfoFragment.class.getName());
        assertTrue(form.isVisible());
        assertNull(fm.findFragmentByTag(
                RegistrationFlowActivity.SelectPaymentTypeFragmentImpl.class.getName()));
    }

    /**
     * The casts assume the fragment is a support DialogFragment whose dialog is a platform
     * AlertDialog. Idle runs whatever the click posted before the caller asserts.
     */
    private static void click(final Fragment dialogFragment, final int button) {
        ((AlertDialog) ((DialogFragment) dialogFragment).getDialog()).getButton(button)
                .performClick();
        idle();
    }
}
