/*
 * Shows a splash screen that stores the app id and module in shared preferences, sets up the
 * global session, and then routes the user. Routing goes to MainActivity when Utils.isSigned
 * accepts the stored session. Otherwise it opens AuthActivity, or SetupActivity when the app is
 * not registered, through one result launcher. The launcher's callback reads a "Status" extra from
 * the returned Intent and decides whether to finish, reload, recheck the user or relaunch a
 * screen. The curActivity and session fields are shared by every path and are rebuilt in onCreate,
 * onResume, the callback and CheckUser.
 */
package com.solrinix.genappportal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.solrinix.genesis_core.AuthActivity;
import com.solrinix.genesis_core.SetupActivity;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;

import java.util.Objects;

public class SplashActivity extends MyAppActivity {
    private static final String TAG="SplashActivity";
    /**
     * APPID and MODULE go into the preferences, into GLOBAL_SESSION.SetAuth and into the Utils
     * registration and sign-in checks, so each path uses the same pair.
     */
    private final String MODULE="SYS",APPID="genAppPortal";
    /**
     * Stays null until onCreate assigns it; DBini and the callback dereference it, so they depend
     * on onCreate having reached that assignment.
     */
    private MyAppActivity curActivity=null;
    private LOCAL_SESSION session;
    /**
     * Registered in a field initializer, so registration happens during construction; AndroidX
     * rejects registration once the activity is STARTED.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Rebuilt on each result so the checks below read the values stored at this
                    // point, not those loaded at startup.
                    session=new LOCAL_SESSION(curActivity);
                    // Any non-OK result, such as RESULT_CANCELED, skips every branch and leaves
                    // the splash screen showing.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if(data == null){ return;}
                        Bundle extra=data.getExtras();
                        // Each value defaults to "", so a missing key matches no case below and an
                        // empty message or reload flag takes the else branches.
                        String message="",status="",reload="";
                        // PARM
                        if(extra != null) {
                            if(extra.containsKey("RELOAD")){ reload=extra.getString("RELOAD");}
                            if(extra.containsKey("Status")){ status=extra.getString("Status");}
                            if(extra.containsKey("Message")){ message=extra.getString("Message");}
                            // Checked after "Message", so when both keys are present "MSG" wins.
                            if(extra.containsKey("MSG")){ message=extra.getString("MSG");}
                        }
                        // getString returns null if a key was stored with a null value, and
                        // requireNonNull then throws; trimming and upper-casing makes " x " match
                        // "X".
                        switch (Objects.requireNonNull(status).trim().toUpperCase()){
                            case "X":
                                curActivity.finish();
                            break;
                            // Reopens AuthActivity; its result comes back into this same callback.
                            case "Z":
                                Intent intent = new Intent(curActivity, AuthActivity.class);
                                intent.putExtra("BY_PASS_LIC","Y");
                                launchActivity.launch(intent);
                                break;
                            case "0": //Reload
                                // A non-empty RELOAD runs Refresh, which reinitialises the session
                                // and checks registration first; an empty one goes straight to the
                                // sign-in check.
                                if(!Objects.requireNonNull(reload).isEmpty()) {
                                    Refresh();
                                }else{
                                  CheckUser();
                                }
                                break;
                            case "1": //Close with Warp-up msg
                                // Finishes only after the dialog closes or reports an error; with
                                // no message it finishes at once.
                                if(!Objects.requireNonNull(message).isEmpty()) {
                                    ErrorDialog(message, new DialogListenerCallback() {
                                        @Override
                                        public void onError(Throwable e) {
                                            curActivity.finish();
                                        }
                                        @Override
                                        public void onClose(){curActivity.finish();}
                                    });
                                }else{
                                    curActivity.finish();
                                }
                                break;
                            // Same steps as Refresh, but launched from SplashActivity.this, with
                            // its own toast prefix.
                            case "XX":
                                DBini();
                                if(Utils.is_registerd(APPID)){CheckUser();}
                                else{
                                    try {
                                        Intent intentActivity = new Intent(SplashActivity.this, SetupActivity.class);
                                        launchActivity.launch(intentActivity);
                                    }catch (Exception ex){
                                        Log.e(TAG, "error",ex);
                                        Toast.makeText(SplashActivity.this, "Button OK: " + ex.getMessage(),  Toast.LENGTH_LONG).show();
                                    }
                                }
                            break;
                            // Matches and does nothing, like any unlisted status.
                            case "77":
                            break;
                        }
                    }
                }
            }
    );

    /**
     * Called from onCreate, onResume, Refresh and the "XX" branch, so the global session is
     * re-initialised on each of those paths.
     */
    void DBini(){
            GLOBAL_SESSION.ini(curActivity, APPID);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or Android throws because the window's features are
        // already fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            // curActivity is assigned after Binding, so if Binding throws, the rest of setup is
            // skipped and only the toast appears.
            Binding(SplashActivity.class);
            curActivity=this;
            session = new LOCAL_SESSION(this);
            // The preferences file is named by the genesis_core library's app_name; CheckUser
            // writes the same keys to the file named by this module's own R.string.app_name.
            SharedPreferences.Editor editor = getSharedPreferences(curActivity.getResources().getString(com.solrinix.genesis_core.R.string.app_name), MODE_PRIVATE).edit();
            editor.putString("APP_ID", APPID);
            editor.putString("APP_MODULE", MODULE);
            editor.apply();
            GLOBAL_SESSION.SetAuth(APPID, MODULE, session.USERCODE, session.USERID, session.CO, session.BRANCH);
            DBini();
            Utils.workPermissions(this,new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE});
            RunInApp_Update();
        }catch (Exception ex){Log.e(TAG, "error",ex); Toast.makeText(this, "Splash: " + ex.getMessage(), Toast.LENGTH_LONG).show();}
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            curActivity = this;
            session = new LOCAL_SESSION(this);
            DBini();
        }catch (Exception ex){Log.e(TAG, "error",ex); Toast.makeText(this, "[onResume]: " + ex.getMessage(), Toast.LENGTH_LONG).show();}
    }

    /**
     * Re-initialises the session, then sends a registered app to CheckUser and an unregistered one
     * to SetupActivity.
     */
    private void Refresh(){ DBini();if(Utils.is_registerd(APPID)){CheckUser();}else{try{Intent intent = new Intent(this, SetupActivity.class);launchActivity.launch(intent);}catch (Exception ex){Log.e(TAG,"error",ex);Toast.makeText(this,"[Refresh]"+ex.getMessage(),Toast.LENGTH_LONG).show();}}}

    void CheckUser(){
        session = new LOCAL_SESSION(curActivity);
        // When signed in, the start and finish calls remove the splash screen so Back does not
        // return to it; otherwise the outcome of AuthActivity comes back through the launcher
        // callback.
        if (Utils.isSigned(session,MODULE)){
            SharedPreferences.Editor editor = getSharedPreferences(curActivity.getResources().getString(R.string.app_name), MODE_PRIVATE).edit();
            editor.putString("APP_ID", APPID);
            editor.putString("APP_MODULE", MODULE);
            editor.apply();
            GLOBAL_SESSION.SetAuth(APPID, MODULE, session.USERCODE, session.USERID, session.CO, session.BRANCH);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else {
            Intent intent = new Intent(this, AuthActivity.class);
            intent.putExtra("BY_PASS_LIC","Y");
            launchActivity.launch(intent);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean grant=true;
            // Only request code 1 is handled; other codes are ignored after the super call.
            if (requestCode == 1) {
        try {
            StringBuilder strList = new StringBuilder();
            int idx = 0;
            // Numbers only the denied entries: if the second of three is denied, strList becomes
            // "1 - <b>android.permission.ACCESS_WIFI_STATE</b><br>".
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    idx = idx + 1;strList.append(idx).append(" - <b>").append(permissions[i]).append("</b><br>");grant= false;
                }
            }
            // An empty grantResults array leaves grant true, so it also triggers Refresh.
            if(grant){ Refresh(); }
            else {
                // Closing the dialog opens this app's system settings page and finishes the splash
                // screen; onError does nothing, so that path leaves the activity open.
                ErrorDialog("<h2><font color='#ff0000'>Permission Required!</font></h2><br/>" + strList, new DialogListenerCallback() {
                    @Override
                    public void onClose() {
                        //Open the app's settings page
                        Intent settingsIntent = new Intent();
                        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(settingsIntent);
                        curActivity.finish();
                    }

                    @Override
                    public void onError(Throwable e) { }
                });
            }
        }catch (Exception ex){
            ErrorDialog(ex.getMessage());
        }
        }
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the superclass teardown.
        super.onDestroy();
    }
}
