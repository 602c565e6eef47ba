/*
 * Shared harness for Robolectric tests: one CloudServer per test class, a fresh sign-in before
 * each test, and helpers that drive activities, dialogs and lists by id and by visible text. Every
 * helper that acts ends by running the main looper (idle). The waitFor helpers poll in real time,
 * because server calls finish on other threads. Before each test, an RxJava schedule hook counts
 * the tasks still in flight, which settle waits to drain, and the hook is removed after each test.
 * Dialog and list helpers read text by walking view trees with texts, so assertions match the
 * words a user would see.
 */
package com.solrinix.genappportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genesis_core.AuthActivity;
import com.solrinix.genesis_core.SetupActivity;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;

import org.junit.After;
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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import cloudstub.CloudServer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Base of the app's tests: a cloud stand-in of its own for each test class, the server address
 * stored as the set-up screen stores it, and a user signed in through AuthActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CloudTestBase {
    /** @Config qualifiers of a screen tall enough that every row of a list is laid out. */
    public static final String TALL_SCREEN = "h3000dp";
    /**
     * Shared by every test of the class. freshCloud replaces it, and signIn points the app at its
     * port.
     */
    protected static CloudServer cloud;
    private static AtomicInteger rxTasks;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start(0);
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** Signs in (signInDefault), then counts the RxJava tasks begun from then on (see settle). */
    @Before
    public void signInAndCountRxTasks() {
        signInDefault();
        // The handler captures mine rather than the field, so a task always decrements the counter
        // that counted it, even after a later test has replaced rxTasks. The hook is installed
        // after signInDefault, so the sign-in's own tasks are never counted.
        AtomicInteger mine = rxTasks = new AtomicInteger();
        // A task is counted when RxJava schedules it and uncounted when its run ends, even by an
        // exception, so a count of 0 means nothing hooked is queued or running.
        RxJavaPlugins.setScheduleHandler(r -> {
            mine.incrementAndGet();
            return () -> { try { r.run(); } finally { mine.decrementAndGet(); } };
        });
    }

    /** Takes the RxJava task counter off again. */
    @After
    public void stopCountingRxTasks() {
        // With the handler cleared, RxJava schedules tasks unwrapped again, so no counting leaks
        // into the next test class.
        RxJavaPlugins.setScheduleHandler(null);
    }

    /** Signs in as USER1; a class that starts otherwise overrides this. */
    public void signInDefault() {
        signIn("USER1", "user123");
    }

    /** Stores the server address and the app id as set-up and the splash do, then signs in. */
    protected void signIn(String user, String password) {
        // A bare activity serves only as the Context that GLOBAL_SESSION writes to.
        Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();
        GLOBAL_SESSION.SetAuth("genAppPortal", "SYS", "", "", "", "");
        GLOBAL_SESSION.SaveServer(ctx, "http://", "127.0.0.1:" + cloud.port());
        GLOBAL_SESSION.ini(ctx, "genAppPortal");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, new Intent().putExtra("BY_PASS_LIC", "Y")).setup().get();
        type(auth, com.solrinix.genesis_core.R.id.edtUser, user);
        type(auth, com.solrinix.genesis_core.R.id.edtPassword, password);
        auth.findViewById(com.solrinix.genesis_core.R.id.btnSignIn).performClick();
        // A refused sign-in leaves AuthActivity open, so this wait then fails the test after 15 s.
        waitFor(auth::isFinishing);
    }

    /** A new stand-in with the seed data, so that no test sees another's saves. */
    protected static void freshCloud() {
        cloud.stop();
        try {
            cloud = CloudServer.start(0);
        } catch (Exception e) {
            // Wrapped unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Goes from SplashActivity through set-up and sign-in as a new user would, handing each screen
     * to onScreen. Returns MainActivity, or the screen where the way stopped.
     */
    public static Activity startAsNewUser(String host, String user, String password, Consumer<Activity> onScreen) {
        Activity splash = open(SplashActivity.class, new Intent());
        onScreen.accept(splash);
        // The splash requests permissions at start. They are granted in the shadow application and
        // answered with all-zero results (PERMISSION_GRANTED is 0), so the splash goes on as it
        // would after a user's yes.
        String[] perms = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        splash.onRequestPermissionsResult(1, perms, new int[perms.length]);
        // With nothing stored, the splash starts set-up next.
        Intent setupIntent = nextStarted(splash);
        Activity setup = open(SetupActivity.class, setupIntent);
        onScreen.accept(setup);
        type(setup, com.solrinix.genesis_core.R.id.edtHost, host);
        click(setup.findViewById(com.solrinix.genesis_core.R.id.rbHttp));
        click(setup.findViewById(com.solrinix.genesis_core.R.id.btnSave));
        // A refused address, such as an empty one, keeps set-up open, and the caller gets that
        // screen so it can check the message.
        if (!setup.isFinishing()) return setup;
        // The splash waits for set-up's result before it starts sign-in, so the result must be
        // handed back first.
        deliverResult(splash, setupIntent, setup);
        Intent authIntent = nextStarted(splash);
        Activity auth = open(AuthActivity.class, authIntent);
        onScreen.accept(auth);
        type(auth, com.solrinix.genesis_core.R.id.edtUser, user);
        type(auth, com.solrinix.genesis_core.R.id.edtPassword, password);
        click(auth.findViewById(com.solrinix.genesis_core.R.id.btnSignIn));
        // Stops on success, or once the dialog shows anything besides the "Signing in..." progress
        // text. For example, a dialog with only "Signing in..." leaves "" and the wait goes on,
        // while "Invalid user code or password!" is non-empty and ends it.
        waitFor(() -> auth.isFinishing() || !dialogText().replace("Signing in...", "").trim().isEmpty());
        if (!auth.isFinishing()) return auth;
        deliverResult(splash, authIntent, auth);
        Activity main = open(MainActivity.class, nextStarted(splash));
        onScreen.accept(main);
        return main;
    }

    /** Opens activity cls with intent and lets the main looper run. */
    protected static <A extends Activity> A open(Class<A> cls, Intent intent) {
        // setup() runs the activity through create, start, resume and visible, so the screen is
        // laid out before idle lets posted work run.
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /** Opens the screen that from started, checking that it is cls. */
    protected static <A extends Activity> A openStarted(Activity from, Class<A> cls) {
        Intent started = nextStarted(from);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return open(cls, started);
    }

    /** Opens MainActivity, taps its card and opens the screen that the card started, checking that it is cls. */
    protected static <A extends Activity> A fromMain(int card, Class<A> cls) {
        Activity main = open(MainActivity.class, new Intent());
        click(main.findViewById(card));
        return openStarted(main, cls);
    }

    /** As fromMain, then waits until every load that the screen began has landed. */
    protected static <A extends Activity> A fromMainSettled(int card, Class<A> cls) {
        A a = fromMain(card, cls);
        settle();
        return a;
    }

    /** The intent of the next activity started, once the main looper has run. */
    protected static Intent nextStarted(Activity a) {
        // idle runs first so a start posted to the looper has happened. getNextStartedActivity
        // also removes the intent it returns, so each call sees the next one, or null when none is
        // left.
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Hands the result that child finished with back to parent, as the system would. */
    protected static void deliverResult(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Runs the main looper for 100 ms. */
    public static void idle() {
        // idleFor also moves the looper clock forward by 100 ms, so delayed posts that fall due
        // within that time run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until cond holds, for at most 15 seconds. */
    protected static void waitFor(BooleanSupplier cond) {
        // Real time is used rather than the looper clock, because server and RxJava work runs on
        // real threads. The condition is checked before the clock, so one that already holds
        // returns after a single idle.
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
            idle();
        }
        // A final idle lets work posted just after the condition turned true run too.
        idle();
    }

    /** Waits until no RxJava task (background call or its hand-back to the UI) is left. */
    protected static void settle() {
        // The idle comes first so that work posted by the last action gets scheduled, and counted,
        // before the count is read.
        idle();
        waitFor(() -> rxTasks.get() == 0);
    }

    /** Sets the text of EditText id of a. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of TextView id of a. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types words into the screen's search box and presses Enter. */
    protected static void search(Activity a, String words) {
        type(a, R.id.edtWords, words);
        a.findViewById(R.id.edtWords).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Selects the spinner entry equal to item. */
    protected static void select(Spinner sp, Object item) {
        // The loop goes on after a match, so when entries repeat, the last equal one ends up
        // selected. When nothing matches, the selection stays as it was.
        for (int i = 0; i < sp.getCount(); i++) if (item.equals(sp.getItemAtPosition(i))) sp.setSelection(i);
        idle();
    }

    /** Clicks v, which must be there, and lets the main looper run. */
    protected static void click(View v) {
        assertNotNull(v);
        v.performClick();
        idle();
    }

    /** All the text of v and the views in it, a line for each TextView. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Depth-first, with each TextView before its children. Buttons and EditTexts are
        // TextViews, so their text counts too. For example, a layout with the title "A" and the
        // button "OK" gives "A\nOK\n".
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(texts(g.getChildAt(i)));
        }
        return sb.toString();
    }

    /** All the text of the dialog shown last, or "" when none is showing. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Robolectric keeps the latest dialog even after it is dismissed, hence the isShowing
        // check.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Waits until a dialog shows text containing part, and returns that text. */
    protected static String waitForDialog(String part) {
        waitFor(() -> dialogText().contains(part));
        return dialogText();
    }

    /** The text of every dialog showing (a loading overlay may be shown over a message). */
    protected static String shownDialogsText() {
        StringBuilder sb = new StringBuilder();
        // getShownDialogs lists every dialog shown so far in the test, in the order shown, so
        // dismissed ones are skipped here.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) sb.append(texts(d.getWindow().getDecorView()));
        return sb.toString();
    }

    /** Waits until the dialogs showing have text containing part, and returns all their text. */
    protected static String waitForShownDialogs(String part) {
        waitFor(() -> shownDialogsText().contains(part));
        return shownDialogsText();
    }

    /** What find gives for the latest showing dialog for which it gives a view (a loading overlay may be over it). */
    @SuppressWarnings("unchecked")
    private static <V extends View> V inShownDialogs(Function<View, View> find) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first, so a dialog shown later wins when it also holds a match. Older
        // dialogs are searched only when the newer ones have none.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? find.apply(shown.get(i).getWindow().getDecorView()) : null;
            if (v != null) return (V) v;
        }
        return null;
    }

    /** View id of the latest showing dialog that has one. */
    protected static <V extends View> V dialogView(int id) {
        return inShownDialogs(v -> v.findViewById(id));
    }

    /** Sets the text of EditText id of the latest showing dialog that has one. */
    protected static void typeInDialog(int id, String text) {
        ((EditText) dialogView(id)).setText(text);
    }

    /** Clicks the visible button labelled label in the latest showing dialog that has one. */
    protected static void clickDialogButton(String label) {
        View b = inShownDialogs(v -> button(v, label));
        // label is the assertion message, so a failure names the missing button.
        assertNotNull(label, b);
        click(b);
    }

    /** The visible button labelled label in v, or null. */
    private static View button(View v, String label) {
        // The text must be exactly equal, case included, and a hidden or gone button never
        // matches.
        if (v instanceof Button && ((Button) v).getText().toString().equals(label) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = button(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    /** The screen's list (R.id.lstEvents). */
    protected static RecyclerView list(Activity a) {
        return a.findViewById(R.id.lstEvents);
    }

    /** All the text of the screen's list, or "" while the list is hidden. */
    protected static String listText(Activity a) {
        RecyclerView list = list(a);
        return list.getVisibility() == View.VISIBLE ? texts(list) : "";
    }

    /** Waits until the screen's list shows text containing part, and returns all its text. */
    protected static String waitForListText(Activity a, String part) {
        waitFor(() -> listText(a).contains(part));
        return listText(a);
    }

    /** The text of each row that the list shows, after waiting for rows to appear. */
    protected static List<String> rows(RecyclerView list) {
        // Only rows laid out as child views are read. Rows below the screen are left out unless
        // the test uses TALL_SCREEN.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    /** The number of items of the list's adapter, or -1 while it has none. */
    protected static int itemCount(RecyclerView list) {
        // -1 tells "no adapter yet" apart from an empty adapter.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at adapter position pos, scrolled into view; null when it is not laid out. */
    protected static View rowAt(RecyclerView list, int pos) {
        // scrollToPosition only requests the scroll, and the layout happens when the looper runs,
        // so idle is needed before the holder can be found.
        list.scrollToPosition(pos);
        idle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    /** The first row whose text matches, scrolled into view; null when none does (no waiting). */
    private static View findRow(RecyclerView list, Predicate<String> match) {
        // itemCount is read again each round. A value of -1 or 0 skips the loop and gives null.
        for (int i = 0; i < itemCount(list); i++) {
            View row = rowAt(list, i);
            if (row != null && match.test(texts(row))) return row;
        }
        return null;
    }

    /** The first row whose text contains part, scrolled into view; null when none does (no waiting). */
    protected static View findRow(RecyclerView list, String part) {
        return findRow(list, text -> text.contains(part));
    }

    /** The first row whose text matches, scrolled into view, after waiting for one to show. */
    private static View waitForRow(RecyclerView list, Predicate<String> match) {
        // The wait only checks, so findRow runs once more to return the row. Each search scrolls
        // rows into view as it goes.
        waitFor(() -> findRow(list, match) != null);
        return findRow(list, match);
    }

    /** The first row whose text contains part, scrolled into view, after waiting for one to show. */
    protected static View waitForRow(RecyclerView list, String part) {
        return waitForRow(list, text -> text.contains(part));
    }

    /** The first row whose text starts with start, scrolled into view, after waiting for one to show. */
    protected static View waitForRowStartingWith(RecyclerView list, String start) {
        return waitForRow(list, text -> text.startsWith(start));
    }

    /** Taps view id of the first row whose text contains part, after waiting for it. */
    protected static void tapRow(RecyclerView list, String part, int id) {
        click(waitForRow(list, part).findViewById(id));
    }
}
