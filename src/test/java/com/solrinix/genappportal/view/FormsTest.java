package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.MainActivity;
import com.solrinix.genappportal.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 41-45: form groups (FormGroupsActivity) and a group's form links (FormLinksActivity). */
public class FormsTest extends CloudTestBase {
    @Test
    public void browseFormGroups() {
        Activity a = fromMain(R.id.btnForms, FormGroupsActivity.class);
        assertEquals("Form Groups", ((TextView) a.findViewById(R.id.txtHeader)).getText().toString());
        assertNotNull(row(a.findViewById(R.id.lstEvents), "OPS\nShop operations"));
    }

    @Test
    public void addFormGroup() {
        Activity a = fromMain(R.id.btnForms, FormGroupsActivity.class);
        click(a.findViewById(R.id.btnDone));
        assertTrue(dialogText().contains("New Group"));
        put(R.id.edtGroup, "QA");
        put(R.id.edtName, "Quality checks");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Form group QA saved");
        waitFor(() -> row(a.findViewById(R.id.lstEvents), "QA\nQuality checks") != null);
    }

    @Test
    public void editFormGroup() {
        Activity a = fromMain(R.id.btnForms, FormGroupsActivity.class);
        tap(a.findViewById(R.id.lstEvents), "HR");
        click(dialogView(R.id.btn2));
        assertTrue(dialogText().contains("Edit: Human resources"));
        assertFalse(dialogView(R.id.edtGroup).isEnabled());
        put(R.id.edtName, "People and payroll");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Form group HR saved");
        waitFor(() -> row(a.findViewById(R.id.lstEvents), "HR\nPeople and payroll") != null);
    }

    @Test
    public void deleteFormGroup() {
        Activity a = fromMain(R.id.btnForms, FormGroupsActivity.class);
        RecyclerView list = a.findViewById(R.id.lstEvents);
        tap(list, "Retired forms");
        click(dialogView(R.id.btn3));
        waitFor(() -> count(list) > 0 && row(list, "Retired forms") == null);
    }

    @Test
    public void browseGroupsFormLinks() {
        Activity links = openLinks("OPS");
        assertEquals("Shop operations's Form Links", ((TextView) links.findViewById(R.id.txtHeader)).getText().toString());
        String shown = texts(row(links.findViewById(R.id.lstEvents), "Incident report"));
        assertTrue(shown, shown.contains("Report a shop incident") && shown.contains("https://forms.example.com/incident"));
    }

    @Test
    public void addFormLink() {
        Activity links = openLinks("OPS");
        click(links.findViewById(R.id.btnDone));
        assertTrue(dialogText().contains("New Link"));
        put(R.id.edtLine, "2");
        put(R.id.edtTitle, "Stock loss");
        put(R.id.edtDesc, "Report lost stock");
        put(R.id.edtURL, "https://forms.example.com/loss");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Form link Stock loss saved");
        waitFor(() -> row(links.findViewById(R.id.lstEvents), "https://forms.example.com/loss") != null);
    }

    @Test
    public void editFormLink() {
        Activity links = openLinks("OPS");
        tap(links.findViewById(R.id.lstEvents), "Incident report");
        assertTrue(dialogText().contains("Edit: Incident report"));
        put(R.id.edtURL, "https://forms.example.com/incident-v2");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Form link Incident report saved");
        waitFor(() -> row(links.findViewById(R.id.lstEvents), "incident-v2") != null);
    }

    /** Main -> Form Groups -> the group's menu -> Links, with the intent the menu starts. */
    private static Activity openLinks(String group) {
        Activity groups = fromMain(R.id.btnForms, FormGroupsActivity.class);
        tap(groups.findViewById(R.id.lstEvents), group);
        click(dialogView(R.id.btn1));
        return open(FormLinksActivity.class, nextStarted(groups));
    }

    private static <A extends Activity> A fromMain(int card, Class<A> cls) {
        Activity main = open(MainActivity.class, new Intent());
        click(main.findViewById(card));
        return open(cls, nextStarted(main));
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void tap(RecyclerView list, String text) {
        waitFor(() -> row(list, text) != null);
        click(row(list, text));
    }

    /** The row showing text, scrolled into view; null when none shows it. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < count(list); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(text)) return h.itemView;
        }
        return null;
    }

    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void put(int id, String text) {
        ((EditText) dialogView(id)).setText(text);
    }
}
