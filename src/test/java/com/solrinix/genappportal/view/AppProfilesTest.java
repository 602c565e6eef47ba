/*
 * Drives the app profile screen from its four entry points: an app, a server, a database and a
 * shop group. It checks that each one shows only that scope's profiles. The helpers walk from the
 * main menu to the list, open the form the list starts, and hand the form's result back. The list
 * reloads only on that handoff, so a test must take the steps in that order.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** App profiles by app, server, database and shop group; add, edit, copy, delete, QR code. */
@Config(qualifiers = CloudTestBase.TALL_SCREEN)
public class AppProfilesTest extends CloudTestBase {
    /**
     * freshCloud runs before the base sign-in because these tests add, change and remove profiles
     * that other tests look up by their seeded text.
     */
    @Override
    public void signInDefault() {
        freshCloud();
        super.signInDefault();
    }

    /**
     * Main menu to Apps, then a tap on the app's row and Profiles in its action dialog, gives the
     * profile list that the apps screen started.
     */
    private static AppProfilesActivity profilesOfApp(String appId) {
        AppsActivity apps = fromMain(R.id.btnApps, AppsActivity.class);
        click(waitForRow(list(apps), appId));
        clickDialogButton("Profiles");
        return openStarted(apps, AppProfilesActivity.class);
    }

    /** Main -> Clients -> Acme Retail -> its servers. */
    private static ServersActivity acmeServers() {
        ClientsActivity clients = fromMain(R.id.btnClients, ClientsActivity.class);
        click(waitForRow(list(clients), "Acme Retail"));
        return openStarted(clients, ServersActivity.class);
    }

    /**
     * Takes the first server's row button btn1 to its databases, then that database row's btn2 to
     * its profiles, so the list is scoped to one database.
     */
    private static AppProfilesActivity profilesOfAcmeLiveDb() {
        ServersActivity servers = acmeServers();
        click(waitForRow(list(servers), "Acme HQ SQL server").findViewById(R.id.btn1));
        DBMastersActivity dbs = openStarted(servers, DBMastersActivity.class);
        click(waitForRow(list(dbs), "ACME_LIVE").findViewById(R.id.btn2));
        return openStarted(dbs, AppProfilesActivity.class);
    }

    /** Saves the open form, closes the success dialog and hands the return to the list. */
    private static void saveAndReturn(AppProfilesActivity profiles, Intent started, NewProfileActivity form, String message) {
        // The success dialog must be dismissed and the looper idled before the form counts as
        // finishing. Only then is its result delivered to the list, which makes the list reload.
        click(form.findViewById(R.id.btnDone));
        assertTrue(waitForDialog("Success").contains(message));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(form.isFinishing());
        deliverResult(profiles, started, form);
    }

    /**
     * Returns the intent the list started, not an open screen, so the caller can open the form
     * with it and later hand its result back with the same intent.
     */
    private static Intent rowAction(AppProfilesActivity profiles, String rowText, String action) {
        click(waitForRow(list(profiles), rowText));
        clickDialogButton(action);
        return nextStarted(profiles);
    }

    @Test
    public void listsProfilesByAppServerDatabaseAndGroup() {
        // Customer 11's profile shows under the app, the server and the database, but the shop
        // group list holds only the white-label app. Each scope is checked by a row that must be
        // missing.
        AppProfilesActivity byApp = profilesOfApp("genPOS");
        assertEquals("Genesis POS - Profiles", text(byApp, R.id.txtHeader));
        waitForListText(byApp, "Customer No: 11");
        assertFalse(listText(byApp).contains("bluebirdShop"));
        ServersActivity servers = acmeServers();
        click(waitForRow(list(servers), "Acme HQ SQL server").findViewById(R.id.btn2));
        AppProfilesActivity byServer = openStarted(servers, AppProfilesActivity.class);
        waitForListText(byServer, "Customer No: 11");
        assertFalse(listText(byServer).contains("Customer No: 21"));
        AppProfilesActivity byDb = profilesOfAcmeLiveDb();
        assertEquals("Acme Retail (Pty) Ltd - Applications", text(byDb, R.id.txtHeader));
        waitForListText(byDb, "Default Branch Code: SHOP001");
        assertFalse(listText(byDb).contains("bluebirdShop"));
        ShopGroupsActivity groups = fromMain(R.id.btnShopGroups, ShopGroupsActivity.class);
        click(waitForRow(list(groups), "Bluebird Genesis shops").findViewById(R.id.btn2));
        AppProfilesActivity byGroup = openStarted(groups, AppProfilesActivity.class);
        waitForListText(byGroup, "ID: bluebirdShop");
        assertFalse(listText(byGroup).contains("genPOS"));
    }

    @Test
    public void addsAProfileForAnApp() {
        AppProfilesActivity profiles = profilesOfApp("bluebirdShop");
        waitForListText(profiles, "Customer No: 21");
        // The list's add button starts the form. The intent is kept for saveAndReturn.
        click(profiles.findViewById(R.id.btnDone));
        Intent started = nextStarted(profiles);
        NewProfileActivity form = open(NewProfileActivity.class, started);
        assertEquals("Bluebird Shop (white label) - NEW PROFILE", text(form, R.id.txtHeader));
        // Opened from an app, the form presets the app and leaves the customer empty.
        waitFor(() -> text(form, R.id.btnApp).contains("bluebirdShop"));
        click(form.findViewById(R.id.btnDone));
        // Saving without a customer is refused. Once the dialog is dismissed, the form starts the
        // client picker on its own, and that picker is what nextStarted finds next.
        assertTrue(dialogText().contains("Please Enter Customer Number"));
        ShadowDialog.getLatestDialog().dismiss();
        Intent pick = nextStarted(form);
        SelectClientActivity picker = open(SelectClientActivity.class, pick);
        click(waitForRow(list(picker), "ACME_ONLINE"));
        deliverResult(form, pick, picker);
        // Choosing a database row fills both the customer number (12) and the database name.
        assertTrue(text(form, R.id.btnClient).contains("Customer Number:\n12"));
        assertEquals("ACME_ONLINE", text(form, R.id.edtDBname));
        type(form, R.id.edtBRANCH, "WEB");
        saveAndReturn(profiles, started, form, "Profile for bluebirdShop (12) saved");
        waitForListText(profiles, "Customer No: 12");
        assertTrue(listText(profiles).contains("Default Branch Code: WEB"));
        // The new customer 12 profile is added next to customer 21, not in its place.
        assertTrue(listText(profiles).contains("Customer No: 21"));
    }

    @Test
    public void addsAProfileFromAServersList() {
        ServersActivity servers = acmeServers();
        // Opened from a server's row, the form presets neither client nor app, so both pickers are
        // opened by their buttons.
        click(waitForRow(list(servers), "Acme online VM").findViewById(R.id.btn2));
        AppProfilesActivity profiles = openStarted(servers, AppProfilesActivity.class);
        click(profiles.findViewById(R.id.btnDone));
        Intent started = nextStarted(profiles);
        NewProfileActivity form = open(NewProfileActivity.class, started);
        click(form.findViewById(R.id.btnClient));
        Intent pickClient = nextStarted(form);
        SelectClientActivity clients = open(SelectClientActivity.class, pickClient);
        click(waitForRow(list(clients), "ACME_ONLINE"));
        deliverResult(form, pickClient, clients);
        click(form.findViewById(R.id.btnApp));
        Intent pickApp = nextStarted(form);
        SelectAppActivity apps = open(SelectAppActivity.class, pickApp);
        click(waitForRow(list(apps), "Genesis POS"));
        deliverResult(form, pickApp, apps);
        type(form, R.id.edtBRANCH, "WEB");
        saveAndReturn(profiles, started, form, "Profile for genPOS (12) saved");
        waitForListText(profiles, "Customer No: 12");
    }

    @Test
    public void picksTheAppOfANewProfile() {
        AppProfilesActivity profiles = profilesOfAcmeLiveDb();
        waitForListText(profiles, "SHOP001");
        click(profiles.findViewById(R.id.btnDone));
        Intent started = nextStarted(profiles);
        NewProfileActivity form = open(NewProfileActivity.class, started);
        // Opened from a database, the form presets customer 11 from that database but leaves the
        // app empty.
        waitFor(() -> text(form, R.id.btnClient).contains("Customer Number:\n11"));
        click(form.findViewById(R.id.btnDone));
        assertTrue(dialogText().contains("Please Enter Application ID"));
        ShadowDialog.getLatestDialog().dismiss();
        Intent pick = nextStarted(form);
        SelectAppActivity picker = open(SelectAppActivity.class, pick);
        assertEquals("Select Application", text(picker, R.id.txtHeader));
        click(waitForRow(list(picker), "genApp Portal (admin)"));
        // The picker puts Status "0" in its result intent, which the form reads when the result is
        // delivered.
        assertEquals("0", shadowOf(picker).getResultIntent().getStringExtra("Status"));
        deliverResult(form, pick, picker);
        assertTrue(text(form, R.id.btnApp).contains("genAppPortal"));
        saveAndReturn(profiles, started, form, "Profile for genAppPortal (11) saved");
        waitForListText(profiles, "ID: genAppPortal");
    }

    @Test
    public void editsAProfile() {
        AppProfilesActivity profiles = profilesOfApp("genPOS");
        Intent started = rowAction(profiles, "Customer No: 11", "Edit");
        NewProfileActivity form = open(NewProfileActivity.class, started);
        // Editing keeps the app and the customer fixed: both pickers are disabled, and only fields
        // such as the branch code change.
        assertEquals("Genesis POS - EDIT PROFILE", text(form, R.id.txtHeader));
        waitFor(() -> text(form, R.id.edtBRANCH).equals("SHOP001"));
        // Both buttons must be disabled for this to pass.
        assertFalse(form.findViewById(R.id.btnApp).isEnabled() || form.findViewById(R.id.btnClient).isEnabled());
        type(form, R.id.edtBRANCH, "SHOP002");
        saveAndReturn(profiles, started, form, "Profile for genPOS (11) saved");
        waitForListText(profiles, "Default Branch Code: SHOP002");
        assertFalse(listText(profiles).contains("SHOP001"));
    }

    @Test
    public void copiesAProfile() {
        AppProfilesActivity profiles = profilesOfApp("genPOS");
        Intent started = rowAction(profiles, "Customer No: 11", "Copy");
        NewProfileActivity form = open(NewProfileActivity.class, started);
        // Copy opens the form as a new profile but filled from the copied row, so the original
        // SHOP001 profile stays next to the copy.
        assertEquals("Genesis POS - NEW PROFILE", text(form, R.id.txtHeader));
        waitFor(() -> text(form, R.id.edtBRANCH).equals("SHOP001"));
        type(form, R.id.edtBRANCH, "SHOP009");
        saveAndReturn(profiles, started, form, "Profile for genPOS (11) saved");
        waitForListText(profiles, "Default Branch Code: SHOP009");
        assertTrue(listText(profiles).contains("Default Branch Code: SHOP001"));
    }

    @Test
    public void deletesAProfile() {
        AppProfilesActivity profiles = profilesOfApp("genPOS");
        click(waitForRow(list(profiles), "Customer No: 11"));
        // Delete goes straight to the success dialog, with no confirmation step in between.
        clickDialogButton("Delete");
        assertTrue(waitForDialog("Success").contains("Profile removed"));
        waitFor(() -> !listText(profiles).contains("Customer No: 11"));
    }

    @Test
    public void savesAndOpensTheQrCode() throws Exception {
        AppProfilesActivity profiles = profilesOfApp("genPOS");
        click(waitForRow(list(profiles), "Customer No: 11"));
        clickDialogButton("QR Code");
        assertTrue(dialogText().contains("QR Code: 11"));
        // Download writes the QR image and opens it through the app's FileProvider authority.
        click(dialogView(R.id.btnDownload));
        Intent view = nextStarted(profiles);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals("com.solrinix.genappportal.fileprovider", view.getData().getAuthority());
        // The file is looked up in the external Pictures directory under the URI's last segment,
        // which is named after the customer number.
        File png = new File(profiles.getExternalFilesDir(Environment.DIRECTORY_PICTURES), view.getData().getLastPathSegment());
        assertEquals("11.png", png.getName());
        byte[] head = Arrays.copyOf(Files.readAllBytes(png.toPath()), 4);
        // The first four bytes are the PNG signature, so a real image was written.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }
}
