/*
 * Runs one of the app's activities under Robolectric from the command line and reports what it
 * shows. main passes the arguments to Host through a system property, and JUnitCore runs Host
 * inside the Robolectric sandbox, where start keeps StandInServer running around run. run turns
 * the arguments into a saved token, a GPS last known location and an Intent. It then builds the
 * activity and each same-app activity it starts, settling the main looper after each one. Last it
 * prints the visible texts and any result codes, and renders the screen into a 480 by 800 PNG.
 */
package com.meldelia.levelup.examples;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts one of the app's activities under Robolectric, its host here, with the stand-in web API of stubs/ running:
 * lets loaders and requests finish, prints the texts the screen shows and the activity's result, and writes a PNG of
 * the screen. Not a test: run it as the README says.
 * <p>
 * Arguments: the activity's simple name (package {@code com.meldelia.levelup.ui.activity}, or {@code exported.X}),
 * then any of {@code action=A data=URI extra.KEY=VALUE for-result=true lat=D lng=D token=T wait=SECONDS png=FILE}.
 */
public final class StartScreen {

    public static void main(final String[] args) {
        // Robolectric loads the host anew in its sandbox: the arguments reach it as a system property.
        System.setProperty("levelup.start", String.join("\n", args));
        // JUnitCore runs Host like a test class so that RobolectricTestRunner sets up the Android
        // environment; an exception thrown by run ends up as a failure in the Result rather than
        // escaping main.
        final Result result = new JUnitCore().run(Host.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit status is 0 only when the start test passed and 1 otherwise, so a script can
        // tell whether the screen could be hosted.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The host's part, run inside Robolectric's sandbox.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Host {

        @Test
        public void start() throws Exception {
            // The server starts before any activity so that requests made while the screen loads
            // can reach it; the finally stops it even when run throws, and the exception still
            // fails the test.
            final StandInServer server = StandInServer.start();
            try {
                run();
            } finally {
                server.stop();
            }
        }

        private static void run() throws Exception {
            // main joined the arguments with newlines, so splitting restores them with the
            // screen's name first.
            final String[] args = System.getProperty("levelup.start").split("\n");
            final Map<String, String> arguments = new HashMap<>();
            for (int i = 1; i < args.length; i++) {
                final int eq = args[i].indexOf('=');
                arguments.put(args[i].substring(0, eq), args[i].substring(eq + 1));
            }
            final String screen = args[0];
            final Application app = RuntimeEnvironment.getApplication();
            if (arguments.containsKey("token")) {
                // commit writes synchronously, so the token is stored before the activity is
                // created.
                app.getSharedPreferences("levelup_access_token", Context.MODE_PRIVATE).edit()
                        .putString("access_token", arguments.get("token")).commit();
            }
            // A lat argument needs lng as well, since Double.parseDouble(null) throws
            // NullPointerException; both location permissions are granted so the screen's
            // permission checks pass.
            if (arguments.containsKey("lat")) {
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
                final Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(arguments.get("lat")));
                location.setLongitude(Double.parseDouble(arguments.get("lng")));
                location.setTime(System.currentTimeMillis());
                final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                // With GPS enabled and this location set, getLastKnownLocation for GPS returns the
                // given coordinates.
                shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
            }

            // 'X' becomes com.meldelia.levelup.ui.activity.X and 'exported.X' becomes
            // com.meldelia.levelup.ui.activity.exported.X; any other dotted name is used as a full
            // class name.
            final String name = screen.contains(".") && !screen.startsWith("exported.") ? screen
                    : "com.meldelia.levelup.ui.activity." + screen;
            Intent intent = new Intent().setComponent(new ComponentName(app, name));
            if (arguments.containsKey("action")) {
                intent.setAction(arguments.get("action"));
            }
            if (arguments.containsKey("data")) {
                intent.setData(Uri.parse(arguments.get("data")));
            }
            // Every extra is a String: extra.id=5 puts the extra 'id' with the text '5', not a
            // number.
            for (final Map.Entry<String, String> arg : arguments.entrySet()) {
                if (arg.getKey().startsWith("extra.")) {
                    intent.putExtra(arg.getKey().substring("extra.".length()), arg.getValue());
                }
            }
            // parseBoolean is true only for 'true' in any letter case; a missing argument gives
            // null and so false.
            final boolean forResult = Boolean.parseBoolean(arguments.get("for-result"));
            if (forResult) {
                // The other app that starts the screen for a result is installed.
                final PackageInfo callerApp = new PackageInfo();
                callerApp.packageName = "com.example.caller";
                callerApp.applicationInfo = new ApplicationInfo();
                callerApp.applicationInfo.packageName = callerApp.packageName;
                callerApp.applicationInfo.nonLocalizedLabel = "Example Caller";
                // With the package installed, a label lookup such as AppLabels.getAppLabel on it
                // finds it instead of returning null.
                shadowOf(app.getPackageManager()).installPackage(callerApp);
            }
            // Seconds become milliseconds, truncated: wait=1.5 gives 1500, and the default of 3
            // gives 3000. The same wait follows every activity and the hand-back of a result.
            final long waitMillis = (long) (1000 * Double.parseDouble(arguments.getOrDefault("wait", "3")));

            // The host starts each activity that the one on screen starts, as Android would.
            Activity activity = null;
            // After the loop, activity is the last activity built and caller the one built just
            // before it, or null if only one was built.
            Activity caller = null;
            while (intent != null) {
                // Each round builds the class named by the intent's component, with that intent as
                // its getIntent(); Class.forName throws for a missing class and asSubclass throws
                // ClassCastException for a class that is not an Activity.
                final ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                // The first screen gets a calling activity only with for-result=true, and then it
                // is the component in the installed caller package, so getCallingActivity is not
                // null.
                if (forResult || caller != null) {
                    shadowOf(controller.get()).setCallingActivity(caller != null ? caller.getComponentName()
                            : new ComponentName("com.example.caller", "com.example.caller.CallerActivity"));
                }
                controller.setup().visible();
                caller = activity;
                activity = controller.get();
                // Waiting here lets loaders and server requests started by the new activity
                // finish, and their results reach the main thread, before the next started intent
                // is read.
                settle(waitMillis);
                // The next intent the activity started, taken from Robolectric's record, is
                // followed only when its component is set and lies in this app's package; an
                // implicit intent, one for another app or none at all ends the loop.
                final ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
                intent = next != null && next.intent.getComponent() != null
                        && next.intent.getComponent().getPackageName().equals(app.getPackageName()) ? next.intent : null;
            }
            // A result is handed back only when at least two activities were built and the last
            // one is finishing; that activity's own starting intent goes back as the request.
            if (caller != null && activity.isFinishing()) {
                // The host hands a finished activity's result back to the one that started it.
                shadowOf(caller).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                        shadowOf(activity).getResultIntent());
                // The extra wait lets the work that receiving the result triggers finish before
                // the output is read.
                settle(waitMillis);
            }

            System.out.println("Screen: " + activity.getClass().getName());
            System.out.println("Title: " + activity.getTitle());
            printTexts(activity.getWindow().getDecorView(), "  ");
            // Both activities are checked because either may be finishing, for example the caller
            // after it received the result.
            for (final Activity shown : new Activity[] { caller, activity }) {
                if (shown != null && shown.isFinishing()) {
                    System.out.println(shown.getClass().getSimpleName() + " finished with result "
                            + shadowOf(shown).getResultCode() + " (RESULT_OK is " + Activity.RESULT_OK
                            + ", RESULT_CANCELED " + Activity.RESULT_CANCELED + ")");
                }
            }
            // The PNG goes to png=FILE, by default target/screen.png, and its folder must exist
            // because FileOutputStream does not create one.
            writePng(activity.getWindow().getDecorView(), arguments.getOrDefault("png", "target/screen.png"));
        }

        /**
         * Runs the main looper while background loaders and requests finish.
         */
        private static void settle(final long millis) throws InterruptedException {
            // Each round advances the paused main looper's clock by 50 ms and runs whatever is
            // due, then sleeps 50 ms of real time so background threads and the server can
            // progress; 3000 ms makes about 60 rounds.
            final long end = System.currentTimeMillis() + millis;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
        }

        /**
         * A depth-first walk prints each non-empty text in view order; the indent never grows, so
         * the output is a flat list.
         */
        private static void printTexts(final View view, final String indent) {
            // A view that is INVISIBLE or GONE is skipped together with all its children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Subclasses of TextView such as Button and EditText count too; empty texts are left
            // out.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(indent + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                final ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i), indent);
                }
            }
        }

        private static void writePng(final View root, final String file) throws Exception {
            // The view tree is measured and laid out at exactly 480 by 800 pixels, whatever size
            // the window had, so the tree and the bitmap share one size.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            // The NATIVE graphics mode set on Host lets draw put real pixels into this ARGB_8888
            // bitmap.
            final Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG: " + file);
        }
    }
}
