package com.solrinix.genappportal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genesis_core.AuthActivity;
import com.solrinix.genesis_core.SetupActivity;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import cloudstub.CloudServer;

/**
 * Base of the app's tests: a cloud stand-in of its own for each test class, the server address
 * stored as the set-up screen stores it, and a user signed in through AuthActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CloudTestBase {
    protected static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start(0);
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Before
    public void signInDefault() {
        signIn("USER1", "user123");
    }

    /** Stores the server address and the app id as set-up and the splash do, then signs in. */
    protected void signIn(String user, String password) {
        Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();
        GLOBAL_SESSION.SetAuth("genAppPortal", "SYS", "", "", "", "");
        GLOBAL_SESSION.SaveServer(ctx, "http://", "127.0.0.1:" + cloud.port());
        GLOBAL_SESSION.ini(ctx, "genAppPortal");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, new Intent().putExtra("BY_PASS_LIC", "Y")).setup().get();
        type(auth, com.solrinix.genesis_core.R.id.edtUser, user);
        type(auth, com.solrinix.genesis_core.R.id.edtPassword, password);
        auth.findViewById(com.solrinix.genesis_core.R.id.btnSignIn).performClick();
        waitFor(auth::isFinishing);
    }

    /**
     * Goes from SplashActivity through set-up and sign-in as a new user would, handing each screen
     * to onScreen. Returns MainActivity, or the screen where the way stopped.
     */
    public static Activity startAsNewUser(String host, String user, String password, Consumer<Activity> onScreen) {
        Activity splash = open(SplashActivity.class, new Intent());
        onScreen.accept(splash);
        String[] perms = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        splash.onRequestPermissionsResult(1, perms, new int[perms.length]);
        Intent setupIntent = nextStarted(splash);
        Activity setup = open(SetupActivity.class, setupIntent);
        onScreen.accept(setup);
        type(setup, com.solrinix.genesis_core.R.id.edtHost, host);
        click(setup.findViewById(com.solrinix.genesis_core.R.id.rbHttp));
        click(setup.findViewById(com.solrinix.genesis_core.R.id.btnSave));
        if (!setup.isFinishing()) return setup;
        deliverResult(splash, setupIntent, setup);
        Intent authIntent = nextStarted(splash);
        Activity auth = open(AuthActivity.class, authIntent);
        onScreen.accept(auth);
        type(auth, com.solrinix.genesis_core.R.id.edtUser, user);
        type(auth, com.solrinix.genesis_core.R.id.edtPassword, password);
        click(auth.findViewById(com.solrinix.genesis_core.R.id.btnSignIn));
        waitFor(() -> auth.isFinishing() || !dialogText().replace("Signing in...", "").trim().isEmpty());
        if (!auth.isFinishing()) return auth;
        deliverResult(splash, authIntent, auth);
        Activity main = open(MainActivity.class, nextStarted(splash));
        onScreen.accept(main);
        return main;
    }

    protected static <A extends Activity> A open(Class<A> cls, Intent intent) {
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until cond holds, for at most 15 seconds. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
            idle();
        }
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(View v) {
        assertNotNull(v);
        v.performClick();
        idle();
    }

    /** All the text of the dialog shown last, or "" when none is showing. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Waits until a dialog shows text containing part, and returns that text. */
    protected static String waitForDialog(String part) {
        waitFor(() -> dialogText().contains(part));
        return dialogText();
    }

    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(texts(g.getChildAt(i)));
        }
        return sb.toString();
    }

    /** The text of each row that the list shows, after waiting for rows to appear. */
    protected static List<String> rows(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    /** Hands the result that child finished with back to parent, as the system would. */
    protected static void deliverResult(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    protected static Intent nextStarted(Activity a) {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
