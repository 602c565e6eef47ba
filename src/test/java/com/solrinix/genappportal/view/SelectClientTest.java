/*
 * Checks the client database picker opened by NewProfileActivity's client button. It verifies the
 * single listed client, the footer count, and that tapping the row finishes the picker and fills
 * the form with the client's number and database settings. The form is opened with an APP extra
 * holding a vcAppMaster. The picker's result is handed back through deliverResult against the
 * intent the form started.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.vcAppMaster;

import org.junit.Test;

/** NewProfile's client button opens the client database picker, whose tapped row fills the form. */
public class SelectClientTest extends CloudTestBase {
    @Test
    public void picksAClientDatabaseForANewProfile() {
        NewProfileActivity form = open(NewProfileActivity.class, new Intent().putExtra("APP", new vcAppMaster("genPOS", "Genesis POS")));
        click(form.findViewById(R.id.btnClient));
        Intent started = nextStarted(form);
        SelectClientActivity picker = open(SelectClientActivity.class, started);
        RecyclerView list = list(picker);
        assertTrue(rows(list).get(0).startsWith("1 - Acme Retail (Pty) Ltd\nLicense Key: RK-ACME-2025"));
        // The footer shows shown over total, here one of one.
        assertEquals("1/1", text(picker, R.id.txtFooter));
        click(list.getChildAt(0));
        assertTrue(picker.isFinishing());
        deliverResult(form, started, picker);
        // After the pick, the client button's text becomes a label followed by the customer number
        // on a second line.
        assertEquals("Customer Number:\n11", text(form, R.id.btnClient));
        assertEquals("ACME_LIVE", text(form, R.id.edtDBname));
        assertEquals("1433", text(form, R.id.edtDBPort));
        assertEquals("acme-db", text(form, R.id.edtDBPwd));
    }
}
