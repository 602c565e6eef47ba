package com.solrinix.genappportal.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.MainActivity;
import com.solrinix.genappportal.R;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Helpers of the shop group, Shop2Shop and genChat screen tests (a tall screen, so every row is laid out). */
@Config(qualifiers = "h3000dp")
abstract class ShopJobsBase extends CloudTestBase {
    /** Opens MainActivity, taps its card and opens the screen that the card started. */
    static <A extends Activity> A fromMain(int card, Class<A> cls) {
        Activity main = open(MainActivity.class, new Intent());
        click(main.findViewById(card));
        return next(main, cls);
    }

    /** Opens the screen that a started, checking that it is cls. */
    static <A extends Activity> A next(Activity a, Class<A> cls) {
        Intent i = nextStarted(a);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(cls, i);
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.lstEvents);
    }

    /** The row of the screen's list whose text contains part, after waiting for it. */
    static View row(Activity a, String part) {
        RecyclerView list = list(a);
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (texts(list.getChildAt(i)).contains(part)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the view id of the row containing part. */
    static void tapRow(Activity a, String part, int id) {
        click(row(a, part).findViewById(id));
    }

    /** The view id of the latest showing dialog that has one (a loading overlay may be shown over it). */
    @SuppressWarnings("unchecked")
    static <V extends View> V dlg(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return (V) shown.get(i).findViewById(id);
        return null;
    }

    /** The text of every dialog showing, after waiting for part in it (a loading overlay may be shown after a message). */
    static String waitShown(String part) {
        StringBuilder sb = new StringBuilder();
        waitFor(() -> {
            sb.setLength(0);
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) sb.append(texts(d.getWindow().getDecorView()));
            return sb.toString().contains(part);
        });
        return sb.toString();
    }

    static void typeDlg(int id, String text) {
        ((EditText) dlg(id)).setText(text);
    }

    /** Selects the spinner entry equal to item. */
    static void select(Spinner sp, Object item) {
        for (int i = 0; i < sp.getCount(); i++) if (item.equals(sp.getItemAtPosition(i))) sp.setSelection(i);
        idle();
    }

    /** All the text of the screen's list, once it shows a row containing part. */
    static String listText(Activity a, String part) {
        row(a, part);
        return String.join("|", rows(list(a)));
    }
}
