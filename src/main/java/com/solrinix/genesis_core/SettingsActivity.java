/*
 * Shows who is signed in and which server is used, and reports the chosen action back through a
 * Status extra, always with RESULT_OK. Server set-up runs SetupActivity through setupLauncher and
 * turns a saved result into a restart status. The other buttons answer at once.
 */
package com.solrinix.genesis_core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;

/**
 * Shows the signed-in user (USERCODE extra) and the server address. Server set-up and Reset return
 * Status "xx" (restart through the splash), Reload returns "7", back returns "0". Reset shows only
 * when the SHOW_RESET extra is true; it forgets the server and the user.
 */
public class SettingsActivity extends MyAppActivity {
    /** A saved server set-up makes the app restart through the splash. */
    private final ActivityResultLauncher<Intent> setupLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                // Only a saved set-up with Status 0 closes this screen; a cancelled set-up with
                // Status X leaves it open.
                if (result.getResultCode() == RESULT_OK && data != null && "0".equals(data.getStringExtra("Status"))) {
                    Return("xx");
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        String usercode = getIntent().getStringExtra("USERCODE");
        TextView txtInfo = findViewById(R.id.txtInfo);
        txtInfo.setText(Utils.fromHtml("User: <b>" + (usercode == null ? "" : usercode) + "</b><br/>Server: <b>"
                + GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST + "</b>"));
        Button btnServer = findViewById(R.id.btnServerSetup);
        Button btnReload = findViewById(R.id.btnReload);
        Button btnReset = findViewById(R.id.btnReset);
        btnServer.setOnClickListener(v -> setupLauncher.launch(new Intent(this, SetupActivity.class)));
        btnReload.setOnClickListener(v -> Return("7"));
        // Reset stays hidden unless the caller passes SHOW_RESET as true.
        btnReset.setVisibility(getIntent().getBooleanExtra("SHOW_RESET", false) ? View.VISIBLE : View.GONE);
        btnReset.setOnClickListener(v -> {
            // Clears the stored user and saves an empty host with the current protocol before
            // asking for a restart.
            LOCAL_SESSION.ClearUser(this);
            GLOBAL_SESSION.SaveServer(this, GLOBAL_SESSION.HTTP_PROTOCOL, "");
            Return("xx");
        });
    }

    private void Return(String status) {
        // Every outcome uses RESULT_OK, so callers read Status to learn which action was chosen.
        setResult(RESULT_OK, new Intent().putExtra("Status", status));
        finish();
    }

    @Override
    public void onBackPressed() {
        Return("0");
    }
}
