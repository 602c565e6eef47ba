/*
 * Edits the stored cloud server address and protocol, prefilled from the saved preferences. It
 * saves them through GLOBAL_SESSION.SaveServer only when the address is usable.
 */
package com.solrinix.genesis_core;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.model.MyAppActivity;

/**
 * Asks for the cloud server's address (host:port) and protocol and stores them. Save returns
 * Status "0" with RELOAD "Y", so the splash checks the registration again; back or Cancel returns
 * Status "X".
 */
public class SetupActivity extends MyAppActivity {
    private EditText edtHost;
    private RadioButton rbHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        edtHost = findViewById(R.id.edtHost);
        rbHttp = findViewById(R.id.rbHttp);
        RadioButton rbHttps = findViewById(R.id.rbHttps);
        Button btnSave = findViewById(R.id.btnSave);
        Button btnCancel = findViewById(R.id.btnCancel);

        edtHost.setText(LOCAL_SESSION.prefs(this).getString("CLOUDHOST", ""));
        boolean http = "http://".equals(LOCAL_SESSION.prefs(this).getString("HTTP_PROTOCOL", GLOBAL_SESSION.HTTP_PROTOCOL));
        (http ? rbHttp : rbHttps).setChecked(true);
        btnSave.setOnClickListener(v -> Save());
        // Cancel takes the back path and returns Status X.
        btnCancel.setOnClickListener(v -> onBackPressed());
    }

    /** Stores the address; a scheme typed into the address field picks the protocol. */
    private void Save() {
        String host = edtHost.getText() == null ? "" : edtHost.getText().toString().trim();
        String protocol = rbHttp.isChecked() ? "http://" : "https://";
        for (String scheme : new String[]{"http://", "https://"}) {
            if (host.toLowerCase().startsWith(scheme)) {
                protocol = scheme;
                host = host.substring(scheme.length());
            }
        }
        while (host.endsWith("/")) host = host.substring(0, host.length() - 1);
        // An address that is empty after trimming and stripping saves nothing and keeps the screen
        // open.
        if (host.isEmpty()) {
            ErrorDialog("Please enter the server address!");
            return;
        }
        GLOBAL_SESSION.SaveServer(this, protocol, host);
        setResult(RESULT_OK, new Intent().putExtra("Status", "0").putExtra("RELOAD", "Y"));
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("Status", "X"));
        finish();
    }
}
