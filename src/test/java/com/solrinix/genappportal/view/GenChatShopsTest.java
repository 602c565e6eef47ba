package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;

import com.solrinix.genappportal.R;

import org.junit.Test;

/** Jobs 79-81: genChat shops from the main menu — browse, add, edit, delete. */
public class GenChatShopsTest extends ShopJobsBase {
    private static Activity shops() {
        return fromMain(R.id.btngenChatShops, genChatShopsActivity.class);
    }

    @Test
    public void browsesGenChatShops() {
        Activity a = shops();
        assertTrue(listText(a, "GC01\nName: Acme Chat").contains("GC02\nName: "));
    }

    @Test
    public void addsGenChatShop() {
        Activity a = shops();
        row(a, "GC01");
        click(a.findViewById(com.solrinix.genesis_core.R.id.btnAdd));
        waitShown("New Shop");
        typeDlg(R.id.edtCode, "GC04");
        typeDlg(R.id.edtTitle, "Delta Chat");
        click(dlg(R.id.btnSubmit));
        waitShown("GenChat shop GC04 saved");
        row(a, "GC04\nName: Delta Chat");
    }

    @Test
    public void editsGenChatShop() {
        Activity a = shops();
        tapRow(a, "GC02", R.id.txtTitle);
        waitShown("Edit: GC02");
        typeDlg(R.id.edtTitle, "Bluebird Coast Chat");
        click(dlg(R.id.btnSubmit));
        waitShown("GenChat shop GC02 saved");
        row(a, "GC02\nName: Bluebird Coast Chat");
    }

    @Test
    public void deletesGenChatShop() {
        Activity a = shops();
        tapRow(a, "GC03", R.id.btn2);
        waitShown("GenChat shop GC03 removed");
        waitFor(() -> !String.join("", rows(list(a))).contains("GC03"));
        row(a, "GC01");
    }
}
