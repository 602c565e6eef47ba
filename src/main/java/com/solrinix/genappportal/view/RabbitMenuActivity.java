/*
 * Shows the RabbitMQ menu screen. onCreate builds the session, wires the header and five menu
 * cards, then loads local parameters on a background thread and sets the title once they report
 * success. Each card opens a sub-screen through one shared result launcher, and the Status code a
 * child returns decides whether this screen shows a dialog, reloads, closes or restarts through
 * SplashActivity. Between onResume and onPause a receiver for "network_status" broadcasts and
 * NetworkCheckService are both active, and they swap the header logo between a plain and a crossed
 * cloud. Nearly every method reads curActivity, so it only works after onCreate has assigned it.
 */
package com.solrinix.genappportal.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;

import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.services.NetworkCheckService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RabbitMenuActivity extends MyAppActivity {
    private static final String TAG = "RabbitMenuActivity";
    private LOCAL_SESSION session;
    /**
     * Holds the SetupPage subscription so that onDestroy can dispose it before a late result
     * reaches views that no longer exist.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView txtTitle;
    private ImageView imgLogo;
    /**
     * Stays null until onCreate sets it to this, so any method that dereferences it must run after
     * that assignment.
     */
    private MyAppActivity curActivity = null;

    /**
     * Shared by the power button and the back key, so both simply finish this screen.
     */
    void Out(){
        curActivity.finish();
    }
    /**
     * Turns the status indicator on before the asynchronous load; both onNext and onError in
     * SetupPage turn it off again.
     */
    void DB_Connect() {
        StatusView(true,"Connecting....");
        SetupPage();
    }
    /**
     * Re-initialises the global session with this app's id, but only when NeedsRestart reports
     * true, so repeated calls are cheap otherwise.
     */
    void DB_INI(){
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity,session.APP_ID);
        }
    }
    void loadHeader_Controls(){
        imgLogo = findViewById(com.solrinix.genappportal.R.id.imgLogo);
        TextView txtHeader = findViewById(com.solrinix.genappportal.R.id.txtHeader);
        txtHeader.setText(Utils.fromHtml("<b>RabbitMQ</b>"));

        ImageButton btnPower = findViewById(com.solrinix.genappportal.R.id.btnPower);
        btnPower.setOnClickListener(view -> Out());

        imgLogo = findViewById(com.solrinix.genappportal.R.id.imgLogo);
        // The first icon reflects local connectivity at creation time; later "network_status"
        // broadcasts replace it with the service's server-reachable result.
        if (Utils.isNetworkConnected(curActivity)) {
            imgLogo.setImageDrawable(curActivity.getResources().getDrawable(com.solrinix.genappportal.R.drawable.cloud));
        }
        else {
            imgLogo.setImageDrawable(curActivity.getResources().getDrawable(com.solrinix.genappportal.R.drawable.cloud_cross));
        }
        imgLogo.setOnClickListener(view -> Utils.OpenAbout(curActivity,""));
    }
    /**
     * Every card launches through launchActivity, so each child's result comes back to the one
     * callback below.
     */
    void loadMain_Controls() {
        txtTitle = findViewById(com.solrinix.genappportal.R.id.txtTitle);
        CardView btnShops = findViewById(com.solrinix.genappportal.R.id.btnShops);
        CardView btnPayments = findViewById(com.solrinix.genappportal.R.id.btnPayments);
        CardView btnQueue = findViewById(com.solrinix.genappportal.R.id.btnQueues);
        CardView btnMessages = findViewById(com.solrinix.genappportal.R.id.btnMessages);
        CardView btnErrors = findViewById(com.solrinix.genappportal.R.id.btnErrors);

        btnQueue.setOnClickListener(v -> {
            Intent tActivity = new Intent(curActivity, QueuesActivity.class);
            launchActivity.launch(tActivity);
        });

        btnShops.setOnClickListener(v -> {
            Intent tActivity = new Intent(curActivity, RabbitShopsActivity.class);
            launchActivity.launch(tActivity);
        });

        btnPayments.setOnClickListener(v -> {
            Intent tActivity = new Intent(curActivity, RabbitPaymentsActivity.class);
            launchActivity.launch(tActivity);
        });

        btnMessages.setOnClickListener(v -> {
            Intent tActivity = new Intent(curActivity, RabbitMessagesActivity.class);
            launchActivity.launch(tActivity);
        });

        btnErrors.setOnClickListener(v -> {
            Intent tActivity = new Intent(curActivity, RabbitErrorsActivity.class);
            launchActivity.launch(tActivity);
        });

        // Must stay after txtTitle is assigned, because a successful load calls RefreshWindow,
        // which writes to txtTitle.
        DB_Connect();
    }
    /**
     * Rebuilds the session so values changed by a child screen are picked up; any failure becomes
     * an error dialog instead of propagating.
     */
    void RefreshWindow() {
        try {
            session = new LOCAL_SESSION(curActivity);
            txtTitle.setText(Utils.fromHtml("<strong>RabbitMQ</strong> Menu"));
        }
        catch (Exception ex) {
            ErrorDialog(ex.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.solrinix.genappportal.R.layout.activity_rabbit_menu);

        // curActivity is assigned before the session, DB_INI and the control loaders because all
        // of them read it; any exception here shows a dialog that finishes the screen whether it
        // closes or errors.
        try {
            Binding(SplashActivity.class);
            curActivity = this;
            session = new LOCAL_SESSION(curActivity);
            DB_INI();

            loadHeader_Controls();
            loadMain_Controls();
        }
        catch (Exception e) {
            Log.e(TAG, "error", e);
            ErrorDialog("[onCreate()]"+e.getMessage(),new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }
                @Override
                public void onError(Throwable error) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes a still-running parameter load so its callbacks never touch this destroyed
        // activity.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The session is rebuilt on every resume, while settings are reloaded only when the
            // global session asks for a restart.
            session = new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.NeedsRestart()) {
                GLOBAL_SESSION.ReloadSettings(curActivity,session);
            }
            // Registered here and unregistered in onPause, so the logo updates only while the
            // screen is in the foreground; the three-argument overload with an export flag exists
            // only from API 33, hence the version branch.
            IntentFilter filter = new IntentFilter("network_status");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(networkStatusReceiver, filter, Context.RECEIVER_EXPORTED);
            }
            else {
                registerReceiver(networkStatusReceiver, filter);
            }
            // Paired with stopService in onPause, so the network check runs only while this screen
            // is visible.
            startService(new Intent(this, NetworkCheckService.class));
        }
        catch (Exception e) {
            Log.e(TAG, "error", e);
            ErrorDialog("[onResume()]"+e.getMessage(),new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }
                @Override
                public void onError(Throwable error) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Assumes onResume registered the receiver; if it did not, this call throws
            // IllegalArgumentException, which the catch turns into a dialog that finishes the
            // screen.
            unregisterReceiver(networkStatusReceiver);
            stopService(new Intent(this, NetworkCheckService.class));
        }
        catch (Exception e){
            Log.e(TAG,"error",e);
            ErrorDialog(e.getMessage(),new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }
                @Override
                public void onError(Throwable error) {
                    curActivity.finish();
                }
            }
            );
        }
    }
    @Override
    public void onBackPressed() {
        Out();
    }

    /**
     * Ignores intents without an action; a missing "server_reachable" extra reads as false and
     * shows the crossed cloud.
     */
    private final BroadcastReceiver networkStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) { return; }
            if (intent.getAction().equalsIgnoreCase("network_status")) {
                boolean isConnected = intent.getBooleanExtra("server_reachable", false);
                if (isConnected) {
                    imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud));
                }
                else {
                    imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud_cross));
                }
            }
        }
    };
    //Communicate with external Activity
    protected ActivityResultLauncher<Intent> launchActivity =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Both values default to empty, and results whose code is not
                            // RESULT_OK are ignored entirely after the session is rebuilt.
                            String Status = "";
                            String sMSG = "";
                            session = new LOCAL_SESSION(curActivity);
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                if (data != null) {
                                    Bundle extras = data.getExtras();
                                    if (extras != null) {
                                        if (extras.containsKey("Status")){
                                            Status = extras.getString("Status");
                                        }
                                        if (extras.containsKey("Message")) {
                                            sMSG = extras.getString("Message");
                                        }
                                        // "MSG" is read after "Message", so when a child sends
                                        // both, the "MSG" text is the one shown.
                                        if (extras.containsKey("MSG")) {
                                            sMSG = extras.getString("MSG");
                                        }
                                    }
                                    assert Status != null;
                                    // Lowercasing lets "X" and "XX" match. "0" and "1" show a
                                    // success or error dialog only when the message is non-empty,
                                    // "7" reloads parameters, "x" closes and "xx" restarts; any
                                    // other value, including empty, does nothing.
                                    switch (Status.toLowerCase()) {
                                        case "0":
                                            assert sMSG != null;
                                            if (!sMSG.isEmpty()) {SuccessDialog(sMSG);}
                                            break;
                                        case "1":
                                            assert sMSG != null;
                                            if (!sMSG.isEmpty()){ErrorDialog(sMSG);}
                                            break;
                                        case "7":
                                            SetupPage();
                                            break;
                                        case "x":
                                            curActivity.finish();
                                            break;
                                        case "xx":
                                            DB_INI();
                                            // DB_INI runs before CURRENT_MODULE and CURRENT_APPID
                                            // are read, and finish follows startActivity so this
                                            // menu leaves the back stack once the splash screen
                                            // opens.
                                            Intent splashIntent = new Intent(curActivity, SplashActivity.class);
                                            splashIntent.putExtra("MODULE",GLOBAL_SESSION.CURRENT_MODULE);
                                            splashIntent.putExtra("APPID",GLOBAL_SESSION.CURRENT_APPID);
                                            startActivity(splashIntent);
                                            curActivity.finish();
                                            break;
                                    }
                                }
                            }
                        }
                    });
    private void SetupPage(){
        // LoadLocalParameters runs on the io scheduler with the session's USERCODE; fromCallable
        // delivers a null return to onError, not to onNext.
        Observable<SparseArray<String>> tOBS = Observable.fromCallable(() -> GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE));
        tOBS.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SparseArray<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> svcData) {
                // Hidden before any branching, so the indicator is off whether the load succeeds
                // or fails.
                StatusView(false,"");
                try {
                    // Key 0 holds the status code and key 1 the message; a missing key 0 yields
                    // null, whose isEmpty call throws and lands in the outer catch.
                    String svcStatusCode = svcData.get(0);
                    String svcMsg = svcData.get(1);
                    if (!svcStatusCode.isEmpty()) {
                        // Only "0" counts as success; for example "2" with message "no user" shows
                        // an error dialog with "no user" and leaves the title unset.
                        if (svcStatusCode.equalsIgnoreCase("0")) {
                            try {
                                RefreshWindow();
                            }
                            catch (Exception ex) {
                                ErrorDialog(ex.getMessage());
                            }
                        }
                        else {ErrorDialog(svcMsg);}
                    }
                    else {ErrorDialog(svcMsg);}
                }
                catch (Exception e) {
                    ErrorDialog(e.getMessage());
                }
            }
            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                StatusView(false, "");
                ErrorDialog(e.getMessage());
            }
            @Override
            public void onComplete() {

            }
        });
    }
}
