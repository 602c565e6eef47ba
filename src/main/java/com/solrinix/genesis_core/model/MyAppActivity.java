/*
 * Base activity that gives screens message dialogs, a loading overlay and file opening. Binding
 * must follow setContentView so that the StatusForm and StatusMessage views can be found.
 * StatusView then toggles that in-layout form or, when the layout lacks it, builds one reusable
 * spinner dialog on the first show. ErrorDialog and SuccessDialog share showMessage, which reports
 * either onClose or onError to the callback. publishStatus changes the overlay text from any
 * thread, and onDestroy dismisses the spinner dialog.
 */
package com.solrinix.genesis_core.model;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.view.BoldDialog;

import java.io.File;

/**
 * Base of every screen: message dialogs, the loading overlay and a few start-up hooks. It declares
 * nothing abstract and none of the names its subclasses declare themselves.
 */
public class MyAppActivity extends AppCompatActivity {
    private static final String TAG = "MyAppActivity";

    /** A dialog that a screen may keep and reuse across calls. */
    protected BoldDialog dialogX;

    /** The class a screen restarts through (always the app's splash); kept for the screens' sake. */
    private Class<?> launcher;
    /** The status views of the current layout (only activity_splash has them), or null. */
    private View statusForm;
    /**
     * This is null when the layout has no StatusMessage; StatusView then only toggles the form's
     * visibility.
     */
    private TextView statusMessage;
    /** The overlay StatusView shows when the layout has no status views. */
    private BoldDialog statusDialog;
    /**
     * This is created together with statusDialog and is non-null exactly when that dialog exists.
     */
    private TextView statusDialogText;

    /** Told when a message dialog closes, or when it could not be shown. */
    public interface DialogListenerCallback {
        /**
         * The dismiss listener calls this, so it fires however the dialog is dismissed, not only
         * through OK.
         */
        void onClose();

        /**
         * This receives the exception caught while building or showing the dialog, including the
         * closing-screen case.
         */
        void onError(Throwable e);
    }

    /**
     * Remembers the launcher class and finds the status views of the current layout. Call it
     * after setContentView.
     */
    public void Binding(Class<?> cls) {
        // findViewById gives null when the layout lacks an id, and a null statusForm makes
        // StatusView fall back to the dialog.
        launcher = cls;
        statusForm = findViewById(R.id.StatusForm);
        statusMessage = findViewById(R.id.StatusMessage);
    }

    public void ErrorDialog(String htmlMsg) {
        // With no callback, a failure to show the dialog is only logged.
        ErrorDialog(htmlMsg, null);
    }

    public void ErrorDialog(String htmlMsg, DialogListenerCallback cb) {
        // The error and success dialogs differ only in their title text and title colour.
        showMessage("Error", Color.parseColor("#C62828"), htmlMsg, cb);
    }

    public void SuccessDialog(String htmlMsg) {
        SuccessDialog(htmlMsg, null);
    }

    public void SuccessDialog(String htmlMsg, DialogListenerCallback cb) {
        showMessage("Success", Color.parseColor("#2E7D32"), htmlMsg, cb);
    }

    /**
     * Shows dlg_message with an OK button; cb.onClose runs after it is dismissed. A screen that is
     * finishing or destroyed can show no dialog, so cb.onError is told instead, as for any other
     * failure to show it.
     */
    private void showMessage(String title, int titleColor, String htmlMsg, DialogListenerCallback cb) {
        try {
            // Throwing here sends a closing screen into the same catch, so cb.onError is the
            // single report for every failure.
            if (isFinishing() || isDestroyed()) throw new IllegalStateException("The screen is closing");
            BoldDialog dialog = new BoldDialog(this, Gravity.CENTER);
            dialog.setContentView(R.layout.dlg_message);
            TextView txtTitle = dialog.findViewById(R.id.title);
            TextView txtMessage = dialog.findViewById(R.id.message);
            Button btnOk = dialog.findViewById(R.id.btnOk);
            txtTitle.setText(title);
            txtTitle.setTextColor(titleColor);
            // The message is rendered as HTML, so plain server text has to pass through
            // Utils.FormatHTML first to keep its line breaks.
            txtMessage.setText(Utils.fromHtml(htmlMsg));
            btnOk.setOnClickListener(v -> dialog.dismiss());
            // The listener is set before show, so every dismissal, by OK or otherwise, reaches
            // cb.onClose.
            if (cb != null) dialog.setOnDismissListener(d -> cb.onClose());
            dialog.show();
        } catch (Exception ex) {
            // The catch covers any runtime failure, such as a null view when dlg_message lacks one
            // of the ids.
            Log.e(TAG, "Message dialog failed: " + htmlMsg, ex);
            if (cb != null) cb.onError(ex);
        }
    }

    /**
     * Shows (show = true) or hides a blocking loading overlay with msg: the layout's StatusForm
     * when it has one, else a non-cancelable dialog with a spinner. UI thread only.
     */
    public void StatusView(boolean show, String msg) {
        String text = msg == null ? "" : msg;
        // The in-layout form takes priority: when StatusForm exists, the dialog is never used,
        // even for hiding.
        if (statusForm != null) {
            statusForm.setVisibility(show ? View.VISIBLE : View.GONE);
            if (statusMessage != null) statusMessage.setText(text);
            return;
        }
        // Hiding never creates the dialog, so hiding when nothing is shown does nothing.
        if (!show) {
            if (statusDialog != null && statusDialog.isShowing()) statusDialog.dismiss();
            return;
        }
        // A show request on a finishing or destroyed screen is dropped because that window can no
        // longer display a dialog.
        if (isFinishing() || isDestroyed()) return;
        if (statusDialog == null) {
            LinearLayout box = new LinearLayout(this);
            box.setGravity(Gravity.CENTER_VERTICAL);
            // This converts 20 dp to pixels: a density of 2.0 gives 40 px of padding.
            int pad = (int) (20 * getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            box.addView(new ProgressBar(this));
            statusDialogText = new TextView(this);
            statusDialogText.setPadding(pad, 0, 0, 0);
            statusDialogText.setTextColor(Color.parseColor("#212121"));
            box.addView(statusDialogText);
            statusDialog = new BoldDialog(this, Gravity.CENTER);
            // Being non-cancelable, the overlay cannot be closed by back or an outside touch; only
            // StatusView(false, ...) or onDestroy hide it.
            statusDialog.setCancelable(false);
            statusDialog.setContentView(box);
        }
        // A reused dialog only gets the new text, and show is skipped when it is already showing,
        // so repeated show calls do not stack.
        statusDialogText.setText(text);
        if (!statusDialog.isShowing()) statusDialog.show();
    }

    /** Sets the loading text; safe to call from a background thread. */
    public void publishStatus(String msg) {
        // The update runs later on the UI thread and prefers the layout's text view. Before any
        // overlay exists, both views are null and the text is dropped.
        runOnUiThread(() -> {
            if (statusMessage != null) statusMessage.setText(msg);
            else if (statusDialogText != null) statusDialogText.setText(msg);
        });
    }

    /**
     * Stand-in for the store's in-app update check: that service is a host that can't be reached
     * here, so there is never an update and the splash simply goes on.
     */
    public void RunInApp_Update() {
        Log.i(TAG, "In-app update check skipped (no store service)");
    }

    /** Opens a saved file with a viewer app; an error dialog says so when there is none. */
    public void OpenFile(String absolutePath, String mimeType) {
        // getUriForFile needs a FileProvider declared with the authority packageName +
        // ".fileprovider" whose paths cover absolutePath; otherwise it throws
        // IllegalArgumentException before the try.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(absolutePath)), mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Only the no-viewer case is caught, and absolutePath goes into the HTML message
            // unchanged.
            ErrorDialog("No app can open <b>" + absolutePath + "</b>");
        }
    }

    /** No screen of this app uses MQTT, so there is nothing to connect; kept for the callers. */
    public void IniMQTT() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so the spinner dialog does not outlive
        // the window it is attached to.
        if (statusDialog != null && statusDialog.isShowing()) statusDialog.dismiss();
        super.onDestroy();
    }
}
