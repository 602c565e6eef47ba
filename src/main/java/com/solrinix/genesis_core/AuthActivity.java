/*
 * Collects a user code and password and posts them, with the current module and bypass flag, to
 * the cloud server on an I/O thread. Back on the main thread, it either stores the signed-in user
 * or shows why sign-in failed. GLOBAL_SESSION supplies the connection, host and module and
 * receives the new authentication. LOCAL_SESSION keeps the user on the device. The request is held
 * in disposables, so closing the screen drops a late reply.
 */
package com.solrinix.genesis_core;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.model.MyAppActivity;

import org.json.JSONObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Signs a user in with the cloud server (POST /V1/LOCAL-AUTH/, action SIGNIN). On success the user
 * is stored on the device and Status "0" is returned; a refused sign-in shows the server's message
 * and stays. Back returns Status "X". The BY_PASS_LIC extra ("Y"/"N") is passed on as bypass_lic.
 */
public class AuthActivity extends MyAppActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private EditText edtUser, edtPassword;
    private String byPassLic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        String extra = getIntent().getStringExtra("BY_PASS_LIC");
        // A missing or empty extra becomes N.
        byPassLic = extra == null || extra.isEmpty() ? "N" : extra;
        edtUser = findViewById(R.id.edtUser);
        edtPassword = findViewById(R.id.edtPassword);
        Button btnSignIn = findViewById(R.id.btnSignIn);
        btnSignIn.setOnClickListener(v -> SignIn());
    }

    private void SignIn() {
        // The user code is trimmed but the password is sent exactly as typed; if either is empty,
        // nothing is sent.
        String usercode = edtUser.getText() == null ? "" : edtUser.getText().toString().trim();
        String password = edtPassword.getText() == null ? "" : edtPassword.getText().toString();
        if (usercode.isEmpty() || password.isEmpty()) {
            ErrorDialog("Please enter the user code and password!");
            return;
        }
        // Read on the main thread when the button is tapped, so the background call uses the
        // module current at that moment.
        String module = GLOBAL_SESSION.CURRENT_MODULE;
        StatusView(true, "Signing in...");
        disposables.add(Observable.fromCallable(() -> {
                    ListMultimap<String, String> params = ArrayListMultimap.create();
                    params.put("action", "SIGNIN");
                    params.put("usercode", usercode);
                    params.put("password", password);
                    params.put("module", module);
                    params.put("bypass_lic", byPassLic);
                    JSONObject reply = GLOBAL_SESSION.connection.HttpRequestJSON(
                            GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST + "/V1/LOCAL-AUTH/",
                            GLOBAL_SESSION.connection.AddGlobalParams(params, true),
                            GLOBAL_SESSION.connection.getMainPostObject().toString());
                    // A null reply becomes an exception, so the error branch shows the connection
                    // failure instead of the success branch reading a null object.
                    if (reply == null) throw new Exception("Failed to connect to " + GLOBAL_SESSION.CLOUDHOST);
                    return reply;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    StatusView(false, "");
                    // Anything other than CODE 0, including a missing CODE, counts as refused and
                    // keeps the screen open for another try.
                    if (!"0".equals(reply.optString("CODE"))) {
                        ErrorDialog(reply.optString("MESSAGE", "Sign-in failed"));
                        return;
                    }
                    // The typed user code is the fallback when the reply carries no USERCODE.
                    String user = reply.optString("USERCODE", usercode), userId = reply.optString("USERID"),
                            co = reply.optString("CO"), branch = reply.optString("BRANCH");
                    LOCAL_SESSION.SaveUser(this, user, userId, reply.optString("USERNAME"), co, branch,
                            reply.optString("SERVERCODE"), reply.optString("DBNAME"), module);
                    GLOBAL_SESSION.SetAuth(GLOBAL_SESSION.CURRENT_APPID, module, user, userId, co, branch);
                    setResult(RESULT_OK, new Intent().putExtra("Status", "0"));
                    finish();
                }, e -> {
                    StatusView(false, "");
                    ErrorDialog(e.getMessage());
                }));
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK, so callers tell a cancelled sign-in from a successful one
        // only by Status X versus 0.
        setResult(RESULT_OK, new Intent().putExtra("Status", "X"));
        finish();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
