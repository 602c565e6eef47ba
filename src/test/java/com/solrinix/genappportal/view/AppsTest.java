/*
 * Covers the applications list from the main menu: filtering by type and search, adding and
 * editing apps, and the release notes of one app. The tests change the cloud's data, so each
 * sign-in first resets it. apps() waits for a known row so every test starts from a loaded list.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.Spinner;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Applications (browse, add, edit) and their release notes, from the main menu. */
@Config(qualifiers = CloudTestBase.TALL_SCREEN)
public class AppsTest extends CloudTestBase {
    @Override
    public void signInDefault() {
        // The reset runs before sign-in so added or edited apps never carry over between tests.
        freshCloud();
        super.signInDefault();
    }

    private AppsActivity apps() {
        AppsActivity apps = fromMain(R.id.btnApps, AppsActivity.class);
        // Waits for a seeded row, so clicks further on hit a filled list.
        waitForListText(apps, "genPOS");
        return apps;
    }

    @Test
    public void browsesAndFiltersApps() {
        AppsActivity apps = apps();
        ((Spinner) apps.findViewById(R.id.spType)).setSelection(1);
        waitFor(() -> listText(apps).contains("Bluebird Shop (white label)") && !listText(apps).contains("genPOS"));
        ((Spinner) apps.findViewById(R.id.spType)).setSelection(2);
        waitFor(() -> listText(apps).contains("genPOS") && !listText(apps).contains("Bluebird"));
        search(apps, "nothing-like-this");
        // A search with no match hides the list behind EmptyForm instead of showing an empty list.
        waitFor(() -> apps.findViewById(R.id.EmptyForm).getVisibility() == View.VISIBLE);
        assertEquals("No Record Found!!", text(apps, R.id.txtEmpty));
    }

    @Test
    public void addsAnApp() {
        AppsActivity apps = apps();
        click(apps.findViewById(R.id.btnDone));
        NewAppActivity form = openStarted(apps, NewAppActivity.class);
        assertEquals("NEW APPLICATION", text(form, R.id.txtHeader));
        type(form, R.id.edtAPPID, "genStock");
        type(form, R.id.edtDesc, "Genesis Stock Take");
        type(form, R.id.edtVersion, "0.9.0");
        // The iOS switch starts off for a new app, so one click turns it on and the row later
        // reads "Is IOS: YES".
        click(form.findViewById(R.id.swtIsIOSSwitch));
        click(form.findViewById(R.id.btnDone));
        assertTrue(waitForDialog("Success").contains("App genStock saved"));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(form.isFinishing());
        // The new app is found by searching for its id, and the row text then shows the saved
        // description, flag and version.
        search(apps, "genStock");
        waitForListText(apps, "Genesis Stock Take");
        assertTrue(listText(apps).contains("Is IOS: YES"));
        assertTrue(listText(apps).contains("Current Version: 0.9.0"));
    }

    @Test
    public void editsAnApp() {
        AppsActivity apps = apps();
        click(waitForRow(list(apps), "genPOS"));
        clickDialogButton("Edit");
        NewAppActivity form = openStarted(apps, NewAppActivity.class);
        assertEquals("Genesis POS - EDIT", text(form, R.id.txtHeader));
        // The application id is locked when editing, because it identifies the record being saved.
        assertFalse(form.findViewById(R.id.edtAPPID).isEnabled());
        type(form, R.id.edtDesc, "Genesis POS Pro");
        // The seeded app has the switch on, so this click turns it off and the row then reads "Is
        // IOS: NO".
        click(form.findViewById(R.id.swtIsIOSSwitch));
        click(form.findViewById(R.id.btnDone));
        waitForDialog("App genPOS saved");
        search(apps, "genPOS");
        waitForListText(apps, "Genesis POS Pro");
        assertTrue(listText(apps).contains("Is IOS: NO"));
    }

    @Test
    public void saveWithoutIdIsRefused() {
        AppsActivity apps = apps();
        click(apps.findViewById(R.id.btnDone));
        NewAppActivity form = openStarted(apps, NewAppActivity.class);
        type(form, R.id.edtDesc, "No id");
        click(form.findViewById(R.id.btnDone));
        assertTrue(dialogText().contains("Please Enter Application ID"));
        // A missing id stops the save before it is sent, and the form stays open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void listsReleaseNotesWithTheirType() {
        AppsActivity apps = apps();
        click(waitForRow(list(apps), "genPOS"));
        clickDialogButton("Notes");
        AppNotesActivity notes = openStarted(apps, AppNotesActivity.class);
        assertEquals("Genesis POS - Notes", text(notes, R.id.txtHeader));
        waitForListText(notes, "Fixed rounding on split payments");
        // Each note row shows a number, the version and a type tag in brackets.
        assertTrue(listText(notes).contains("2 - 3.2.1 [BUG]"));
        assertTrue(listText(notes).contains("1 - 3.2.1 [FEATURE]"));
        // The line break right after "3.1.0" shows that a note without a type gets no bracket tag.
        assertTrue(listText(notes).contains("1 - 3.1.0\n"));
    }

    @Test
    public void addsAndEditsANote() {
        AppsActivity apps = apps();
        click(waitForRow(list(apps), "genPOS"));
        clickDialogButton("Notes");
        AppNotesActivity notes = openStarted(apps, AppNotesActivity.class);
        waitForListText(notes, "Stock take by barcode");
        click(notes.findViewById(R.id.btnAdd));
        typeInDialog(R.id.edtCode, "3.3.0");
        typeInDialog(R.id.edtBody, "Crash on refunds");
        ((Spinner) dialogView(R.id.spType)).setSelection(1);
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Note saved for genPOS 3.3.0");
        waitForListText(notes, "Crash on refunds");
        assertTrue(listText(notes).contains("1 - 3.3.0 [BUG]"));
        click(waitForRow(list(notes), "Crash on refunds").findViewById(R.id.btn3));
        // Row button btn3 reopens the note in the dialog with its saved type selected, so editing
        // the text alone keeps the type.
        assertEquals("B - Bug", ((Spinner) dialogView(R.id.spType)).getSelectedItem());
        typeInDialog(R.id.edtBody, "Crash on refunds of vouchers");
        click(dialogView(R.id.btnSubmit));
        waitForListText(notes, "Crash on refunds of vouchers");
        assertTrue(listText(notes).contains("1 - 3.3.0 [BUG]"));
    }
}
