/*
 * Drives the RETAIL group's shops screen through the app's UI. Each test opens the screen with
 * shops(), taps rows and dialog buttons by id, then checks row text or the messages the dialogs
 * show. submitShop and newStore hold the dialog steps the tests share. Their waits on loaded lists
 * and shown messages keep each step from running before the previous answer has arrived.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.solrinix.genappportal.R;

import org.junit.Test;

/** The shops of a group (Shop2Shop), reached from the main menu through the RETAIL group's [Shops]. */
public class Shop2ShopTest extends ShopJobsBase {
    /**
     * The ' - ' after the code keeps a row such as 'RETAIL2 - ...' from matching.
     */
    private static Activity shops() {
        return groupShops("RETAIL - ");
    }

    /** Taps the FAB's new-store choice id and submits code in the shop code input dialog. */
    private static void newStore(Activity a, int id, String code) {
        // Waiting for the first shop row before tapping the FAB means the FAB is only used once
        // the list has loaded.
        waitForRow(list(a), "SHOP001 - ");
        click(a.findViewById(com.solrinix.genesis_core.R.id.btnAdd));
        click(dialogView(id));
        typeInDialog(R.id.txtInput, code);
        click(dialogView(R.id.button));
    }

    /** Waits for the edit dialog's company list, then fills code and name and submits. */
    private static void submitShop(String code, String name) {
        // The company spinner fills after the dialog opens, so typing and submitting only start
        // once it has at least one entry.
        waitFor(() -> ((Spinner) dialogView(R.id.spCO)).getCount() > 0);
        typeInDialog(R.id.edtCode, code);
        typeInDialog(R.id.edtTitle, name);
        click(dialogView(R.id.btnSubmit));
        // Blocking on the 'Shop <code> saved' text keeps callers from searching the list before
        // the save has been answered.
        waitForShownDialogs("Shop " + code + " saved");
    }

    @Test
    public void browsesGroupsShops() {
        Activity a = shops();
        assertEquals("Acme retail shops Shops", text(a, R.id.txtHeader));
        String all = waitForListText(a, "SHOP001 - Acme Main Street");
        // GEN001 belongs to the GENESIS group, so its absence shows the list holds only RETAIL's
        // shops.
        assertTrue(all, all.contains("SHOP002 - Acme Harbour") && all.contains("Verified: NO") && !all.contains("GEN001"));
    }

    @Test
    public void addsShopByHand() {
        Activity a = shops();
        waitForRow(list(a), "SHOP001 - ");
        click(a.findViewById(com.solrinix.genesis_core.R.id.btnAdd));
        // In the FAB's choice dialog btn1 is entry by hand; btn2 and btn3 are the create and check
        // paths used through newStore.
        click(dialogView(R.id.btn1));
        typeInDialog(R.id.edtOwnerName, "Sam Airport");
        submitShop("SHOP003", "Acme Airport");
        String r = texts(waitForRow(list(a), "SHOP003 - Acme Airport"));
        // Company 01, Genesis number 11 and app genPOS are not typed here. They match the RETAIL
        // values that ShopGroupsTest expects: template 01, client 11 and genPOS.
        assertTrue(r, r.contains("Company Code: 01") && r.contains("Branch Code: SHOP003") && r.contains("Genesis Number: 11")
                && r.contains("Default APP: genPOS") && r.contains("Owner's Name: Sam Airport"));
    }

    @Test
    public void editsShop() {
        Activity a = shops();
        tapRow(list(a), "SHOP002 - ", R.id.txtTitle);
        click(dialogView(R.id.btn1));
        assertEquals("Ann Acme", ((EditText) dialogView(R.id.edtOwnerName)).getText().toString());
        typeInDialog(R.id.edtPhone, "021 555 0999");
        submitShop("SHOP002", "Acme Harbour Mall");
        assertTrue(texts(waitForRow(list(a), "SHOP002 - Acme Harbour Mall")).contains("Owner's Phone: 021 555 0999"));
    }

    @Test
    public void duplicatesShop() {
        Activity a = shops();
        // Tapping btn1 on the row itself duplicates the shop. The code comes up empty and must be
        // typed, while the owner is copied and the copy starts unverified.
        tapRow(list(a), "SHOP001 - ", R.id.btn1);
        assertEquals("", ((EditText) dialogView(R.id.edtCode)).getText().toString());
        submitShop("SHOP009", "Acme Station");
        String r = texts(waitForRow(list(a), "SHOP009 - Acme Station"));
        assertTrue(r, r.contains("Owner's Name: Ann Acme") && r.contains("Branch Code: SHOP009") && r.contains("Verified: NO"));
    }

    @Test
    public void createsShopThroughApi() {
        Activity a = shops();
        newStore(a, R.id.btn2, "new001");
        String info = waitForShownDialogs("Store Info");
        // These lines match the fields Actions.setup returns: NAME, PROFILE_GROUP, QUEUE and
        // CLIENT, the last being the group's customer number.
        assertTrue(info, info.contains("Shop Code: NEW001") && info.contains("Name: Corner Cafe") && info.contains("Profile Group: RETAIL")
                && info.contains("Queue: Payments Queue") && info.contains("Genesis Customer no.: 11"));
        assertTrue(texts(waitForRow(list(a), "NEW001 - Corner Cafe")).contains("Default APP: genPOS"));
    }

    @Test
    public void checksShopInfoThroughApi() {
        Activity a = shops();
        newStore(a, R.id.btn3, "shop001");
        String info = waitForShownDialogs("Store Info");
        // In Actions.shopCheck the Shop ID is the rabbit_shops ORGID when the code is in that
        // table, otherwise the s2s_master RECID; owner and phone always come from s2s_master.
        assertTrue(info, info.contains("Shop Code: SHOP001") && info.contains("Shop ID: ORG-1001") && info.contains("Shop Owner: Ann Acme")
                && info.contains("Shop Phone: 021 555 0101"));
        // A code found in neither table gives the not-found reply, shown behind a 'Whoops...'
        // prefix.
        newStore(a, R.id.btn3, "NOPE");
        assertTrue(waitForShownDialogs("Whoops").contains("Whoops...Shop NOPE was not found!"));
    }

    @Test
    public void pushesNotificationToShopsApps() {
        Activity a = shops();
        tapRow(list(a), "SHOP001 - ", R.id.txtTitle);
        click(dialogView(R.id.btn2));
        waitForShownDialogs("Notification: Acme Main Street");
        assertEquals(2, ((Spinner) dialogView(R.id.spApp)).getCount());
        typeInDialog(R.id.edtNotiTitle, "Stock take");
        typeInDialog(R.id.edtBody, "Count tonight");
        click(dialogView(R.id.btnSubmit));
        // No devices are picked, so the 2 is the number of SHOP001 device tokens of a matching FCM
        // project, counted as Actions.pushNotification does when devices[] is empty.
        assertTrue(waitForShownDialogs("queued").contains("[Genesis POS]**\nNotification 'Stock take' queued for 2 device(s) on topic SHOP001"));
    }

    @Test
    public void unverifiesAndVerifiesShop() {
        Activity a = shops();
        tapRow(list(a), "SHOP001 - ", R.id.txtTitle);
        // btn5 toggles verification. The first tap turns SHOP001 off, and the options dialog then
        // labels the button 'Verify Shop' before the second tap turns it back on.
        click(dialogView(R.id.btn5));
        waitForShownDialogs("Shop SHOP001 verification set to N");
        waitFor(() -> texts(waitForRow(list(a), "SHOP001 - ")).contains("Verified: NO"));
        tapRow(list(a), "SHOP001 - ", R.id.txtTitle);
        assertTrue(waitForShownDialogs("Store").contains("Verify\nShop"));
        click(dialogView(R.id.btn5));
        waitForShownDialogs("Shop SHOP001 verification set to Y");
        waitFor(() -> texts(waitForRow(list(a), "SHOP001 - ")).contains("Verified: YES"));
    }

    @Test
    public void setsUpSqlTriggersAndCronjobForShop() {
        Activity a = shops();
        tapRow(list(a), "SHOP002 - ", R.id.txtTitle);
        click(dialogView(R.id.btn6));
        // The branch in the trigger message is the shop code itself, SHOP002.
        assertTrue(waitForShownDialogs("SQL").contains("SQL triggers set up for client 11, app genPOS (company 01, branch SHOP002)"));
        tapRow(list(a), "SHOP002 - ", R.id.txtTitle);
        click(dialogView(R.id.btn7));
        assertTrue(waitForShownDialogs("Cron").contains("Cron job set for client 11, app genPOS: */2 * * * *"));
    }
}
