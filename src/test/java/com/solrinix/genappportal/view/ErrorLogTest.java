/*
 * Covers the error log and the list of error codes. What the detail and editor dialogs offer
 * depends on the signed-in user, so some tests sign in as other accounts first. openErrors waits
 * until both the app filter and the first page have loaded, so filters and taps never act on a
 * half-filled screen.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.model.vcAppMaster;

import org.junit.Test;

/** The error log (ErrorsActivity) and the error codes (FAQActivity). */
public class ErrorLogTest extends CloudTestBase {
    @Test
    public void groupAndAppFiltersThenAllAppsAgain() {
        Activity a = openErrors();
        RecyclerView list = list(a);
        Spinner spApp = a.findViewById(R.id.spApp);
        ((Spinner) a.findViewById(R.id.spGroup)).setSelection(2);
        waitFor(() -> itemCount(list) == 1);
        assertTrue(rows(list).get(0).contains("E-1001 - Database offline"));
        // The app is found by AppID, not by position, so the test does not depend on the spinner's
        // order.
        for (int i = 0; i < spApp.getCount(); i++)
            if (((vcAppMaster) spApp.getItemAtPosition(i)).AppID.equals("bluebirdShop")) spApp.setSelection(i);
        // The group filter stays on while the app changes, and the two together match nothing, so
        // EmptyForm shows.
        waitFor(() -> itemCount(list) == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.EmptyForm).getVisibility());
        // Position 0 means all apps, which brings back the one error that matches the group.
        spApp.setSelection(0);
        waitFor(() -> itemCount(list) == 1);
        assertTrue(rows(list).get(0).contains("App: genPOS [Genesis POS]"));
    }

    @Test
    public void errorDetailIsCopiedOnLongPress() {
        Activity a = openErrors();
        click(waitForRow(list(a), "E-1001"));
        String shown = waitForDialog("Login failed");
        assertTrue(shown.contains("Device ID : dev-a1") && shown.contains("App Version : 3.2.1"));
        // For the default user the detail dialog hides btn2, so the solution cannot be edited from
        // there.
        assertEquals(View.GONE, dialogView(R.id.btn2).getVisibility());
        // A long press on the message copies the full detail text, starting with the message
        // itself, to the clipboard.
        dialogView(R.id.message).performLongClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().startsWith("Login failed for user sa\n\nURL"));
    }

    @Test
    public void solutionOfTheError() {
        Activity a = openErrors();
        click(waitForRow(list(a), "E-1001"));
        waitForDialog("Login failed");
        // btn1 opens the solution stored for the error's code.
        click(dialogView(R.id.btn1));
        assertTrue(waitForDialog("Solution: Database offline").contains("Check that the SQL service is running"));
    }

    @Test
    public void janeEditsTheSolutionFromTheLog() {
        signIn("JANEDOE", "jane123");
        Activity a = openErrors();
        RecyclerView list = list(a);
        click(waitForRow(list, "E-2002"));
        waitForDialog("Timeout while sending");
        // For this account btn2 is shown and opens the code's editor with the code itself locked.
        click(dialogView(R.id.btn2));
        assertFalse(dialogView(R.id.edtCode).isEnabled());
        typeInDialog(R.id.edtBody, "Restart the router.");
        RecyclerView.Adapter<?> before = list.getAdapter();
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Error code E-2002 saved");
        // The list only counts as reloaded once the adapter is a new object, so the old rows
        // cannot satisfy the wait.
        waitFor(() -> list.getAdapter() != before && itemCount(list) == 3);
        click(waitForRow(list, "E-2002"));
        click(dialogView(R.id.btn1));
        assertTrue(waitForDialog("Solution: Sync failed").contains("Restart the router."));
    }

    @Test
    public void blacklistTheErrorsDevice() {
        Activity a = openErrors();
        click(waitForRow(list(a), "E-9999"));
        waitForDialog("NullPointerException");
        // btnBlacklist blocks the device that reported the error, and the dialog names that
        // device.
        click(dialogView(R.id.btnBlacklist));
        waitForDialog("Device dev-b1 blacklisted");
    }

    @Test
    public void browseErrorCodes() {
        Activity a = fromMainSettled(R.id.btnFAQ, FAQActivity.class);
        assertEquals("Errors", text(a, R.id.txtHeader));
        // The default user sees no add button on the codes list.
        assertEquals(View.GONE, a.findViewById(R.id.btnDone).getVisibility());
        String first = rows(list(a)).get(0);
        assertTrue(first, first.contains("E-1001 - Database offline") && first.contains("Check that the SQL service is running"));
    }

    @Test
    public void morganAddsAnErrorCode() {
        signIn("MORGAN", "morgan123");
        Activity a = fromMainSettled(R.id.btnFAQ, FAQActivity.class);
        // This account sees the add button, which opens an empty "New Code" dialog.
        click(a.findViewById(R.id.btnDone));
        assertTrue(dialogText().contains("New Code"));
        typeInDialog(R.id.edtCode, "E-3003");
        typeInDialog(R.id.edtTitle, "Printer offline");
        typeInDialog(R.id.edtBody, "Switch the printer on.");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Error code E-3003 saved");
        waitFor(() -> findRow(list(a), "E-3003 - Printer offline") != null);
    }

    @Test
    public void editAnErrorCode() {
        Activity a = fromMainSettled(R.id.btnFAQ, FAQActivity.class);
        RecyclerView list = list(a);
        // Tapping a code opens it for editing, with the code locked and only title and text
        // changeable.
        click(waitForRow(list, "X-0013"));
        assertTrue(dialogText().contains("Edit: Invalid server reply"));
        assertFalse(dialogView(R.id.edtCode).isEnabled());
        typeInDialog(R.id.edtBody, "Check the server address.");
        click(dialogView(R.id.btnSubmit));
        waitForDialog("Error code X-0013 saved");
        waitFor(() -> findRow(list, "Check the server address.") != null);
    }

    @Test
    public void refusedNewCodeReopensTheEditor() {
        signIn("MORGAN", "morgan123");
        Activity a = fromMainSettled(R.id.btnFAQ, FAQActivity.class);
        click(a.findViewById(R.id.btnDone));
        typeInDialog(R.id.edtCode, "E-4004");
        click(dialogView(R.id.btnSubmit));
        // The server's rejection is shown, and the editor comes back with the typed code still in
        // it, so nothing typed is lost.
        waitForShownDialogs("Missing required value: title");
        assertEquals("E-4004", ((EditText) dialogView(R.id.edtCode)).getText().toString());
    }

    /** The error log once the app spinner is filled and the first page shows. */
    private static Activity openErrors() {
        Activity a = fromMainSettled(R.id.btnErrors, ErrorsActivity.class);
        // The app spinner holds 4 entries, with all apps at position 0, and the first page shows 3
        // errors. The two load separately, so both are waited for.
        waitFor(() -> ((Spinner) a.findViewById(R.id.spApp)).getCount() == 4 && itemCount(list(a)) == 3);
        return a;
    }
}
