package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.MainActivity;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.vcAppMaster;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Jobs 34-40: the error log (ErrorsActivity) and the error codes (FAQActivity). */
public class ErrorLogTest extends CloudTestBase {
    private static AtomicInteger busy;

    @Test
    public void groupAndAppFiltersThenAllAppsAgain() {
        Activity a = openErrors();
        RecyclerView list = a.findViewById(R.id.lstEvents);
        Spinner spApp = a.findViewById(R.id.spApp);
        ((Spinner) a.findViewById(R.id.spGroup)).setSelection(2);
        waitFor(() -> count(list) == 1);
        assertTrue(rows(list).get(0).contains("E-1001 - Database offline"));
        for (int i = 0; i < spApp.getCount(); i++)
            if (((vcAppMaster) spApp.getItemAtPosition(i)).AppID.equals("bluebirdShop")) spApp.setSelection(i);
        waitFor(() -> count(list) == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.EmptyForm).getVisibility());
        spApp.setSelection(0);
        waitFor(() -> count(list) == 1);
        assertTrue(rows(list).get(0).contains("App: genPOS [Genesis POS]"));
    }

    @Test
    public void errorDetailIsCopiedOnLongPress() {
        Activity a = openErrors();
        tap(a.findViewById(R.id.lstEvents), "E-1001");
        String shown = waitForDialog("Login failed");
        assertTrue(shown.contains("Device ID : dev-a1") && shown.contains("App Version : 3.2.1"));
        assertEquals(View.GONE, dialogView(R.id.btn2).getVisibility());
        dialogView(R.id.message).performLongClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().startsWith("Login failed for user sa\n\nURL"));
    }

    @Test
    public void solutionOfTheError() {
        Activity a = openErrors();
        tap(a.findViewById(R.id.lstEvents), "E-1001");
        waitForDialog("Login failed");
        click(dialogView(R.id.btn1));
        assertTrue(waitForDialog("Solution: Database offline").contains("Check that the SQL service is running"));
    }

    @Test
    public void janeEditsTheSolutionFromTheLog() {
        signIn("JANEDOE", "jane123");
        Activity a = openErrors();
        RecyclerView list = a.findViewById(R.id.lstEvents);
        tap(list, "E-2002");
        waitForDialog("Timeout while sending");
        click(dialogView(R.id.btn2));
        assertFalse(dialogView(R.id.edtCode).isEnabled());
        put(R.id.edtBody, "Restart the router.");
        RecyclerView.Adapter<?> before = list.getAdapter();
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Error code E-2002 saved");
        waitFor(() -> list.getAdapter() != before && count(list) == 3);
        tap(list, "E-2002");
        click(dialogView(R.id.btn1));
        assertTrue(waitForDialog("Solution: Sync failed").contains("Restart the router."));
    }

    @Test
    public void blacklistTheErrorsDevice() {
        Activity a = openErrors();
        tap(a.findViewById(R.id.lstEvents), "E-9999");
        waitForDialog("NullPointerException");
        click(dialogView(R.id.btnBlacklist));
        waitForDialog("Device dev-b1 blacklisted");
    }

    @Test
    public void browseErrorCodes() {
        Activity a = fromMain(R.id.btnFAQ, FAQActivity.class);
        assertEquals("Errors", ((TextView) a.findViewById(R.id.txtHeader)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.btnDone).getVisibility());
        String first = rows(a.findViewById(R.id.lstEvents)).get(0);
        assertTrue(first, first.contains("E-1001 - Database offline") && first.contains("Check that the SQL service is running"));
    }

    @Test
    public void morganAddsAnErrorCode() {
        signIn("MORGAN", "morgan123");
        Activity a = fromMain(R.id.btnFAQ, FAQActivity.class);
        click(a.findViewById(R.id.btnDone));
        assertTrue(dialogText().contains("New Code"));
        put(R.id.edtCode, "E-3003");
        put(R.id.edtTitle, "Printer offline");
        put(R.id.edtBody, "Switch the printer on.");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Error code E-3003 saved");
        waitFor(() -> row(a.findViewById(R.id.lstEvents), "E-3003 - Printer offline") != null);
    }

    @Test
    public void editAnErrorCode() {
        Activity a = fromMain(R.id.btnFAQ, FAQActivity.class);
        RecyclerView list = a.findViewById(R.id.lstEvents);
        tap(list, "X-0013");
        assertTrue(dialogText().contains("Edit: Invalid server reply"));
        assertFalse(dialogView(R.id.edtCode).isEnabled());
        put(R.id.edtBody, "Check the server address.");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Error code X-0013 saved");
        waitFor(() -> row(list, "Check the server address.") != null);
    }

    @Test
    public void refusedNewCodeReopensTheEditor() {
        signIn("MORGAN", "morgan123");
        Activity a = fromMain(R.id.btnFAQ, FAQActivity.class);
        click(a.findViewById(R.id.btnDone));
        put(R.id.edtCode, "E-4004");
        click(dialogView(R.id.btnSubmit));
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).contains("Missing required value: title")));
        assertEquals("E-4004", ((EditText) dialogView(R.id.edtCode)).getText().toString());
    }

    /** The error log once the app spinner is filled and the first page shows. */
    private static Activity openErrors() {
        Activity a = fromMain(R.id.btnErrors, ErrorsActivity.class);
        waitFor(() -> ((Spinner) a.findViewById(R.id.spApp)).getCount() == 4 && count(a.findViewById(R.id.lstEvents)) == 3);
        return a;
    }

    /** Main -> card -> the screen it starts, once every load it began has landed. */
    private static <A extends Activity> A fromMain(int card, Class<A> cls) {
        Activity main = open(MainActivity.class, new Intent());
        click(main.findViewById(card));
        A a = open(cls, nextStarted(main));
        settle();
        return a;
    }

    @Before
    public void countRxTasks() {
        AtomicInteger mine = busy = new AtomicInteger();
        RxJavaPlugins.setScheduleHandler(r -> {
            mine.incrementAndGet();
            return () -> { try { r.run(); } finally { mine.decrementAndGet(); } };
        });
    }

    @After
    public void stopCounting() {
        RxJavaPlugins.setScheduleHandler(null);
    }

    /** Waits until no RxJava task (background call or its hand-back to the UI) is left. */
    private static void settle() {
        idle();
        waitFor(() -> busy.get() == 0);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void tap(RecyclerView list, String text) {
        waitFor(() -> row(list, text) != null);
        click(row(list, text));
    }

    /** The row showing text, scrolled into view; null when none shows it. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < count(list); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(text)) return h.itemView;
        }
        return null;
    }

    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void put(int id, String text) {
        ((EditText) dialogView(id)).setText(text);
    }
}
