package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.MainActivity;
import com.solrinix.genappportal.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 52-56: services from the main menu, their commands through the stand-in, their logs. */
public class ServicesTest extends CloudTestBase {
    private static ServiceMasterActivity openServices() {
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.btnServices));
        return open(ServiceMasterActivity.class, nextStarted(main));
    }

    /** The row of list whose text starts with start, scrolled into view; waits for it to show. */
    static View row(RecyclerView list, String start) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                idle();
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                if (h != null && texts(h.itemView).startsWith(start)) found[0] = h.itemView;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View row(ServiceMasterActivity s, String name) {
        return row((RecyclerView) s.findViewById(R.id.lstEvents), name + "\n");
    }

    private static String command(View row, int button, String expect) {
        ShadowDialog.reset();
        click(row.findViewById(button));
        return waitForDialog(expect);
    }

    private static ServiceLogsActivity openLogs(String name) {
        ServiceMasterActivity s = openServices();
        assertTrue("a consumed long press fires no tap", row(s, name).performLongClick());
        Intent started = nextStarted(s);
        assertEquals(name, started.getStringExtra("SERVICE_NAME"));
        return open(ServiceLogsActivity.class, started);
    }

    @Test
    public void browsesAndSearchesServices() {
        ServiceMasterActivity s = openServices();
        String orders = texts(row(s, "orders-consumer"));
        assertTrue(orders, orders.contains("Last Error: Channel closed by broker") && orders.contains("[Restart]\n[Stop]\n[Start]\n[Status]"));
        EditText words = s.findViewById(R.id.edtWords);
        words.setText("payments");
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView list = s.findViewById(R.id.lstEvents);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list).get(0).startsWith("payments-consumer\n"));
    }

    @Test
    public void addsAndEditsAService() {
        ServiceMasterActivity s = openServices();
        row(s, "orders-consumer");
        click(s.findViewById(com.solrinix.genesis_core.R.id.btnAdd));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("New Service", ((TextView) d.findViewById(R.id.title)).getText().toString());
        ((EditText) d.findViewById(R.id.edtName)).setText("mail-consumer");
        click(d.findViewById(R.id.btnSubmit));
        assertTrue(waitForDialog("saved").contains("Service mail-consumer saved"));
        assertFalse(d.isShowing());
        click(row(s, "mail-consumer"));
        Dialog e = ShadowDialog.getLatestDialog();
        assertEquals("Edit: mail-consumer", ((TextView) e.findViewById(R.id.title)).getText().toString());
        assertEquals("mail-consumer", ((EditText) e.findViewById(R.id.edtName)).getText().toString());
    }

    @Test
    public void commandsGoToTheServiceAndShowItsOutput() {
        ServiceMasterActivity s = openServices();
        View row = row(s, "orders-consumer");
        assertTrue(command(row, R.id.btn4, "orders").contains("orders-consumer: stopped since 2025-01-12 14:20:00"));
        assertTrue(command(row, R.id.btn3, "orders").contains("orders-consumer: running since"));
        assertTrue(command(row, R.id.btn4, "orders").contains("orders-consumer: running since"));
        assertTrue(command(row, R.id.btn2, "orders").contains("orders-consumer: stopped since"));
        assertTrue(command(row, R.id.btn1, "orders").contains("orders-consumer: running since"));
    }

    @Test
    public void refusedSaveKeepsTheDialogOpen() {
        ServiceMasterActivity s = openServices();
        click(row(s, "payments-consumer"));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edtName)).setText("");
        click(d.findViewById(R.id.btnSubmit));
        assertTrue(waitForDialog("Missing").contains("Missing required value: name"));
        assertTrue(d.isShowing());
    }

    @Test
    public void longPressOpensTheServicesLogs() {
        ServiceLogsActivity logs = openLogs("payments-consumer");
        assertEquals("payments-consumer Logs", ((TextView) logs.findViewById(R.id.txtHeader)).getText().toString());
        List<String> rows = rows(logs.findViewById(R.id.lstEvents));
        assertTrue(rows.toString(), rows.stream().allMatch(r -> r.contains("payments-consumer")));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith("SERVICE_STOP 0")));
    }

    @Test
    public void tappingALogShowsItsPayload() {
        ServiceLogsActivity logs = openLogs("orders-consumer");
        click(row((RecyclerView) logs.findViewById(R.id.lstEvents), "ERROR E-MQ"));
        assertTrue(waitForDialog("Payload").contains("Channel closed by broker"));
    }
}
