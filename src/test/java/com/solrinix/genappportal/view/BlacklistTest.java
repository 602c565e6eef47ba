package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.MainActivity;
import com.solrinix.genappportal.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Jobs 46-51: the blacklists (BlacklistActivity) and unstable database connections (UnstableDBActivity). */
public class BlacklistTest extends CloudTestBase {
    private static AtomicInteger busy;

    @Test
    public void browseDeviceIpAndDatabaseEntries() {
        Activity a = fromMain(R.id.btnBlacklist, BlacklistActivity.class);
        RecyclerView list = a.findViewById(R.id.lstEvents);
        waitFor(() -> row(list, "dev-stolen-01") != null);
        ((Spinner) a.findViewById(R.id.spType)).setSelection(1);
        waitFor(() -> row(list, "203.0.113.7") != null);
        ((Spinner) a.findViewById(R.id.spType)).setSelection(2);
        waitFor(() -> row(list, "OLD_SHOP") != null);
        String db = texts(row(list, "OLD_SHOP"));
        assertTrue(db, db.contains("Host: 10.9.9.9,1433") && db.contains("User: sa") && db.contains("Password: old-pass"));
    }

    @Test
    public void addAnIp() {
        Activity a = fromMain(R.id.btnBlacklist, BlacklistActivity.class);
        ((Spinner) a.findViewById(R.id.spType)).setSelection(1);
        waitFor(() -> row(a.findViewById(R.id.lstEvents), "203.0.113.7") != null);
        click(a.findViewById(R.id.btnDone));
        assertTrue(dialogText().contains("New Blacklist"));
        ((Spinner) dialogView(R.id.spType)).setSelection(1);
        ((EditText) dialogView(R.id.edtTarget)).setText("192.0.2.50");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("IP 192.0.2.50 blacklisted");
        waitFor(() -> row(a.findViewById(R.id.lstEvents), "192.0.2.50") != null);
    }

    @Test
    public void removeADeviceAfterConfirming() {
        Activity a = fromMain(R.id.btnBlacklist, BlacklistActivity.class);
        RecyclerView list = a.findViewById(R.id.lstEvents);
        waitFor(() -> row(list, "dev-test-99") != null);
        click(row(list, "dev-test-99").findViewById(R.id.btn1));
        assertTrue(dialogText().contains("Are you sure you want to delete dev-test-99 from blacklist?"));
        click(dialogView(R.id.btnYes));
        waitFor(() -> row(list, "dev-stolen-01") != null && row(list, "dev-test-99") == null);
    }

    @Test
    public void browseTodayThenAllUnstableConnections() {
        Activity a = fromMain(R.id.btnUnstableDB, UnstableDBActivity.class);
        RecyclerView list = a.findViewById(R.id.lstEvents);
        assertEquals("Unstable DB Connections", ((TextView) a.findViewById(R.id.txtHeader)).getText().toString());
        waitFor(() -> count(list) == 1);
        assertTrue(texts(row(list, "ACME_LIVE")).contains("Host: 10.0.0.5,1433"));
        ((Spinner) a.findViewById(R.id.spType)).setSelection(1);
        waitFor(() -> count(list) == 2 && row(list, "BLUEBIRD") != null);
    }

    @Test
    public void blockAnUnstableDatabase() {
        Activity a = fromMain(R.id.btnUnstableDB, UnstableDBActivity.class);
        tap(a.findViewById(R.id.lstEvents), "ACME_LIVE");
        assertTrue(dialogText().contains("Database ACME_LIVE"));
        click(dialogView(R.id.btn1));
        settle();
        Activity b = fromMain(R.id.btnBlacklist, BlacklistActivity.class);
        ((Spinner) b.findViewById(R.id.spType)).setSelection(2);
        waitFor(() -> row(b.findViewById(R.id.lstEvents), "ACME_LIVE") != null);
    }

    @Test
    public void resetAnErrorCount() {
        Activity a = fromMain(R.id.btnUnstableDB, UnstableDBActivity.class);
        RecyclerView list = a.findViewById(R.id.lstEvents);
        ((Spinner) a.findViewById(R.id.spType)).setSelection(1);
        settle();
        tap(list, "BLUEBIRD");
        click(dialogView(R.id.btn2));
        waitFor(() -> row(list, "BLUEBIRD") != null && texts(row(list, "BLUEBIRD")).contains("Error Count(s): 0"));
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
}
