/*
 * Creates or edits an application record (vcAppMaster) and sends it to WEBUTIL.SaveApp. onCreate
 * loads the layout, reads an optional "APP" extra, then wires the header buttons and fills the
 * form. A non-null record means edit mode, which shows that record and locks its ID field. Saving
 * copies the form into the record, requires an ID and a description, and runs the call on an IO
 * thread. The result is handled on the main thread: code "0" shows success and closes the screen,
 * and any other code shows its message as an error.
 */
package com.solrinix.genappportal.view;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public class NewAppActivity extends MyAppActivity {

    private static final String TAG = "NewAppActivity";
    TextView txtFooter;
    /**
     * Holds the save subscriptions so onDestroy can dispose them. clear() disposes them but leaves
     * the container usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set to this in onCreate before any other setup step. Out, the error callbacks and the
     * GLOBAL_SESSION calls all go through it.
     */
    private MyAppActivity curActivity = null;
    private LOCAL_SESSION session;
    /**
     * Null means new-app mode. After the first Save it refers to the saved object, so a second
     * Save updates that same object.
     */
    private vcAppMaster APPMASTER;
    private Switch swtIsAndroidSwitch;
    private Switch swtIsIOSSwitch;
    private TextInputEditText edtAPPID;
    private TextInputEditText edtAndroidLink;
    private TextInputEditText edtIOSLink;
    private TextInputEditText edtDesc;
    private TextInputEditText edtVersion;
    private TextInputEditText edtFCMProjectID;
    private TextInputEditText edtParentAppID;
    private TextInputEditText edtDefCustomerNumber;
    private Switch swtIsWhiteLabel;

    void Out() {
        curActivity.finish();
    }

    /**
     * Must run before loadHeader_Controls and loadMain_Controls, because both branch on APPMASTER.
     */
    void DB_INI() {

        // Intent Data..
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("APP")) {
                // A value of another type throws ClassCastException here. onCreate's catch then
                // shows an error dialog that finishes the screen.
                APPMASTER = (vcAppMaster) extras.get("APP");
            }
        }

        // Reads session.APP_ID and session.USERCODE, so onCreate creates session before calling
        // this.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    void loadHeader_Controls() {

        //Setting the screen Header
        TextView txtHeader = findViewById(R.id.txtHeader);

        if (APPMASTER != null) {
            // In edit mode the header reads, for example, "Shop - EDIT" with EDIT in bold.
            txtHeader.setText(Utils.fromHtml(APPMASTER.AppDescription + " - <b>EDIT</b>"));
        } else {
            txtHeader.setText(Utils.fromHtml("<b>NEW APPLICATION</b>"));
        }

        Button btnDone = findViewById(R.id.btnDone);
        btnDone.setVisibility(View.VISIBLE);
        btnDone.setText(Utils.fromHtml("Save"));

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> Out());

        btnDone.setOnClickListener(view -> SaveRecord());

    }

    /**
     * Copies the record into the form in edit mode; otherwise it leaves the fields empty and
     * focuses the ID.
     */
    void RefreshMethod() {
        if (APPMASTER != null) {
            // The ID is locked because it identifies the record being edited. SaveRecord still
            // reads it back from the field.
            edtAPPID.setEnabled(false);
            edtAPPID.setText(APPMASTER.AppID);
            edtDesc.setText(APPMASTER.AppDescription);
            edtAndroidLink.setText(APPMASTER.AppLink);
            edtIOSLink.setText(APPMASTER.IOsLink);
            edtVersion.setText(APPMASTER.Version);
            edtFCMProjectID.setText(APPMASTER.FCM_PROJECT_ID);

            edtParentAppID.setText(APPMASTER.ParentAppID);
            edtDefCustomerNumber.setText(APPMASTER.DefCustomerNumber);

            // Flags are stored as "Y"/"N". The comparison ignores case, so "y" also checks the
            // switch, and any other value leaves it unchecked.
            swtIsIOSSwitch.setChecked(APPMASTER.IsIOs.equalsIgnoreCase("Y"));
            swtIsAndroidSwitch.setChecked(APPMASTER.IsAndroid.equalsIgnoreCase("Y"));
            swtIsWhiteLabel.setChecked(APPMASTER.IsWhiteLabel.equalsIgnoreCase("Y"));
            edtDesc.requestFocus();
        } else {
            edtAPPID.requestFocus();
        }
    }

    /**
     * Needs setContentView to have run first. It must find every view before RefreshMethod writes
     * to them.
     */
    void loadMain_Controls() {

        swtIsAndroidSwitch = findViewById(R.id.swtIsAndroidSwitch);
        swtIsIOSSwitch = findViewById(R.id.swtIsIOSSwitch);
        edtAPPID = findViewById(R.id.edtAPPID);
        edtAndroidLink = findViewById(R.id.edtAndroidLink);
        edtIOSLink = findViewById(R.id.edtIOSLink);
        edtDesc = findViewById(R.id.edtDesc);
        edtVersion = findViewById(R.id.edtVersion);
        swtIsWhiteLabel = findViewById(R.id.swtIsWhiteLabel);
        edtFCMProjectID = findViewById(R.id.edtFCMProjectID);

        edtParentAppID = findViewById(R.id.edtParentAppID);
        edtDefCustomerNumber = findViewById(R.id.edtDefCustomerNumber);

        RefreshMethod();
    }

    void SaveRecord() {

        // In new mode the record is created and stored before validation. A failed check therefore
        // still leaves APPMASTER set with the entered values.
        vcAppMaster l_vcAppMaster = APPMASTER;

        if (l_vcAppMaster == null) {
            l_vcAppMaster = new vcAppMaster();
            APPMASTER = l_vcAppMaster;
        }

        // requireNonNull throws on a null Editable rather than storing the text "null". onCreate
        // does not wrap this call, because it runs from a click.
        APPMASTER.AppID = Objects.requireNonNull(edtAPPID.getText()).toString();
        APPMASTER.AppDescription =  Objects.requireNonNull(edtDesc.getText()).toString();
        APPMASTER.AppLink = Objects.requireNonNull(edtAndroidLink.getText()).toString();
        APPMASTER.IOsLink = Objects.requireNonNull(edtIOSLink.getText()).toString();

        APPMASTER.Version = Objects.requireNonNull(edtVersion.getText()).toString();
        APPMASTER.FCM_PROJECT_ID = Objects.requireNonNull(edtFCMProjectID.getText()).toString();

        APPMASTER.ParentAppID = Objects.requireNonNull(edtParentAppID.getText()).toString();;
        APPMASTER.DefCustomerNumber = Objects.requireNonNull(edtDefCustomerNumber.getText()).toString();

        // Writes the same "Y"/"N" form that RefreshMethod reads back.
        APPMASTER.IsAndroid = swtIsAndroidSwitch.isChecked() ? "Y" : "N";
        APPMASTER.IsIOs = swtIsIOSSwitch.isChecked() ? "Y" : "N";
        APPMASTER.IsWhiteLabel = swtIsWhiteLabel.isChecked() ? "Y" : "N";


        // Checks run in order and stop at the first failure. With both fields empty, only the ID
        // message appears and the ID gets focus.
        if (APPMASTER.AppID.isEmpty()) {
            ErrorDialog("Please Enter Application ID");
            edtAPPID.requestFocus();
            return;
        }

        if (APPMASTER.AppDescription.isEmpty()) {
            ErrorDialog("Please Enter Description");
            edtDesc.requestFocus();
            return;
        }

        // Hidden again in both onNext and onError.
        StatusView(true, "Saving...");

        // Save in the background; failures come back as code "E-0006" with the message.
        Observable<SparseArray<String>> myObservable = Observable.fromCallable(() -> {
            // Exceptions from SaveApp are caught here and sent to onNext as a map, not to onError.
            // Key 0 holds the code and key 1 the message.
            SparseArray<String> out = new SparseArray<>();
            try {
                return WEBUTIL.SaveApp(APPMASTER);
            } catch (Exception e) {
                Log.e(TAG, "error", e);
                out.put(0, "E-0006");
                out.put(1, e.getMessage());
                return out;
            }
        });

        // The network call runs on an IO thread. Results come back on the main thread because the
        // handlers touch views and dialogs.
        myObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> SoapOut) {
                        StatusView(false, "");
                        try {
                            // Reads the status code and message by key, in the same layout the
                            // catch branch builds.
                            String StatusCode = Utils.Number_Map_String(SoapOut, 0);
                            String StatusMessage = Utils.Number_Map_String(SoapOut, 1);
                            // Only "0" counts as success. For example, "E-0006" from the catch
                            // above goes to ErrorDialog with the exception's message.
                            if (StatusCode.equalsIgnoreCase("0")) {
                                // Whether the dialog closes or reports an error, the screen
                                // closes.
                                SuccessDialog(StatusMessage, new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        Out();
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        Out();
                                    }
                                });
                            } else {
                                ErrorDialog(StatusMessage);
                            }
                        } catch (Exception e) {
                            // Covers failures while reading the map or showing the dialogs.
                            ErrorDialog(e.getMessage());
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_app);
        // Any setup failure shows its message in a dialog that finishes the screen when closed.
        try {

            Binding(SplashActivity.class);
            curActivity = this;
            // Must exist before DB_INI, which reads APP_ID and USERCODE from it.
            session = new LOCAL_SESSION(curActivity);

            // Order matters: the record is loaded first, then the header and form read it.
            DB_INI();
            loadHeader_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            ErrorDialog(e.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable e) {
                    curActivity.finish();
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        // Disposing pending saves keeps a late result from updating views or showing dialogs on a
        // destroyed screen.
        super.onDestroy();
        // Clean up resources when the activity is destroyed
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Recreated on each resume so the session reflects current stored values.
            session = new LOCAL_SESSION(curActivity);

            // Settings are reloaded when the profile is missing or has no primary database name,
            // whether null or empty.
            if (GLOBAL_SESSION.CurrentProfile == null
                    || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null
                    || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {

                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            // The "[onResume()]" prefix shows in the dialog which lifecycle step failed.
            ErrorDialog("[onResume()]" + e.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable e) {
                    curActivity.finish();
                }
            });
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Out();
    }


}
