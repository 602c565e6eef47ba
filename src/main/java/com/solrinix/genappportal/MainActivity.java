/*
 * Serves as the portal's home screen: it prepares shared session state, fills a header and a grid
 * of cards, and loads user parameters in the background before showing the user's details.
 * onCreate wires these in a fixed order, and the last step of loadMain_Controls starts SetupPage,
 * whose success path calls RefreshWindow. Child screens open through launchActivity, so the status
 * codes they return are handled in one callback that can show a dialog, reload the page, close, or
 * restart through SplashActivity. Background work runs on RxJava IO threads with results delivered
 * on the main thread, and all subscriptions are gathered in disposables and cleared in onDestroy.
 */
package com.solrinix.genappportal;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.solrinix.genappportal.view.AppsActivity;
import com.solrinix.genappportal.view.BlacklistActivity;
import com.solrinix.genappportal.view.ClientsActivity;
import com.solrinix.genappportal.view.ErrorsActivity;
import com.solrinix.genappportal.view.FAQActivity;
import com.solrinix.genappportal.view.FormGroupsActivity;
import com.solrinix.genappportal.view.RabbitMenuActivity;
import com.solrinix.genappportal.view.ServiceMasterActivity;
import com.solrinix.genappportal.view.ShopDevicesActivity;
import com.solrinix.genappportal.view.ShopGroupsActivity;
import com.solrinix.genappportal.view.UnstableDBActivity;
import com.solrinix.genappportal.view.genChatShopsActivity;
import com.solrinix.genesis_core.SettingsActivity;
import com.solrinix.genesis_core.control.ActionListenerCallback;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.services.NetworkCheckService;
import com.solrinix.genesis_core.view.BoldDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public class MainActivity extends MyAppActivity {

    private static final String TAG = "MainActivity";

    /**
     * Collects every subscription made in this class (cache flush, FCM update, SetupPage) so
     * onDestroy can clear them all at once and no result callback touches a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stays null until onCreate assigns this, so every lambda and helper that uses it depends on
     * onCreate having run first.
     */
    private MyAppActivity curActivity = null;
    /**
     * Replaced with a new LOCAL_SESSION in onCreate, RefreshWindow, onResume and the result
     * callback, so each reader sees the values current at that moment.
     */
    private LOCAL_SESSION session;
    private TextView txtTitle;
    private ImageView imgLogo;
    private ImageView picMain;

    /**
     * Builds the exit dialog that both the power button and the back button open. It offers three
     * choices: the close icon only dismisses the dialog, Close finishes this activity, and Logout
     * signs out and restarts through SplashActivity.
     */
    void Out() {
        final BoldDialog dialog = new BoldDialog(curActivity, Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_query);

        // set the custom dialog components - text, image and button
        TextView Title = dialog.findViewById(R.id.title);
        final TextView lblComment = dialog.findViewById(R.id.message);
        ImageButton btnDismiss = dialog.findViewById(R.id.btnClose);
        final Button btnLogout = dialog.findViewById(R.id.btnYes);
        final Button btnClose = dialog.findViewById(R.id.btnNo);
        btnDismiss.setOnClickListener(v -> dialog.dismiss());
        btnClose.setOnClickListener(v -> {

            dialog.dismiss();
            curActivity.finish();
        });
        // SignOut is given a callback rather than waited on, so the dialog is dismissed as soon as
        // the call returns, while navigation happens later inside the callback.
        btnLogout.setOnClickListener(v -> {
            try {
                // Both outcomes do the same thing, so a failed sign-out still sends the user to
                // SplashActivity with the current module and app id, and this screen is finished.
                ActionListenerCallback callback = new ActionListenerCallback() {
                    @Override
                    public void onActionComplete(SparseArray<String> data) {
                        Intent intent = new Intent(curActivity, SplashActivity.class);
                        intent.putExtra("MODULE", GLOBAL_SESSION.CURRENT_MODULE);
                        intent.putExtra("APPID", GLOBAL_SESSION.CURRENT_APPID);
                        startActivity(intent);
                        curActivity.finish();
                    }
                    @Override
                    public void onActionError(Throwable ex) {
                        Intent intent = new Intent(curActivity, SplashActivity.class);
                        intent.putExtra("MODULE", GLOBAL_SESSION.CURRENT_MODULE);
                        intent.putExtra("APPID", GLOBAL_SESSION.CURRENT_APPID);
                        startActivity(intent);
                        curActivity.finish();
                    }
                };
                GLOBAL_SESSION.SignOut(curActivity, GLOBAL_SESSION.CURRENT_APPID, callback);
            } catch (Exception ex) {
                Toast.makeText(curActivity, "Button Close: " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
            dialog.dismiss();
        });

        btnClose.setText("[Close]");
        btnLogout.setText("[Logout]");
        Title.setText(Utils.fromHtml("Closing"));
        lblComment.setText(Utils.fromHtml("Select Closing Method:"));
        dialog.show();
    }

    /**
     * StatusView is set true here and set back to false only inside SetupPage's onNext or onError,
     * so the status stays shown until the parameter load finishes one way or the other.
     */
    void DB_Connect() {
        StatusView(true, "Connecting....");
        SetupPage();
    }

    /**
     * Calls ini only when NeedsRestart reports true, and reads session.APP_ID, so session must
     * already be set; onCreate creates it just before this call, and the "xx" result path relies
     * on the session made at the top of the callback.
     */
    void DB_INI() {

        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
        }
    }

    /**
     * Sets up the header. imgLogo must be assigned here before onResume registers
     * networkStatusReceiver, because the receiver writes to it with no null check.
     */
    void loadHeader_Controls() {

        imgLogo = findViewById(R.id.imgLogo);

        TextView txtHead = findViewById(R.id.txtHeader);
        txtHead.setText(Utils.fromHtml("<b>" +
                getResources().getString(R.string.app_name) + "</b>"));
        ImageButton btnPower = findViewById(R.id.btnPower);
        btnPower.setOnClickListener(v -> Out());

        imgLogo = findViewById(R.id.imgLogo);

        // Sets only the starting icon from the device's own connectivity check; later changes come
        // from the network_status broadcast handled by networkStatusReceiver.
        if (Utils.isNetworkConnected(curActivity)) {
            imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud));
        } else {
            imgLogo.setImageDrawable(curActivity.getResources().getDrawable(R.drawable.cloud_cross));
        }
        imgLogo.setOnClickListener(v -> Utils.OpenAbout(curActivity, ""));
    }

    /**
     * Binds the card grid. Every card except Flush and Settings simply opens its screen through
     * launchActivity, so whatever those screens return is handled in the shared result callback.
     * The method ends by starting the first parameter load.
     */
    void loadMain_Controls() {

        picMain = findViewById(R.id.picMain);

        txtTitle = findViewById(R.id.txtTitle);

        CardView btnErr = findViewById(R.id.btnErrors);
        CardView btnCl = findViewById(R.id.btnClients);
        CardView btnApps = findViewById(R.id.btnApps);
        CardView btnFAQ = findViewById(R.id.btnFAQ);
        CardView btnFGRP = findViewById(R.id.btnForms);
        CardView btnRabbit = findViewById(R.id.btnRabbitMQ);
        CardView btnServices = findViewById(R.id.btnServices);
        CardView btnSettings = findViewById(com.solrinix.genesis_core.R.id.btnSettings);
        CardView btnShopGroups = findViewById(R.id.btnShopGroups);
        CardView btnGenChatShops = findViewById(R.id.btngenChatShops);

        CardView btnFlush = findViewById(R.id.btnFlushAll);
        CardView btnDevices = findViewById(R.id.btnDevices);
        CardView btnBlacklist = findViewById(R.id.btnBlacklist);
        CardView btnUnstable = findViewById(R.id.btnUnstableDB);

        // Runs Admin_DATA_FLUSH on an IO thread for the current profile and reports the outcome on
        // the main thread.
        btnFlush.setOnClickListener(v -> {
            try {
                StatusView(true, "Cache Flush...");
                Observable.fromCallable(() -> GLOBAL_SESSION.connection.Admin_DATA_FLUSH(GLOBAL_SESSION.CurrentProfile))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SparseArray<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(SparseArray<String> data) {
                                StatusView(false, "");
                                try {

                                    // Index 0 holds the status code and index 1 the message. For
                                    // example {0:"0", 1:"Flushed"} shows SuccessDialog("Flushed"),
                                    // while {0:"3", 1:"Denied"} or an empty code shows ErrorDialog
                                    // with the message.
                                    String gCode = Utils.Number_Map_String(data, 0);
                                    String gMSG = Utils.Number_Map_String(data, 1);

                                    try {
                                        if (gCode.isEmpty()) {
                                            ErrorDialog(gMSG);
                                        } else {
                                            if (gCode.equalsIgnoreCase("0")) {
                                                SuccessDialog(gMSG);
                                            } else {
                                                ErrorDialog(gMSG);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ErrorDialog(ex.getMessage());
                                    }
                                } catch (Exception ex) {
                                    ErrorDialog(ex.getMessage());
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                StatusView(false, "");
                                ErrorDialog(e.getMessage());
                            }
                            @Override
                            public void onComplete() { }
                        });
            } catch (Exception ex) {
                Toast.makeText(curActivity, "Button OK: " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Passes the user code and SHOW_RESET set to true, and launches through launchActivity so
        // a returned code such as "7" or "xx" is acted on here.
        btnSettings.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(curActivity, SettingsActivity.class);
                intent.putExtra("USERCODE", session.USERCODE);
                intent.putExtra("SHOW_RESET", true);
                launchActivity.launch(intent);
            } catch (Exception ex) {
                Toast.makeText(curActivity, "Button OK: " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }

        });
        btnFAQ.setOnClickListener(v -> {
            Intent intent = new Intent(curActivity, FAQActivity.class);
            launchActivity.launch(intent);
        });
        btnCl.setOnClickListener(v -> {
            Intent intent = new Intent(curActivity, ClientsActivity.class);
            launchActivity.launch(intent);
        });
        btnApps.setOnClickListener(v -> {
            Intent intent = new Intent(curActivity, AppsActivity.class);
            launchActivity.launch(intent);
        });
        btnBlacklist.setOnClickListener(v -> {
            Intent intent = new Intent(curActivity, BlacklistActivity.class);
            launchActivity.launch(intent);
        });
        btnUnstable.setOnClickListener(v -> {
            Intent intent = new Intent(curActivity, UnstableDBActivity.class);
            launchActivity.launch(intent);
        });
        btnErr.setOnClickListener(v -> {
            Intent intent = new Intent(curActivity, ErrorsActivity.class);
            launchActivity.launch(intent);
        });
        btnFGRP.setOnClickListener(v -> {
            Intent intent = new Intent(curActivity, FormGroupsActivity.class);
            launchActivity.launch(intent);
        });
        btnRabbit.setOnClickListener(v -> {
            Intent intent = new Intent(curActivity, RabbitMenuActivity.class);
            launchActivity.launch(intent);
        });
        btnServices.setOnClickListener(v -> {
            Intent intent = new Intent(curActivity, ServiceMasterActivity.class);
            launchActivity.launch(intent);
        });
        btnDevices.setOnClickListener(v -> {
            Intent intent = new Intent(curActivity, ShopDevicesActivity.class);
            launchActivity.launch(intent);
        });
        btnShopGroups.setOnClickListener(v -> {
            Intent intent = new Intent(curActivity, ShopGroupsActivity.class);
            launchActivity.launch(intent);
        });
        btnGenChatShops.setOnClickListener(v -> {
            Intent intent = new Intent(curActivity, genChatShopsActivity.class);
            launchActivity.launch(intent);
        });

        // Called last so every view used by RefreshWindow (picMain, txtTitle) is already bound
        // when the load succeeds.
        DB_Connect();
    }

    /**
     * Runs only after SetupPage gets status "0". It renders user, company, branch, database name
     * and app version as HTML into txtTitle and loads the profile image into picMain. Any
     * exception, for example from an unset profile, is shown through ErrorDialog rather than
     * rethrown.
     */
    void RefreshWindow() {
        try {

            session = new LOCAL_SESSION(curActivity);

            String gTxt = "User: <b>" + session.USERNAME + "</b>" + "<br/>";
            gTxt += "CO: <b>" + session.CO + "</b><br/>";
            gTxt += "BRANCH: <b>" + session.BRANCH + "</b><br/>";
            gTxt += "DB: <b>" + GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME + "</b><br/>";
            gTxt += "V: <b>" + Utils.getMyVersion(curActivity) + "</b><br/>";

            Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, picMain);

            txtTitle.setText(Utils.fromHtml(gTxt));
        } catch (Exception ex) {
            ErrorDialog(ex.getMessage());
        }
    }

    /**
     * Fetches the messaging token asynchronously and, on success, sends it with the Firebase
     * project id and the flag "N" to the backend on an IO thread. A failed fetch or upload is only
     * logged, and the Boolean result is ignored.
     */
    private void getFCMToken() {
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        android.util.Log.w("FCM", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    final String token = task.getResult();
                    // Send the token to the backend on a background thread
                    Observable.fromCallable(() -> {
                                try {
                                    String projId = null;
                                    FirebaseApp app = FirebaseApp.getInstance();
                                    if (app != null) {
                                        projId = app.getOptions().getProjectId();
                                    } else {
                                        // If not initialised yet, return false quickly
                                        return false;
                                    }
                                    GLOBAL_SESSION.connection.UpdateFCM(token, projId, "N");
                                    return true;
                                } catch (Exception e) {
                                    android.util.Log.e(TAG, "UpdateFCM error", e);
                                    return false;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Boolean>() {
                                @Override public void onSubscribe(Disposable d) { disposables.add(d); }
                                @Override public void onNext(Boolean ok) { }
                                @Override public void onError(Throwable e) { android.util.Log.e(TAG, "FCM subscribe error", e); }
                                @Override public void onComplete() { }
                            });
                });
        // Runs right away, without waiting for the token request started above to finish.
        SubscribeFCM();
    }
    /**
     * Subscribes the device to a topic named after the current profile's ServerCode, so it needs
     * GLOBAL_SESSION.CurrentProfile to be set. Failures are only logged.
     */
    private void SubscribeFCM() {
        try {
            FirebaseMessaging.getInstance()
                    .subscribeToTopic(GLOBAL_SESSION.CurrentProfile.ServerCode) // topic name
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            android.util.Log.w(TAG, "FCM topic subscribe failed");
                        }
                    });
        } catch (Exception e) {
            android.util.Log.e(TAG, "SubscribeFCM error", e);
        }
    }
    /**
     * Order matters here: curActivity and session must exist before DB_INI, the header must be
     * built before onResume registers the receiver, and loadMain_Controls starts the first
     * SetupPage. Any exception is logged and shown in a dialog whose close or error path finishes
     * the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            Binding(SplashActivity.class);
            IniMQTT();

            curActivity = this;
            session = new LOCAL_SESSION(this);

            DB_INI();

            loadHeader_Controls();
            loadMain_Controls();
            // On Android 13+ runtime permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{ Manifest.permission.POST_NOTIFICATIONS }, 1);
                }
            }
            getFCMToken();

        } catch (Exception ex) {
            android.util.Log.e(TAG, "onCreate error", ex);
            ErrorDialog("[onCreate()]" + ex.getMessage(), new DialogListenerCallback() { @Override public void onClose() { curActivity.finish(); } @Override public void onError(Throwable ex) { curActivity.finish(); } });
        }
    }
    /**
     * Updates the header icon from the "server_reachable" extra of a network_status broadcast. If
     * the extra is absent it reads false and shows the crossed cloud. These icons come from the
     * core library's resources, while loadHeader_Controls uses the app's own.
     */
    private final BroadcastReceiver networkStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equalsIgnoreCase("network_status")) {
                boolean isReachable = intent.getBooleanExtra("server_reachable", false);

                if (isReachable) {
                    imgLogo.setImageDrawable(curActivity.getResources().getDrawable(com.solrinix.genesis_core.R.drawable.cloud));
                } else {
                    imgLogo.setImageDrawable(curActivity.getResources().getDrawable(com.solrinix.genesis_core.R.drawable.cloud_cross));
                }
            }
        }
    };
    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires. Every screen opened from the cards returns here.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    session = new LOCAL_SESSION(curActivity);

                    String gCode = "";
                    String gMSG = "";

                    // Only RESULT_OK with extras is acted on; any other result just refreshes
                    // session.
                    if (result.getResultCode() == Activity.RESULT_OK) {

                        Intent DATA = result.getData();
                        if (DATA != null) {

                            Bundle extras = DATA.getExtras();
                            if (extras != null) {
                                if (extras.containsKey("Status")) {
                                    gCode = extras.getString("Status");
                                }
                                if (extras.containsKey("Message")) {
                                    gMSG = extras.getString("Message");
                                }
                                // Checked after "Message", so when both keys are present MSG wins.
                                // For example Status "1", Message "A" and MSG "B" shows
                                // ErrorDialog("B").
                                if (extras.containsKey("MSG")) {
                                    gMSG = extras.getString("MSG");
                                }
                            }
                            // The code is lowercased, so "X" behaves like "x". "0" and "1" show a
                            // dialog only when there is a message, "7" reloads parameters, "x"
                            // closes this screen, "xx" reinitialises and restarts through
                            // SplashActivity, and any other code does nothing.
                            switch (Objects.requireNonNull(gCode).toLowerCase()) {
                                case "0":
                                    if (!Objects.requireNonNull(gMSG).isEmpty()) {
                                        SuccessDialog(gMSG);
                                    }
                                    break;
                                case "1":
                                    if (!Objects.requireNonNull(gMSG).isEmpty()) {
                                        ErrorDialog(gMSG);
                                    }
                                    break;
                                case "x":
                                    curActivity.finish();
                                    break;
                                case "7":
                                    SetupPage();
                                    break;
                                case "xx":
                                    DB_INI();
                                    Intent intent = new Intent(curActivity, SplashActivity.class);
                                    intent.putExtra("MODULE", GLOBAL_SESSION.CURRENT_MODULE);
                                    intent.putExtra("APPID", GLOBAL_SESSION.CURRENT_APPID);
                                    startActivity(intent);
                                    curActivity.finish();
                                    break;
                            }
                        }
                    }
                }
            });
    /**
     * Rebuilds session and reloads settings only when a restart is flagged, then starts network
     * watching: the receiver and NetworkCheckService started here are undone in onPause, so both
     * stay active only while the screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {

            session = new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.NeedsRestart()) {

                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }
            IntentFilter filter = new IntentFilter("network_status");
            // From API 33 a context-registered receiver must declare whether it is exported, and
            // this one is registered as exported; earlier versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(networkStatusReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(networkStatusReceiver, filter);
            }
            startService(new Intent(this, NetworkCheckService.class));
        } catch (Exception ex) {
            android.util.Log.e(TAG, "onResume error", ex);
            ErrorDialog("[onResume()]" + ex.getMessage(), new DialogListenerCallback() { @Override public void onClose() { curActivity.finish(); } @Override public void onError(Throwable ex) { curActivity.finish(); } });
        }
    }
    /**
     * unregisterReceiver throws if the receiver was never registered, for example when onResume
     * failed before reaching registration. That exception is caught here and its dialog finishes
     * the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(networkStatusReceiver);
            stopService(new Intent(this, NetworkCheckService.class));
        } catch (Exception ex) {
            android.util.Log.e(TAG, "onPause error", ex);
            ErrorDialog(ex.getMessage(), new DialogListenerCallback() { @Override public void onClose() { curActivity.finish(); } @Override public void onError(Throwable ex) { curActivity.finish(); } });
        }
    }
    /**
     * Routes back presses to the exit dialog, so back never leaves the screen without the user
     * choosing Close or Logout.
     */
    @Override
    public void onBackPressed() {
        Out();
    }
    /**
     * Loads local parameters for session.USERCODE on an IO thread. On the main thread, status "0"
     * leads to RefreshWindow, while any other code, an empty code or a stream error clears the
     * status view and shows ErrorDialog.
     */
    private void SetupPage() {
        Observable.fromCallable(() -> GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> data) {
                        StatusView(false, "");
                        try {

                            // Reads the map directly, so a missing index yields null. The
                            // resulting exception on isEmpty is caught below and shown through
                            // ErrorDialog.
                            String gCode = data.get(0);
                            String gMSG = data.get(1);

                            try {
                                if (gCode.isEmpty()) {
                                    ErrorDialog(gMSG);
                                } else {
                                    if (gCode.equalsIgnoreCase("0")) {
                                        RefreshWindow();
                                    } else {
                                        ErrorDialog(gMSG);
                                    }
                                }
                            } catch (Exception ex) {
                                ErrorDialog(ex.getMessage());
                            }
                        } catch (Exception ex) {
                            ErrorDialog(ex.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Clearing disposes every pending subscription, so flush, FCM or parameter results that arrive
     * later are dropped instead of touching views that no longer exist.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
