/*
 * Checks WEBUTIL calls made through GLOBAL_SESSION.connection against the cloud that CloudTestBase
 * signs in to. After each call the test reads the paging counters and ErrorMessage on that shared
 * connection. Saves report back as a SparseArray, with the status at key 0 and the message at key
 * 1.
 */
package com.solrinix.genappportal.control;

import static org.junit.Assert.*;

import android.util.SparseArray;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.model.CustomerMst;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;

import org.junit.Test;

import java.util.List;

/** WEBUTIL through the session's connection to the cloud stand-in: listings, saves and their errors. */
public class WebutilTest extends CloudTestBase {
    @Test
    public void listsAPageAndSavesARecord() {
        // The asserts fix the paging: 13 records at 2 per page make 7 pages, so page 7 holds just
        // the 13th record.
        List<CustomerMst> page = WEBUTIL.SearchCustomers("", 7, 2, true, false);
        // An empty ErrorMessage is how the connection reports that the call succeeded.
        assertEquals("", GLOBAL_SESSION.connection.ErrorMessage.toString());
        assertEquals(1, page.size());
        assertEquals(7, GLOBAL_SESSION.connection.PAGE_NUM);
        assertEquals(7, GLOBAL_SESSION.connection.TOTAL_PAGES);
        assertEquals(13, GLOBAL_SESSION.connection.TOTAL_RECORDS);

        CustomerMst c = new CustomerMst();
        c.Name = "Delta Foods";
        c.DEBAccount = "DEL001";
        SparseArray<String> saved = WEBUTIL.SaveClient(c);
        // Status "0" at key 0 means the save was accepted.
        assertEquals("0", saved.get(0));
        // The lower-case search text still finds the saved record, so matching here ignores case.
        List<CustomerMst> found = WEBUTIL.SearchCustomers("delta", 1, 12, true, false);
        assertEquals(1, found.size());
        assertEquals("DEL001", found.get(0).DEBAccount);
    }

    @Test
    public void refusedSaveGivesTheServersMessage() {
        CustomerMst c = new CustomerMst();
        c.Name = "";
        SparseArray<String> saved = WEBUTIL.SaveClient(c);
        // A rejected save has a status other than "0", and the server's reason sits at key 1. That
        // reason is also used as the assert's failure text.
        assertNotEquals("0", saved.get(0));
        assertTrue(saved.get(1), saved.get(1).contains("name"));
    }

    @Test
    public void silentServerGivesXNull() {
        String host = GLOBAL_SESSION.CLOUDHOST;
        // Points the session at port 1, where the test expects nothing to answer. The finally
        // block puts the real host back so later tests still reach the cloud.
        GLOBAL_SESSION.CLOUDHOST = "127.0.0.1:1";
        try {
            assertTrue(WEBUTIL.SearchCustomers("", 1, 12, true, false).isEmpty());
            // When nothing answers, the search returns an empty list instead of throwing, and the
            // failure is only visible as X-NULL in ErrorMessage.
            assertTrue(GLOBAL_SESSION.connection.ErrorMessage.toString().contains("X-NULL"));
        } finally {
            GLOBAL_SESSION.CLOUDHOST = host;
        }
    }
}
