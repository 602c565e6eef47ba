package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.solrinix.genappportal.R;

import org.junit.Test;

/** Jobs 68-75: the shops of a group (Shop2Shop), reached from the main menu through the RETAIL group's [Shops]. */
public class Shop2ShopTest extends ShopJobsBase {
    private static Activity shops() {
        Activity groups = fromMain(R.id.btnShopGroups, ShopGroupsActivity.class);
        tapRow(groups, "RETAIL - ", R.id.btn3);
        return next(groups, Shop2ShopActivity.class);
    }

    /** Taps the FAB's new-store choice id and submits code in the shop code input dialog. */
    private static void newStore(Activity a, int id, String code) {
        row(a, "SHOP001 - ");
        click(a.findViewById(com.solrinix.genesis_core.R.id.btnAdd));
        click(dlg(id));
        typeDlg(R.id.txtInput, code);
        click(dlg(R.id.button));
    }

    /** Waits for the edit dialog's company list, then fills code and name and submits. */
    private static void submitShop(String code, String name) {
        waitFor(() -> ((Spinner) dlg(R.id.spCO)).getCount() > 0);
        typeDlg(R.id.edtCode, code);
        typeDlg(R.id.edtTitle, name);
        click(dlg(R.id.btnSubmit));
        waitShown("Shop " + code + " saved");
    }

    @Test
    public void browsesGroupsShops() {
        Activity a = shops();
        assertEquals("Acme retail shops Shops", ((TextView) a.findViewById(R.id.txtHeader)).getText().toString());
        String all = listText(a, "SHOP001 - Acme Main Street");
        assertTrue(all, all.contains("SHOP002 - Acme Harbour") && all.contains("Verified: NO") && !all.contains("GEN001"));
    }

    @Test
    public void addsShopByHand() {
        Activity a = shops();
        row(a, "SHOP001 - ");
        click(a.findViewById(com.solrinix.genesis_core.R.id.btnAdd));
        click(dlg(R.id.btn1));
        typeDlg(R.id.edtOwnerName, "Sam Airport");
        submitShop("SHOP003", "Acme Airport");
        String r = texts(row(a, "SHOP003 - Acme Airport"));
        assertTrue(r, r.contains("Company Code: 01") && r.contains("Branch Code: SHOP003") && r.contains("Genesis Number: C0001")
                && r.contains("Default APP: genPOS") && r.contains("Owner's Name: Sam Airport"));
    }

    @Test
    public void editsShop() {
        Activity a = shops();
        tapRow(a, "SHOP002 - ", R.id.txtTitle);
        click(dlg(R.id.btn1));
        assertEquals("Ann Acme", ((EditText) dlg(R.id.edtOwnerName)).getText().toString());
        typeDlg(R.id.edtPhone, "021 555 0999");
        submitShop("SHOP002", "Acme Harbour Mall");
        assertTrue(texts(row(a, "SHOP002 - Acme Harbour Mall")).contains("Owner's Phone: 021 555 0999"));
    }

    @Test
    public void duplicatesShop() {
        Activity a = shops();
        tapRow(a, "SHOP001 - ", R.id.btn1);
        assertEquals("", ((EditText) dlg(R.id.edtCode)).getText().toString());
        submitShop("SHOP009", "Acme Station");
        String r = texts(row(a, "SHOP009 - Acme Station"));
        assertTrue(r, r.contains("Owner's Name: Ann Acme") && r.contains("Branch Code: SHOP009") && r.contains("Verified: NO"));
    }

    @Test
    public void createsShopThroughApi() {
        Activity a = shops();
        newStore(a, R.id.btn2, "new001");
        String info = waitShown("Store Info");
        assertTrue(info, info.contains("Shop Code: NEW001") && info.contains("Name: Corner Cafe") && info.contains("Profile Group: RETAIL")
                && info.contains("Queue: Payments Queue") && info.contains("Genesis Customer no.: C0001"));
        assertTrue(texts(row(a, "NEW001 - Corner Cafe")).contains("Default APP: genPOS"));
    }

    @Test
    public void checksShopInfoThroughApi() {
        Activity a = shops();
        newStore(a, R.id.btn3, "shop001");
        String info = waitShown("Store Info");
        assertTrue(info, info.contains("Shop Code: SHOP001") && info.contains("Shop ID: ORG-1001") && info.contains("Shop Owner: Ann Acme")
                && info.contains("Shop Phone: 021 555 0101"));
        newStore(a, R.id.btn3, "NOPE");
        assertTrue(waitShown("Whoops").contains("Whoops...Shop NOPE was not found!"));
    }

    @Test
    public void pushesNotificationToShopsApps() {
        Activity a = shops();
        tapRow(a, "SHOP001 - ", R.id.txtTitle);
        click(dlg(R.id.btn2));
        waitShown("Notification: Acme Main Street");
        assertEquals(2, ((Spinner) dlg(R.id.spApp)).getCount());
        typeDlg(R.id.edtNotiTitle, "Stock take");
        typeDlg(R.id.edtBody, "Count tonight");
        click(dlg(R.id.btnSubmit));
        assertTrue(waitShown("queued").contains("[Genesis POS]**\nNotification 'Stock take' queued for 2 device(s) on topic SHOP001"));
    }

    @Test
    public void unverifiesAndVerifiesShop() {
        Activity a = shops();
        tapRow(a, "SHOP001 - ", R.id.txtTitle);
        click(dlg(R.id.btn5));
        waitShown("Shop SHOP001 verification set to N");
        waitFor(() -> texts(row(a, "SHOP001 - ")).contains("Verified: NO"));
        tapRow(a, "SHOP001 - ", R.id.txtTitle);
        assertTrue(waitShown("Store").contains("Verify\nShop"));
        click(dlg(R.id.btn5));
        waitShown("Shop SHOP001 verification set to Y");
        waitFor(() -> texts(row(a, "SHOP001 - ")).contains("Verified: YES"));
    }

    @Test
    public void setsUpSqlTriggersAndCronjobForShop() {
        Activity a = shops();
        tapRow(a, "SHOP002 - ", R.id.txtTitle);
        click(dlg(R.id.btn6));
        assertTrue(waitShown("SQL").contains("SQL triggers set up for client C0001, app genPOS (company 01, branch SHOP002)"));
        tapRow(a, "SHOP002 - ", R.id.txtTitle);
        click(dlg(R.id.btn7));
        assertTrue(waitShown("Cron").contains("Cron job set for client C0001, app genPOS: */2 * * * *"));
    }
}
