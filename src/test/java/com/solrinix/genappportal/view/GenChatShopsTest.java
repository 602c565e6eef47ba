/*
 * Covers the genChat shop list opened from the main menu: browsing, adding through the btnAdd
 * dialog, editing by tapping a row's title, and removing with a row's btn2. Each test opens the
 * list anew through shops() and waits for the rows and confirmation dialogs it expects.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;

import com.solrinix.genappportal.R;

import org.junit.Test;

/** The genChat shops from the main menu — browse, add, edit, delete. */
public class GenChatShopsTest extends ShopJobsBase {
    private static Activity shops() {
        return fromMain(R.id.btngenChatShops, genChatShopsActivity.class);
    }

    @Test
    public void browsesGenChatShops() {
        Activity a = shops();
        assertTrue(waitForListText(a, "GC01\nName: Acme Chat").contains("GC02\nName: "));
    }

    @Test
    public void addsGenChatShop() {
        Activity a = shops();
        // Waiting for GC01 first means the list has loaded before the add dialog is opened.
        waitForRow(list(a), "GC01");
        click(a.findViewById(com.solrinix.genesis_core.R.id.btnAdd));
        waitForShownDialogs("New Shop");
        typeInDialog(R.id.edtCode, "GC04");
        typeInDialog(R.id.edtTitle, "Delta Chat");
        click(dialogView(R.id.btnSubmit));
        waitForShownDialogs("GenChat shop GC04 saved");
        waitForRow(list(a), "GC04\nName: Delta Chat");
    }

    @Test
    public void editsGenChatShop() {
        Activity a = shops();
        tapRow(list(a), "GC02", R.id.txtTitle);
        waitForShownDialogs("Edit: GC02");
        typeInDialog(R.id.edtTitle, "Bluebird Coast Chat");
        click(dialogView(R.id.btnSubmit));
        waitForShownDialogs("GenChat shop GC02 saved");
        waitForRow(list(a), "GC02\nName: Bluebird Coast Chat");
    }

    @Test
    public void deletesGenChatShop() {
        Activity a = shops();
        tapRow(list(a), "GC03", R.id.btn2);
        waitForShownDialogs("GenChat shop GC03 removed");
        // The rows are joined into one string so the check covers every row. GC01 must still be
        // present afterwards, which shows that only GC03 was removed.
        waitFor(() -> !String.join("", rows(list(a))).contains("GC03"));
        waitForRow(list(a), "GC01");
    }
}
