/*
 * Walks the client chain from the main menu: clients, one client's servers, a server's databases,
 * then a database's keys and its licence screen. Each step is opened by tapping a row or one of
 * its buttons and then opening the activity the tap started, which openFromRow does for every
 * level.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;

import org.junit.Test;

/** Clients, a client's servers, a server's databases, a database's keys and licence view. */
public class ClientsTest extends CloudTestBase {
    /** Main card Clients -> ClientsActivity with its first page loaded. */
    private static ClientsActivity clients() {
        ClientsActivity a = fromMain(R.id.btnClients, ClientsActivity.class);
        // The footer reads page/total. With 12 clients per page, 13 clients give "1/2".
        waitFor(() -> text(a, R.id.txtFooter).equals("1/2"));
        return a;
    }

    /** The screen that a tap on button btn (0 = the row itself) of row pos of a's list opens. */
    private static <A extends Activity> A openFromRow(Activity a, int pos, int btn, Class<A> cls) {
        rows(list(a));
        View row = rowAt(list(a), pos);
        click(btn == 0 ? row : row.findViewById(btn));
        return openStarted(a, cls);
    }

    /** Clients -> Acme Retail -> [Databases] of its server at row server. */
    private static DBMastersActivity databases(int server) {
        // Server position 0 is the client's first server and 1 its second, as the database headers
        // in the tests show.
        return openFromRow(openFromRow(clients(), 0, 0, ServersActivity.class), server, R.id.btn1, DBMastersActivity.class);
    }

    @Test
    public void browsesPagesAndSearchesClients() {
        ClientsActivity a = clients();
        // Page one is full at 12 rows, and each row starts with the client number and then lists
        // its account, debit-order and billing flags.
        assertEquals(12, list(a).getAdapter().getItemCount());
        assertTrue(rows(list(a)).get(0).startsWith("1 - Acme Retail\nDebtor Account: ACM001\nDebit Order: YES\nBillable: YES"));
        // The second child of the pager goes to page 2, which holds only client 13.
        click(((ViewGroup) a.findViewById(R.id.pagePager)).getChildAt(1));
        waitFor(() -> text(a, R.id.txtFooter).equals("2/2"));
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertTrue(rows(list(a)).get(0).startsWith("13 - Maple Garden Centre"));
        search(a, "bluebird");
        // A search result fits on one page, so the footer resets to "1/1".
        waitFor(() -> text(a, R.id.txtFooter).equals("1/1"));
        assertTrue(rows(list(a)).get(0).startsWith("2 - Bluebird Stores"));
    }

    @Test
    public void searchWithNoMatchShowsNoRecord() {
        ClientsActivity a = clients();
        search(a, "no such client");
        waitFor(() -> a.findViewById(R.id.EmptyForm).getVisibility() == View.VISIBLE);
        assertEquals("No Record Found!!", text(a, R.id.txtEmpty));
        // With no match the list itself is hidden and EmptyForm is shown.
        assertEquals(View.GONE, list(a).getVisibility());
    }

    @Test
    public void listsAClientsServers() {
        ServersActivity a = openFromRow(clients(), 0, 0, ServersActivity.class);
        assertEquals("Acme Retail Servers", text(a, R.id.txtHeader));
        // The adapter is set only when the servers have loaded, so the wait checks for it before
        // counting rows.
        waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == 2);
        assertTrue(rows(list(a)).get(0).contains("Description: Acme HQ SQL server\nServer ID: 1\nCustomer ID: 1"));
    }

    @Test
    public void listsAServersDatabases() {
        DBMastersActivity a = databases(1);
        assertEquals("1 - Acme online VM Databases", text(a, R.id.txtHeader));
        waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == 1);
        // An empty licence key still gets its label, so the row keeps a fixed line layout.
        assertTrue(rows(list(a)).get(0).startsWith("3 - Acme Online\nLicense Key: \nExpiry Date: 2026-03-31\nDB: ACME_ONLINE\nServer ID: 2"));
    }

    @Test
    public void listsADatabasesKeysByType() {
        KeysActivity a = openFromRow(databases(1), 0, R.id.btn1, KeysActivity.class);
        assertEquals("12 - ACME_ONLINE Keys", text(a, R.id.txtHeader));
        // The keys list starts on the MOBILE type. Spinner position 0 switches it to GENESIS, with
        // one key of each type for this database.
        waitFor(() -> texts(list(a)).contains("301 - MOBILE"));
        assertEquals(1, list(a).getAdapter().getItemCount());
        ((Spinner) a.findViewById(R.id.spType)).setSelection(0);
        waitFor(() -> texts(list(a)).contains("302 - GENESIS\nLicense Key.: GEN-ACME-302-PD8V\nServer ID: 2\nDB ID: 3"));
        assertEquals(1, list(a).getAdapter().getItemCount());
    }

    @Test
    public void showsLicenceAndSharesItByWhatsApp() {
        // Row button btn3 on a database opens its licence view, and the header shows the customer
        // number and name.
        KeyViewActivity a = openFromRow(databases(0), 0, R.id.btn3, KeyViewActivity.class);
        assertEquals("11 - Acme Retail (Pty) Ltd", text(a, R.id.txtHeader));
        assertTrue(text(a, R.id.lblDisplay).startsWith("Customer No: #11\nLicense Key: RK-ACME-2025\nExpiry Date: 2026-12-31\nAccounting Period: 202512"));
        click(a.findViewById(R.id.btnRegWhatsapp));
        Intent share = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        // The share button starts an ACTION_VIEW intent whose "text" query parameter carries the
        // licence message, with the customer number, key and expiry date wrapped in asterisks.
        assertEquals("*SYSTEM REGISTRATION*\nCustomer No.: *11*\n*LICENSE KEY*\nKey : *RK-ACME-2025*\nExpiry Date : *2026-12-31*\n",
                share.getData().getQueryParameter("text"));
    }
}
