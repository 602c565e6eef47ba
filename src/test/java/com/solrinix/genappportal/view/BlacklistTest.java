/*
 * Covers the blacklist and unstable-connection screens. On each, a type spinner switches which
 * entries the list shows. Changes made on one screen, such as blocking an unstable database, are
 * checked by reopening the other screen from the main menu.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;

import org.junit.Test;

/** The blacklists (BlacklistActivity) and unstable database connections (UnstableDBActivity). */
public class BlacklistTest extends CloudTestBase {
    @Test
    public void browseDeviceIpAndDatabaseEntries() {
        Activity a = fromMainSettled(R.id.btnBlacklist, BlacklistActivity.class);
        RecyclerView list = list(a);
        waitFor(() -> findRow(list, "dev-stolen-01") != null);
        ((Spinner) a.findViewById(R.id.spType)).setSelection(1);
        waitFor(() -> findRow(list, "203.0.113.7") != null);
        ((Spinner) a.findViewById(R.id.spType)).setSelection(2);
        String db = texts(waitForRow(list, "OLD_SHOP"));
        // Database entries show the host with its port, the user and the password together in one
        // row.
        assertTrue(db, db.contains("Host: 10.9.9.9,1433") && db.contains("User: sa") && db.contains("Password: old-pass"));
    }

    @Test
    public void addAnIp() {
        Activity a = fromMainSettled(R.id.btnBlacklist, BlacklistActivity.class);
        ((Spinner) a.findViewById(R.id.spType)).setSelection(1);
        waitFor(() -> findRow(list(a), "203.0.113.7") != null);
        click(a.findViewById(R.id.btnDone));
        assertTrue(dialogText().contains("New Blacklist"));
        ((Spinner) dialogView(R.id.spType)).setSelection(1);
        typeInDialog(R.id.edtTarget, "192.0.2.50");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("IP 192.0.2.50 blacklisted");
        waitFor(() -> findRow(list(a), "192.0.2.50") != null);
    }

    @Test
    public void removeADeviceAfterConfirming() {
        Activity a = fromMainSettled(R.id.btnBlacklist, BlacklistActivity.class);
        RecyclerView list = list(a);
        // Row button btn1 asks for confirmation and deletes only after Yes.
        tapRow(list, "dev-test-99", R.id.btn1);
        assertTrue(dialogText().contains("Are you sure you want to delete dev-test-99 from blacklist?"));
        click(dialogView(R.id.btnYes));
        // Waits until the other device is still there and the removed one is gone, so a list that
        // has not reloaded yet cannot pass.
        waitFor(() -> findRow(list, "dev-stolen-01") != null && findRow(list, "dev-test-99") == null);
    }

    @Test
    public void browseTodayThenAllUnstableConnections() {
        Activity a = fromMainSettled(R.id.btnUnstableDB, UnstableDBActivity.class);
        RecyclerView list = list(a);
        assertEquals("Unstable DB Connections", text(a, R.id.txtHeader));
        // The default view shows one entry, and type position 1 widens it to two.
        waitFor(() -> itemCount(list) == 1);
        assertTrue(texts(findRow(list, "ACME_LIVE")).contains("Host: 10.0.0.5,1433"));
        ((Spinner) a.findViewById(R.id.spType)).setSelection(1);
        waitFor(() -> itemCount(list) == 2 && findRow(list, "BLUEBIRD") != null);
    }

    @Test
    public void blockAnUnstableDatabase() {
        Activity a = fromMainSettled(R.id.btnUnstableDB, UnstableDBActivity.class);
        click(waitForRow(list(a), "ACME_LIVE"));
        assertTrue(dialogText().contains("Database ACME_LIVE"));
        // Button btn1 of the database's dialog blocks it. settle lets that call finish before the
        // test leaves for the blacklist screen.
        click(dialogView(R.id.btn1));
        settle();
        Activity b = fromMainSettled(R.id.btnBlacklist, BlacklistActivity.class);
        ((Spinner) b.findViewById(R.id.spType)).setSelection(2);
        waitFor(() -> findRow(list(b), "ACME_LIVE") != null);
    }

    @Test
    public void resetAnErrorCount() {
        Activity a = fromMainSettled(R.id.btnUnstableDB, UnstableDBActivity.class);
        RecyclerView list = list(a);
        ((Spinner) a.findViewById(R.id.spType)).setSelection(1);
        // settle lets the wider list load before its row is tapped.
        settle();
        click(waitForRow(list, "BLUEBIRD"));
        click(dialogView(R.id.btn2));
        // The row is looked up again on each check because the reload draws new row views, and the
        // count must read 0 after the reset.
        waitFor(() -> findRow(list, "BLUEBIRD") != null && texts(findRow(list, "BLUEBIRD")).contains("Error Count(s): 0"));
    }
}
