/*
 * Covers the services screen from the main menu: listing and search, the add and edit dialog, the
 * command buttons whose output appears in a dialog, a refused save, and the logs opened by a long
 * press. command resets dialog tracking before each click, so every wait reads the output of that
 * command. openLogs follows the intent the long press starts, which carries the service name as
 * the SERVICE_NAME extra.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Services from the main menu, their commands through the stand-in, their logs. */
public class ServicesTest extends CloudTestBase {
    private static ServiceMasterActivity openServices() {
        return fromMain(R.id.btnServices, ServiceMasterActivity.class);
    }

    private static View row(ServiceMasterActivity s, String name) {
        // Adding a newline matches only the row whose first line is that service name.
        return waitForRowStartingWith(list(s), name + "\n");
    }

    private static String command(View row, int button, String expect) {
        // Clearing tracked dialogs stops an earlier command's output from satisfying this wait.
        ShadowDialog.reset();
        click(row.findViewById(button));
        return waitForDialog(expect);
    }

    private static ServiceLogsActivity openLogs(String name) {
        ServiceMasterActivity s = openServices();
        // performLongClick returns true only when a long-click listener reports that it handled
        // the press.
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
        search(s, "payments");
        RecyclerView list = list(s);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list).get(0).startsWith("payments-consumer\n"));
    }

    @Test
    public void addsAndEditsAService() {
        ServiceMasterActivity s = openServices();
        // Waiting for the row means the list has loaded before btnAdd is pressed.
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
        // These steps depend on each other in order: status shows stopped, start makes it running,
        // status confirms it, stop returns it to stopped, and btn1 brings it back to running.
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
        // Saving with an empty name is refused with a message naming the missing value, and the
        // editor stays open with its contents.
        assertTrue(waitForDialog("Missing").contains("Missing required value: name"));
        assertTrue(d.isShowing());
    }

    @Test
    public void longPressOpensTheServicesLogs() {
        ServiceLogsActivity logs = openLogs("payments-consumer");
        assertEquals("payments-consumer Logs", text(logs, R.id.txtHeader));
        List<String> rows = rows(list(logs));
        // Every log row mentions this service, and at least one starts with SERVICE_STOP 0.
        assertTrue(rows.toString(), rows.stream().allMatch(r -> r.contains("payments-consumer")));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith("SERVICE_STOP 0")));
    }

    @Test
    public void tappingALogShowsItsPayload() {
        ServiceLogsActivity logs = openLogs("orders-consumer");
        // Tapping an ERROR log row opens a dialog with that log's raw payload text.
        click(waitForRowStartingWith(list(logs), "ERROR E-MQ"));
        assertTrue(waitForDialog("Payload").contains("Channel closed by broker: <amqp:connection-forced/>"));
    }
}
