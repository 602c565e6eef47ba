/*
 * Works the shop group screen from the main menu: listing and search, adding through the FAB
 * dialog, editing and duplicating from a row, and the SQL trigger and cron options. option() taps
 * a row's title to bring up its options and then presses one button, so each job test is a row tap
 * followed by reading the message shown.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.vcAppMaster;

import org.junit.Test;

/** Shop groups from the main menu — browse, add, edit, duplicate, SQL triggers, cron job. */
public class ShopGroupsTest extends ShopJobsBase {
    private static Activity groups() {
        return fromMain(R.id.btnShopGroups, ShopGroupsActivity.class);
    }

    /** Opens the options of the group row containing part and taps button id. */
    private static void option(Activity a, String part, int id) {
        tapRow(list(a), part, R.id.txtTitle);
        click(dialogView(id));
    }

    @Test
    public void browsesGroups() {
        Activity a = groups();
        String all = waitForListText(a, "RETAIL - Acme retail shops");
        assertTrue(all, all.contains("GENESIS - ") && all.contains("Default APP ID: genPOS") && all.contains("Queue: Payments Queue"));
        search(a, "bluebird");
        // The rows reload after the search, so the test waits until RETAIL has gone before
        // checking that GENESIS is first.
        waitFor(() -> !String.join("", rows(list(a))).contains("RETAIL"));
        assertTrue(rows(list(a)).get(0).contains("GENESIS - "));
    }

    @Test
    public void addsGroupWithDefaultAppAndSetsUpItsSqlTriggers() {
        Activity a = groups();
        waitForRow(list(a), "RETAIL - ");
        click(a.findViewById(com.solrinix.genesis_core.R.id.btnAdd));
        typeInDialog(R.id.edtCode, "MALL");
        typeInDialog(R.id.edtTitle, "Mall shops");
        typeInDialog(R.id.edtCustNo, "12");
        typeInDialog(R.id.edtCO, "01");
        typeInDialog(R.id.edtBRANCH, "M01");
        // A freshly built vcAppMaster names the bluebirdShop entry to pick, so this step and
        // editsGroup's spinner check both rely on vcAppMaster equality.
        select(dialogView(R.id.spApp), new vcAppMaster("bluebirdShop"));
        click(dialogView(R.id.btnSubmit));
        assertTrue(waitForShownDialogs("saved").contains("Shop group MALL saved"));
        assertTrue(texts(waitForRow(list(a), "MALL - Mall shops")).contains("Default APP ID: bluebirdShop"));
        option(a, "MALL - ", R.id.btn6);
        // Each value in the trigger message was typed above: customer number 12, app bluebirdShop,
        // company 01 and branch M01.
        assertTrue(waitForShownDialogs("SQL").contains("SQL triggers set up for client 12, app bluebirdShop (company 01, branch M01)"));
    }

    @Test
    public void editsGroup() {
        Activity a = groups();
        option(a, "GENESIS - ", R.id.btn1);
        assertEquals("B01", ((EditText) dialogView(R.id.edtBRANCH)).getText().toString());
        assertEquals(new vcAppMaster("bluebirdShop"), ((Spinner) dialogView(R.id.spApp)).getSelectedItem());
        typeInDialog(R.id.edtTitle, "Bluebird flagship shops");
        click(dialogView(R.id.btnSubmit));
        waitForShownDialogs("Shop group GENESIS saved");
        assertTrue(texts(waitForRow(list(a), "GENESIS - Bluebird flagship shops")).contains("Default APP ID: bluebirdShop"));
    }

    @Test
    public void duplicatesGroup() {
        Activity a = groups();
        // btn1 on the row itself duplicates the group with an empty code. The template, queue and
        // app are copied, and the original RETAIL row stays.
        tapRow(list(a), "RETAIL - ", R.id.btn1);
        assertEquals("", ((EditText) dialogView(R.id.edtCode)).getText().toString());
        typeInDialog(R.id.edtCode, "RETAIL2");
        click(dialogView(R.id.btnSubmit));
        waitForShownDialogs("Shop group RETAIL2 saved");
        String copy = texts(waitForRow(list(a), "RETAIL2 - Acme retail shops"));
        assertTrue(copy, copy.contains("Template Shop: 01/HQ") && copy.contains("Queue: Payments Queue") && copy.contains("Default APP ID: genPOS"));
        assertTrue(texts(waitForRow(list(a), "RETAIL - ")).contains("RETAIL - Acme retail shops"));
    }

    @Test
    public void setsUpServerCronjobForGroup() {
        Activity a = groups();
        option(a, "RETAIL - ", R.id.btn7);
        // Only the client and app are checked here: RETAIL's customer number 11 and app genPOS.
        assertTrue(waitForShownDialogs("Cron").contains("Cron job set for client 11, app genPOS"));
    }

    @Test
    public void groupWithoutDefaultAppGetsNoTriggers() {
        // No app is chosen in the add dialog, so the later SQL trigger option answers with the
        // missing default app message.
        Activity a = groups();
        click(a.findViewById(com.solrinix.genesis_core.R.id.btnAdd));
        typeInDialog(R.id.edtCode, "NOAPP");
        typeInDialog(R.id.edtTitle, "No app shops");
        typeInDialog(R.id.edtCustNo, "11");
        click(dialogView(R.id.btnSubmit));
        waitForShownDialogs("Shop group NOAPP saved");
        option(a, "NOAPP - ", R.id.btn6);
        assertTrue(waitForShownDialogs("Missing").contains("Default App ID Missing!"));
    }
}
