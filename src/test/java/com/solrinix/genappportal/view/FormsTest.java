/*
 * Drives the form-group and form-link screens from the main menu and checks their headers, rows,
 * add and edit dialogs, and deletion. The group tests open FormGroupsActivity from the btnForms
 * entry. The link tests reach FormLinksActivity through openLinks, which goes through a group's
 * row menu and opens the intent that the menu started. Group rows read as code and name joined by
 * a newline, such as "OPS\nShop operations". The OPS, HR and Retired forms rows must already exist
 * in the backing data when each test starts.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;

import org.junit.Test;

/** Form groups (FormGroupsActivity) and a group's form links (FormLinksActivity). */
public class FormsTest extends CloudTestBase {
    @Test
    public void browseFormGroups() {
        Activity a = fromMain(R.id.btnForms, FormGroupsActivity.class);
        assertEquals("Form Groups", text(a, R.id.txtHeader));
        // Because the row text joins code and name with a newline, this matches only the OPS row
        // whose name is exactly this one.
        assertNotNull(findRow(list(a), "OPS\nShop operations"));
    }

    @Test
    public void addFormGroup() {
        Activity a = fromMain(R.id.btnForms, FormGroupsActivity.class);
        // On this screen btnDone opens the new-group dialog instead of closing the screen.
        click(a.findViewById(R.id.btnDone));
        assertTrue(dialogText().contains("New Group"));
        typeInDialog(R.id.edtGroup, "QA");
        typeInDialog(R.id.edtName, "Quality checks");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Form group QA saved");
        // The new row is polled for, because it only shows once the save has finished and its
        // confirmation dialog has appeared.
        waitFor(() -> findRow(list(a), "QA\nQuality checks") != null);
    }

    @Test
    public void editFormGroup() {
        Activity a = fromMain(R.id.btnForms, FormGroupsActivity.class);
        click(waitForRow(list(a), "HR"));
        // btn2 in the row's dialog is the edit action. The group code is then locked, so only the
        // name can change.
        click(dialogView(R.id.btn2));
        assertTrue(dialogText().contains("Edit: Human resources"));
        assertFalse(dialogView(R.id.edtGroup).isEnabled());
        typeInDialog(R.id.edtName, "People and payroll");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Form group HR saved");
        waitFor(() -> findRow(list(a), "HR\nPeople and payroll") != null);
    }

    @Test
    public void deleteFormGroup() {
        Activity a = fromMain(R.id.btnForms, FormGroupsActivity.class);
        RecyclerView list = list(a);
        click(waitForRow(list, "Retired forms"));
        click(dialogView(R.id.btn3));
        // Requiring a non-empty list stops the condition passing before any rows have loaded, when
        // findRow on an empty list would also return null.
        waitFor(() -> itemCount(list) > 0 && findRow(list, "Retired forms") == null);
    }

    @Test
    public void browseGroupsFormLinks() {
        Activity links = openLinks("OPS");
        // The header adds "'s Form Links" to the group name even when the name ends in s, which
        // gives "operations's".
        assertEquals("Shop operations's Form Links", text(links, R.id.txtHeader));
        String shown = texts(findRow(list(links), "Incident report"));
        assertTrue(shown, shown.contains("Report a shop incident") && shown.contains("https://forms.example.com/incident"));
    }

    @Test
    public void addFormLink() {
        Activity links = openLinks("OPS");
        click(links.findViewById(R.id.btnDone));
        assertTrue(dialogText().contains("New Link"));
        // The line number is entered as text in edtLine.
        typeInDialog(R.id.edtLine, "2");
        typeInDialog(R.id.edtTitle, "Stock loss");
        typeInDialog(R.id.edtDesc, "Report lost stock");
        typeInDialog(R.id.edtURL, "https://forms.example.com/loss");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Form link Stock loss saved");
        waitFor(() -> findRow(list(links), "https://forms.example.com/loss") != null);
    }

    @Test
    public void editFormLink() {
        Activity links = openLinks("OPS");
        click(waitForRow(list(links), "Incident report"));
        assertTrue(dialogText().contains("Edit: Incident report"));
        typeInDialog(R.id.edtURL, "https://forms.example.com/incident-v2");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Form link Incident report saved");
        // Matching on the new URL fragment shows that the edited row now displays the changed URL.
        waitFor(() -> findRow(list(links), "incident-v2") != null);
    }

    /** Main -> Form Groups -> the group's menu -> Links, with the intent the menu starts. */
    private static Activity openLinks(String group) {
        Activity groups = fromMain(R.id.btnForms, FormGroupsActivity.class);
        click(waitForRow(list(groups), group));
        // btn1 of the group's dialog starts the links screen. nextStarted reads the intent the
        // groups activity started, and open builds FormLinksActivity from it, so the extras the
        // menu set reach the new screen.
        click(dialogView(R.id.btn1));
        return open(FormLinksActivity.class, nextStarted(groups));
    }
}
