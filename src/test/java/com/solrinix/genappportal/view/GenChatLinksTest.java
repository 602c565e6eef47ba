/*
 * Checks links between genChat shops and Shop2Shop shops from both ends. ofGenChat and ofShop each
 * reach genChatShopLinksActivity: one from the genChat shop list, the other from a group's shop
 * list, each by tapping a row button and opening the started intent. link adds a link by opening a
 * picker from that screen's add button and handing the picker's result back. The unlink tests
 * remove links that other tests read.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solrinix.genappportal.R;

import org.junit.Test;

/** Links between genChat shops and Shop2Shop shops, listed and made from either side. */
public class GenChatLinksTest extends ShopJobsBase {
    /** genChat shops -> [Clients] of the genChat shop code. */
    private static Activity ofGenChat(String code) {
        Activity shops = fromMain(R.id.btngenChatShops, genChatShopsActivity.class);
        // The trailing newline limits the match to a row whose first line is exactly the code, so
        // GC01 cannot also match a longer code that starts with it.
        tapRow(list(shops), code + "\n", R.id.btn1);
        return openStarted(shops, genChatShopLinksActivity.class);
    }

    /** Shop groups -> [Shops] of the group -> [Suppliers] of the shop code. */
    private static Activity ofShop(String group, String code) {
        // Group rows begin with the group code followed by " - ". That is why the suffix is
        // appended before the lookup.
        Activity shops = groupShops(group + " - ");
        // btn4 on a shop row opens the same links activity, which then lists genChat stores
        // instead of Shop2Shop stores.
        tapRow(list(shops), code + " - ", R.id.btn4);
        return openStarted(shops, genChatShopLinksActivity.class);
    }

    /** Taps the FAB, picks the row containing part in the picker cls and hands the pick back. */
    private static void link(Activity a, Class<? extends Activity> cls, String part) {
        // btnAdd comes from the genesis_core resources, not from this app's R.
        click(a.findViewById(com.solrinix.genesis_core.R.id.btnAdd));
        Intent started = nextStarted(a);
        Activity picker = open(cls, started);
        // Tapping the row's title makes the pick, and the picker must then be finishing on its
        // own.
        tapRow(list(picker), part, R.id.txtTitle);
        assertTrue(picker.isFinishing());
        // deliverResult passes the picker's result to a against the intent a started, so a's
        // result handling runs and saves the link.
        deliverResult(a, started, picker);
    }

    @Test
    public void listsShopsOfGenChatShop() {
        Activity a = ofGenChat("GC01");
        assertEquals("Shop2Shop Stores", text(a, R.id.txtHeader));
        assertTrue(waitForListText(a, "SHOP001 - Acme Main Street").contains("Genesis Number: 11"));
    }

    @Test
    public void linksShopToGenChatShopThroughPicker() {
        Activity a = ofGenChat("GC02");
        link(a, SelectS2SMasterActivity.class, "SHOP002 - ");
        waitForShownDialogs("Shop SHOP002 linked to GenChat GC02");
        waitForRow(list(a), "SHOP002 - Acme Harbour");
    }

    @Test
    public void unlinksShopFromGenChatShop() {
        Activity a = ofGenChat("GC01");
        // btn2 is the unlink button. isShown confirms it is visible on a linked row before it is
        // clicked.
        View delete = waitForRow(list(a), "SHOP001 - ").findViewById(R.id.btn2);
        assertTrue(delete.isShown());
        click(delete);
        waitForShownDialogs("Shop SHOP001 unlinked from GenChat GC01");
        freshCloud(); // the other tests read this link
    }

    @Test
    public void listsGenChatShopsOfShop() {
        Activity a = ofShop("RETAIL", "SHOP001");
        assertEquals("genChat Stores", text(a, R.id.txtHeader));
        // SHOP001 must have GC01 as its only genChat store, which the item count of 1 confirms.
        assertTrue(rows(list(a)).get(0).startsWith("GC01\nName: Acme Chat\n"));
        assertEquals(1, list(a).getAdapter().getItemCount());
    }

    @Test
    public void linksGenChatShopToShopThroughPicker() {
        Activity a = ofShop("RETAIL", "SHOP002");
        link(a, SelectGenChatActivity.class, "GC01\n");
        waitForShownDialogs("Shop SHOP002 linked to GenChat GC01");
        waitForRow(list(a), "GC01\nName: Acme Chat");
    }

    @Test
    public void unlinksGenChatShopFromShop() {
        Activity a = ofShop("GENESIS", "GEN001");
        tapRow(list(a), "GC02\n", R.id.btn2);
        waitForShownDialogs("Shop GEN001 unlinked from GenChat GC02");
        // Once the only link is removed, the EmptyForm view becomes visible in place of the rows.
        waitFor(() -> a.findViewById(R.id.EmptyForm).getVisibility() == View.VISIBLE);
        assertEquals("No Record Found!!", text(a, R.id.txtEmpty));
    }
}
