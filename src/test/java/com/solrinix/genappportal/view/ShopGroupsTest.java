package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.vcAppMaster;

import org.junit.Test;

/** Jobs 66-69: shop groups from the main menu — browse, add, edit, duplicate, SQL triggers, cron job. */
public class ShopGroupsTest extends ShopJobsBase {
    private static Activity groups() {
        return fromMain(R.id.btnShopGroups, ShopGroupsActivity.class);
    }

    /** Opens the options of the group row containing part and taps button id. */
    private static void option(Activity a, String part, int id) {
        tapRow(a, part, R.id.txtTitle);
        click(dlg(id));
    }

    @Test
    public void browsesGroups() {
        Activity a = groups();
        String all = listText(a, "RETAIL - Acme retail shops");
        assertTrue(all, all.contains("GENESIS - ") && all.contains("Default APP ID: genPOS") && all.contains("Queue: Payments Queue"));
        type(a, R.id.edtWords, "bluebird");
        a.findViewById(R.id.edtWords).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> !String.join("", rows(list(a))).contains("RETAIL"));
        assertTrue(rows(list(a)).get(0).contains("GENESIS - "));
    }

    @Test
    public void addsGroupWithDefaultAppAndSetsUpItsSqlTriggers() {
        Activity a = groups();
        row(a, "RETAIL - ");
        click(a.findViewById(com.solrinix.genesis_core.R.id.btnAdd));
        typeDlg(R.id.edtCode, "MALL");
        typeDlg(R.id.edtTitle, "Mall shops");
        typeDlg(R.id.edtCustNo, "C0003");
        typeDlg(R.id.edtCO, "01");
        typeDlg(R.id.edtBRANCH, "M01");
        select(dlg(R.id.spApp), new vcAppMaster("bluebirdShop"));
        click(dlg(R.id.btnSubmit));
        assertTrue(waitShown("saved").contains("Shop group MALL saved"));
        assertTrue(texts(row(a, "MALL - Mall shops")).contains("Default APP ID: bluebirdShop"));
        option(a, "MALL - ", R.id.btn6);
        assertTrue(waitShown("SQL").contains("SQL triggers set up for client C0003, app bluebirdShop (company 01, branch M01)"));
    }

    @Test
    public void editsGroup() {
        Activity a = groups();
        option(a, "GENESIS - ", R.id.btn1);
        assertEquals("B01", ((EditText) dlg(R.id.edtBRANCH)).getText().toString());
        assertEquals(new vcAppMaster("bluebirdShop"), ((Spinner) dlg(R.id.spApp)).getSelectedItem());
        typeDlg(R.id.edtTitle, "Bluebird flagship shops");
        click(dlg(R.id.btnSubmit));
        waitShown("Shop group GENESIS saved");
        assertTrue(texts(row(a, "GENESIS - Bluebird flagship shops")).contains("Default APP ID: bluebirdShop"));
    }

    @Test
    public void duplicatesGroup() {
        Activity a = groups();
        tapRow(a, "RETAIL - ", R.id.btn1);
        assertEquals("", ((EditText) dlg(R.id.edtCode)).getText().toString());
        typeDlg(R.id.edtCode, "RETAIL2");
        click(dlg(R.id.btnSubmit));
        waitShown("Shop group RETAIL2 saved");
        String copy = texts(row(a, "RETAIL2 - Acme retail shops"));
        assertTrue(copy, copy.contains("Template Shop: 01/HQ") && copy.contains("Queue: Payments Queue") && copy.contains("Default APP ID: genPOS"));
        assertTrue(texts(row(a, "RETAIL - ")).contains("RETAIL - Acme retail shops"));
    }

    @Test
    public void setsUpServerCronjobForGroup() {
        Activity a = groups();
        option(a, "RETAIL - ", R.id.btn7);
        assertTrue(waitShown("Cron").contains("Cron job set for client C0001, app genPOS"));
    }

    @Test
    public void groupWithoutDefaultAppGetsNoTriggers() {
        Activity a = groups();
        click(a.findViewById(com.solrinix.genesis_core.R.id.btnAdd));
        typeDlg(R.id.edtCode, "NOAPP");
        typeDlg(R.id.edtTitle, "No app shops");
        typeDlg(R.id.edtCustNo, "C0001");
        click(dlg(R.id.btnSubmit));
        waitShown("Shop group NOAPP saved");
        option(a, "NOAPP - ", R.id.btn6);
        assertTrue(waitShown("Missing").contains("Default App ID Missing!"));
    }
}
