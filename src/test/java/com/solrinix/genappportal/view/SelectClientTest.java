package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.vcAppMaster;

import org.junit.Test;

/** Job 19: NewProfile's client button opens the client database picker, whose tapped row fills the form. */
public class SelectClientTest extends CloudTestBase {
    @Test
    public void picksAClientDatabaseForANewProfile() {
        NewProfileActivity form = open(NewProfileActivity.class, new Intent().putExtra("APP", new vcAppMaster("genPOS", "Genesis POS")));
        click(form.findViewById(R.id.btnClient));
        Intent started = nextStarted(form);
        SelectClientActivity picker = open(SelectClientActivity.class, started);
        RecyclerView list = picker.findViewById(R.id.lstEvents);
        assertTrue(rows(list).get(0).startsWith("1 - Acme Retail (Pty) Ltd\nLicense Key: RK-ACME-2025"));
        assertEquals("1/1", ((TextView) picker.findViewById(R.id.txtFooter)).getText().toString());
        click(list.getChildAt(0));
        assertTrue(picker.isFinishing());
        deliverResult(form, started, picker);
        assertEquals("Customer Number:\nC0001", ((TextView) form.findViewById(R.id.btnClient)).getText().toString());
        assertEquals("ACME_LIVE", ((TextView) form.findViewById(R.id.edtDBname)).getText().toString());
        assertEquals("1433", ((TextView) form.findViewById(R.id.edtDBPort)).getText().toString());
        assertEquals("acme-db", ((TextView) form.findViewById(R.id.edtDBPwd)).getText().toString());
    }
}
