/*
 * Tests the RabbitMQ queue screen reached from the Rabbit menu. It covers listing and search,
 * adding a queue through the editor and reading every field back, and the row buttons that command
 * a queue's consumer service. addQueue fills editor fields in FIELDS order from the values given
 * and leaves later fields untouched. A short values array therefore saves a queue with only its
 * leading fields set.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** RabbitMQ queues from the Rabbit menu, their editor and their consumer service. */
public class QueuesTest extends CloudTestBase {
    /**
     * Fields are matched to values by position, so values[i] goes into FIELDS[i] when adding and
     * is compared with it when reading back. Passing more than sixteen values to addQueue would
     * throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] FIELDS = {R.id.edtCode, R.id.edtName, R.id.edtHost, R.id.edtPort, R.id.edtUsername, R.id.edtPwd,
            R.id.edtConsumerTag, R.id.edtVHOST, R.id.edtServiceName, R.id.edtPaymentURL, R.id.edtCardPaymentURL, R.id.edtVASURL,
            R.id.edtVASKEY, R.id.edtTokenURL, R.id.edtTokenClientID, R.id.edtTokenClientSecret};

    private static QueuesActivity openQueues() {
        RabbitMenuActivity menu = fromMain(R.id.btnRabbitMQ, RabbitMenuActivity.class);
        click(menu.findViewById(R.id.btnQueues));
        return openStarted(menu, QueuesActivity.class);
    }

    private static View row(QueuesActivity q, String code) {
        return waitForRowStartingWith(list(q), code + " - ");
    }

    private static String field(Dialog d, int id) {
        return ((EditText) d.findViewById(id)).getText().toString();
    }

    private static Dialog addQueue(QueuesActivity q, String... values) {
        // Waiting for the PAYQ row means the list has loaded before the add dialog is opened.
        row(q, "PAYQ");
        click(q.findViewById(com.solrinix.genesis_core.R.id.btnAdd));
        // getLatestDialog returns the most recently shown dialog, which here is the editor that
        // btnAdd just opened.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("New Queue", ((TextView) d.findViewById(R.id.title)).getText().toString());
        for (int i = 0; i < values.length; i++) ((EditText) d.findViewById(FIELDS[i])).setText(values[i]);
        click(d.findViewById(R.id.btnSubmit));
        return d;
    }

    @Test
    public void browsesAndSearchesQueues() {
        QueuesActivity q = openQueues();
        String pay = texts(row(q, "PAYQ"));
        // The Last Connect value is matched only up to its opening bracket.
        assertTrue(pay, pay.startsWith("PAYQ - Payments Queue\nHost: mq.example.com\nService Name: payments-consumer\nUsername: payments\nLast Connect: 11("));
        search(q, "orders");
        RecyclerView list = list(q);
        // The search for orders must narrow the adapter to exactly one queue.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list).get(0).startsWith("ORDQ - Orders Queue"));
    }

    @Test
    public void addedQueueIsListedAndEditedWithEveryField() {
        String[] values = {"SMSQ", "SMS Queue", "sms.example.com", "5673", "smsuser", "smspwd", "sms-tag", "/sms", "sms-consumer",
                "https://p/pay", "https://p/card", "https://vas", "vaskey", "https://p/token", "cid", "csecret"};
        QueuesActivity q = openQueues();
        Dialog d = addQueue(q, values);
        assertTrue(waitForDialog("saved").contains("Queue SMSQ saved"));
        // A successful save closes the editor dialog.
        assertFalse(d.isShowing());
        click(row(q, "SMSQ"));
        Dialog e = ShadowDialog.getLatestDialog();
        assertEquals("Edit: SMSQ", ((TextView) e.findViewById(R.id.title)).getText().toString());
        // Every field in the edit dialog, including port, password and token secret, must come
        // back exactly as typed.
        for (int i = 0; i < FIELDS.length; i++) assertEquals(values[i], field(e, FIELDS[i]));
    }

    @Test
    public void queueButtonsControlItsConsumerService() {
        QueuesActivity q = openQueues();
        click(row(q, "ORDQ").findViewById(R.id.btn4));
        // btn4 reports the consumer service's status, and btn3 starts it, so the second report
        // reads running.
        assertTrue(waitForDialog("orders").contains("orders-consumer: stopped since 2025-01-12 14:20:00"));
        // Resetting Robolectric's dialog tracking stops the first status dialog from satisfying
        // the next wait.
        ShadowDialog.reset();
        click(row(q, "ORDQ").findViewById(R.id.btn3));
        assertTrue(waitForDialog("orders").contains("orders-consumer: running since"));
    }

    @Test
    public void commandsNeedAKnownService() {
        QueuesActivity q = openQueues();
        addQueue(q, "BAREQ", "Bare Queue");
        waitForDialog("saved");
        ShadowDialog.reset();
        // BAREQ was saved with only a code and name, so it has no service name and btn1 is
        // refused.
        click(row(q, "BAREQ").findViewById(R.id.btn1));
        assertTrue(waitForDialog("Service").contains("No Service Name"));
        // With nine values, ghost-consumer lands in edtServiceName, the ninth field, and the
        // host-to-vhost fields before it are left empty. The name is saved, but no service by that
        // name exists.
        addQueue(q, "GHOSTQ", "Ghost Queue", "", "", "", "", "", "", "ghost-consumer");
        waitForDialog("GHOSTQ saved");
        ShadowDialog.reset();
        click(row(q, "GHOSTQ").findViewById(R.id.btn4));
        assertTrue(waitForDialog("ghost").contains("Service ghost-consumer was not found!"));
    }
}
