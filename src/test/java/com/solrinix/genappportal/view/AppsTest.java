package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.MainActivity;
import com.solrinix.genappportal.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cloudstub.CloudServer;

/** Jobs 22-26: applications (browse, add, edit) and their release notes, from the main menu. */
@Config(qualifiers = "h2000dp")
public class AppsTest extends CloudTestBase {
    @Override
    public void signInDefault() {
        freshCloud();
        super.signInDefault();
    }

    private AppsActivity apps() {
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.btnApps));
        AppsActivity apps = next(main, AppsActivity.class);
        listShows(apps, "genPOS");
        return apps;
    }

    @Test
    public void browsesAndFiltersApps() {
        AppsActivity apps = apps();
        ((Spinner) apps.findViewById(R.id.spType)).setSelection(1);
        waitFor(() -> !list(apps).contains("genPOS"));
        assertTrue(list(apps).contains("Bluebird Shop (white label)"));
        ((Spinner) apps.findViewById(R.id.spType)).setSelection(2);
        listShows(apps, "genPOS");
        assertFalse(list(apps).contains("Bluebird"));
        search(apps, "nothing-like-this");
        waitFor(() -> apps.findViewById(R.id.EmptyForm).getVisibility() == View.VISIBLE);
        assertEquals("No Record Found!!", ((TextView) apps.findViewById(R.id.txtEmpty)).getText().toString());
    }

    @Test
    public void addsAnApp() {
        AppsActivity apps = apps();
        click(apps.findViewById(R.id.btnDone));
        NewAppActivity form = next(apps, NewAppActivity.class);
        assertEquals("NEW APPLICATION", text(form, R.id.txtHeader));
        type(form, R.id.edtAPPID, "genStock");
        type(form, R.id.edtDesc, "Genesis Stock Take");
        type(form, R.id.edtVersion, "0.9.0");
        click(form.findViewById(R.id.swtIsIOSSwitch));
        click(form.findViewById(R.id.btnDone));
        assertTrue(waitForDialog("Success").contains("App genStock saved"));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(form.isFinishing());
        search(apps, "genStock");
        listShows(apps, "Genesis Stock Take");
        assertTrue(list(apps).contains("Is IOS: YES"));
        assertTrue(list(apps).contains("Current Version: 0.9.0"));
    }

    @Test
    public void editsAnApp() {
        AppsActivity apps = apps();
        click(row(apps, "genPOS"));
        dialogButton("Edit");
        NewAppActivity form = next(apps, NewAppActivity.class);
        assertEquals("Genesis POS - EDIT", text(form, R.id.txtHeader));
        assertFalse(form.findViewById(R.id.edtAPPID).isEnabled());
        type(form, R.id.edtDesc, "Genesis POS Pro");
        click(form.findViewById(R.id.swtIsIOSSwitch));
        click(form.findViewById(R.id.btnDone));
        waitForDialog("App genPOS saved");
        search(apps, "genPOS");
        listShows(apps, "Genesis POS Pro");
        assertTrue(list(apps).contains("Is IOS: NO"));
    }

    @Test
    public void saveWithoutIdIsRefused() {
        AppsActivity apps = apps();
        click(apps.findViewById(R.id.btnDone));
        NewAppActivity form = next(apps, NewAppActivity.class);
        type(form, R.id.edtDesc, "No id");
        click(form.findViewById(R.id.btnDone));
        assertTrue(dialogText().contains("Please Enter Application ID"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void listsReleaseNotesWithTheirType() {
        AppsActivity apps = apps();
        click(row(apps, "genPOS"));
        dialogButton("Notes");
        AppNotesActivity notes = next(apps, AppNotesActivity.class);
        assertEquals("Genesis POS - Notes", text(notes, R.id.txtHeader));
        listShows(notes, "Fixed rounding on split payments");
        assertTrue(list(notes).contains("2 - 3.2.1 [BUG]"));
        assertTrue(list(notes).contains("1 - 3.2.1 [FEATURE]"));
        assertTrue(list(notes).contains("1 - 3.1.0\n"));
    }

    @Test
    public void addsAndEditsANote() {
        AppsActivity apps = apps();
        click(row(apps, "genPOS"));
        dialogButton("Notes");
        AppNotesActivity notes = next(apps, AppNotesActivity.class);
        listShows(notes, "Stock take by barcode");
        click(notes.findViewById(R.id.btnAdd));
        ViewGroup dlg = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dlg.findViewById(R.id.edtCode)).setText("3.3.0");
        ((TextView) dlg.findViewById(R.id.edtBody)).setText("Crash on refunds");
        ((Spinner) dlg.findViewById(R.id.spType)).setSelection(1);
        click(dlg.findViewById(R.id.btnSubmit));
        waitForDialog("Note saved for genPOS 3.3.0");
        listShows(notes, "Crash on refunds");
        assertTrue(list(notes).contains("1 - 3.3.0 [BUG]"));
        click(row(notes, "Crash on refunds").findViewById(R.id.btn3));
        dlg = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("B - Bug", ((Spinner) dlg.findViewById(R.id.spType)).getSelectedItem());
        ((TextView) dlg.findViewById(R.id.edtBody)).setText("Crash on refunds of vouchers");
        click(dlg.findViewById(R.id.btnSubmit));
        listShows(notes, "Crash on refunds of vouchers");
        assertTrue(list(notes).contains("1 - 3.3.0 [BUG]"));
    }

    /** A new stand-in with the seed data, so that no test sees another's saves. */
    static void freshCloud() {
        cloud.stop();
        try {
            cloud = CloudServer.start(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent started = nextStarted(from);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return open(cls, started);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String list(Activity a) {
        RecyclerView l = a.findViewById(R.id.lstEvents);
        return l.getVisibility() == View.VISIBLE ? texts(l) : "";
    }

    static void listShows(Activity a, String part) {
        waitFor(() -> list(a).contains(part));
    }

    static void search(Activity a, String words) {
        type(a, R.id.edtWords, words);
        a.findViewById(R.id.edtWords).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** The list row whose text contains part. */
    static View row(Activity a, String part) {
        listShows(a, part);
        RecyclerView l = a.findViewById(R.id.lstEvents);
        for (int i = 0; i < l.getChildCount(); i++) if (texts(l.getChildAt(i)).contains(part)) return l.getChildAt(i);
        throw new AssertionError("no row " + part);
    }

    /** Clicks the button labelled label in the dialog shown last. */
    static void dialogButton(String label) {
        View b = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertNotNull(label, b);
        click(b);
    }

    private static View find(View v, String label) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(label) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        return null;
    }
}
