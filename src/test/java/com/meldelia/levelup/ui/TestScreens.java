/*
 * A JUnit rule that starts a StandInServer before each test and stops it afterwards, plus static
 * helpers that sign in, advance the main looper, poll for a condition, click views and search the
 * view tree for shown text. The helpers are static and use the Robolectric application, so shared
 * setup code can call them without a rule instance.
 */
package com.meldelia.levelup.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.stubs.StandInServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the stand-in server around each test, and drives screens under Robolectric.
 */
public final class TestScreens extends ExternalResource {

    /** The stand-in server, running during each test. */
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        // A new server is started for every test; the field is public so tests can ask it for
        // request counts.
        server = StandInServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Store an access token as sign-in would. */
    public static void signIn() {
        // commit writes synchronously, unlike apply, so the token is stored before the activity
        // under test starts reading preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences(
                AccessTokenCacheRetriever.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(AccessTokenCacheRetriever.KEY_ACCESS_TOKEN, "levelup-test-token")
                .commit();
    }

    /** Run the main looper, and its clock, a little. */
    public static void idle() {
        // idleFor advances the paused main looper's clock by 20 ms and runs the tasks due by then,
        // so callbacks posted with delays up to that long fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20L));
    }

    /** Let background work and the main looper run until the condition holds (at most 20 s). */
    public static void waitFor(final BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 rounds, each with 20 ms of looper time and a 20 ms real sleep, about
        // 20 s in all. The sleep lets real background threads, such as network replies, make
        // progress. The final idle and check also run after a timeout, which is what turns it into
        // a "timed out" failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20L);
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Click a view, or the list row holding it, and let the main looper run. */
    public static void click(final View view) {
        View target = view;
        // Climbs to the nearest clickable ancestor, so passing a TextView inside a list row clicks
        // the row. If no ancestor is clickable, the climb stops at the root and that root is
        // clicked.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    /** @return the first shown text view under {@code root} with that text, or null. */
    public static TextView findText(final View root, final String text) {
        // Pre-order, depth-first: a view is checked before its children and the first match wins.
        // isShown excludes views that are hidden themselves or sit under a hidden ancestor.
        if (root instanceof TextView && root.isShown()
                && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            final TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (null != found) {
                return found;
            }
        }
        return null;
    }

    /** @return the texts of the shown text views under {@code root}, in order. */
    public static List<String> texts(final View root) {
        final List<String> texts = new ArrayList<>();
        // Uses the same pre-order walk as findText, so the list follows the order of the view
        // tree, and text views that are not shown are left out.
        if (root instanceof TextView && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }
}
