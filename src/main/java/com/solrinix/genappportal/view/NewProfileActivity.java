/*
 * Creates, edits or copies an application profile record (vcAppStore) that ties an application ID
 * and customer number to server and database connection settings, then saves it through WEBUTIL.
 * onCreate reads the launching intent's extras in DB_INI, labels the header, and binds the form in
 * loadMain_Controls. Its SetupPage step may fetch a DatabaseMst on a background thread, then
 * RefreshMethod fills the form from whichever profile, app, database, shop or shop-group records
 * arrived. The app and customer buttons open picker screens through one shared result launcher,
 * whose callback writes the picked records back into APPPROFILE and the form. SaveRecord copies
 * the form into APPPROFILE and posts it off the main thread.
 */
package com.solrinix.genappportal.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.DatabaseMst;
import com.solrinix.genappportal.model.ServerMst;
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genappportal.model.vcAppStore;
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genappportal.model.vcShopGroups;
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

public class NewProfileActivity extends MyAppActivity {

    private static final String TAG = "NewProfileActivity";
    /**
     * Holds the subscriptions made by SetupPage and SaveRecord so onDestroy can drop them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Assigned to this in onCreate; the result callback, dialogs and resource lookups all go
     * through it, so it must not be used before onCreate runs.
     */
    private MyAppActivity curActivity = null;
    private LOCAL_SESSION     session;
    private Spinner spProtocol;
    private TextInputEditText edtCO;
    private TextInputEditText edtBRANCH;
    private TextInputEditText edtDBHost;
    private TextInputEditText edtDBPort;
    private TextInputEditText edtDBname;
    private TextInputEditText edtDBUser;
    private TextInputEditText edtDBPwd;
    private TextInputEditText edtServer;
    Button btnApp;
    Button btnClient;
    TextView txtFooter;
    private Switch swtLocal;

    /**
     * True only when the intent carries COPY=true; the passed profile is then a template:
     * RefreshMethod resets its RecID to 0 and the header says NEW PROFILE instead of EDIT PROFILE.
     */
    private boolean            IsCopy = false;
    /**
     * The record being edited and finally saved; null until DB_INI finds an APPPROFILE extra, or
     * until RefreshMethod or SaveRecord creates an empty one.
     */
    private vcAppStore         APPPROFILE;
    private vcAppMaster        APPMASTER;
    private DatabaseMst        DBMST;
    private vcS2SMaster        SHOPMASTER;
    private vcShopGroups       SHOPGROUPS;
    private ServerMst          SERVERMST;

    /**
     * One launcher serves both picker screens; it is registered while the field is initialized, so
     * it exists before the activity starts, as the Activity Result API requires. The callback
     * reads Status plus Message or MSG from the returned extras and branches on the status; a
     * cancelled result or one without data is ignored.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            session = new LOCAL_SESSION(curActivity);
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();

                if (data != null) {
                    // Both default to empty, so a result that has no Status key matches none of
                    // the switch cases and changes nothing.
                    String Status = "";
                    String Message = "";
                    Bundle extras = data.getExtras();

                    if((extras!=null)){
                        if (extras.containsKey("Status")) {
                            Status = extras.getString("Status");
                        }
                        if (extras.containsKey("Message")) {
                            Message = extras.getString("Message");
                        }
                        // MSG is read after Message, so when both keys are present the MSG text
                        // wins.
                        if (extras.containsKey("MSG")) {
                            Message = extras.getString("MSG");
                        }
                    }

                    // Lower-casing lets "X" and "XX" match too: "x" closes this screen, "0"
                    // applies the picked records, "xx" re-reads the intent and restarts from the
                    // splash screen, "1" shows the message as an error.
                    switch(Objects.requireNonNull(Status).toLowerCase()){
                        case "x":{ curActivity.finish(); break;}
                        case "0":{
                            if(!Objects.requireNonNull(Message).isEmpty()) {
                                SuccessDialog(Message);
                            }

                            // A picked application only replaces AppID and the button label; every
                            // other profile field is left as it was.
                            if ((extras!=null) && extras.containsKey("APPMASTER")) {
                                APPMASTER = (vcAppMaster)extras.get("APPMASTER");
                                if (APPMASTER!=null) {
                                    APPPROFILE.AppID = APPMASTER.AppID;

                                    btnApp.setText(Utils.fromHtml("Application:<br/><b>" + APPPROFILE.AppID + "</b>"));
                                    btnApp.setCompoundDrawablesWithIntrinsicBounds(curActivity.getResources().getDrawable(R.drawable.icons8_software_50px), null, curActivity.getResources().getDrawable(R.drawable.checkmark), null);
                                }
                            }

                            // A picked customer database overwrites the customer number, DB name,
                            // port, user and password in the profile and mirrors them into the
                            // form; DB host and server address stay as typed. A SQLPort of 1433,
                            // for example, is stored and shown as the text "1433".
                            if ((extras!=null) && extras.containsKey("DBMASTER")) {
                                DBMST = (DatabaseMst)extras.get("DBMASTER");
                                if (DBMST!=null) {
                                    APPPROFILE.ServerCode = DBMST.CustNo;
                                    APPPROFILE.DBName = DBMST.DBName;
                                    APPPROFILE.DBPort = String.valueOf(DBMST.SQLPort);
                                    APPPROFILE.DBUser = DBMST.DBUser;
                                    APPPROFILE.DBPswd = DBMST.DBPswd;

                                    btnClient.setText(Utils.fromHtml("Customer Number:<br/><b>" + APPPROFILE.ServerCode + "</b>"));
                                    btnClient.setCompoundDrawablesWithIntrinsicBounds(curActivity.getResources().getDrawable(R.drawable.user), null, curActivity.getResources().getDrawable(R.drawable.checkmark), null);

                                    edtDBname.setText(APPPROFILE.DBName);
                                    edtDBPort.setText(APPPROFILE.DBPort);
                                    edtDBUser.setText(APPPROFILE.DBUser);
                                    edtDBPwd.setText(APPPROFILE.DBPswd);
                                }
                            }
                            break;
                        }
                        case "xx":{ DB_INI();Intent intent = new Intent(curActivity, SplashActivity.class);startActivity(intent);curActivity.finish();break; }
                        case "1":{ if(!Objects.requireNonNull(Message).isEmpty()) { ErrorDialog(Message); }break; }
                    }

                }
            }
        }
    });

    /**
     * Single exit path used by the Back button, the system back press and the success dialog after
     * saving.
     */
    void Out(){
        curActivity.finish();
    }

    /**
     * Copies records from the launching intent into fields; each key is optional and a missing key
     * leaves its field unchanged, so on first entry it stays null. S2SMST takes precedence over
     * SHOPMASTER when both are present.
     */
    void DB_INI() {
        Bundle extras = getIntent().getExtras();
        if ((extras!=null))
        {

            if (extras.containsKey("APP")) {
                APPMASTER = (vcAppMaster)extras.get("APP");
            }

            if (extras.containsKey("SERVER")) {
                SERVERMST = (ServerMst)extras.get("SERVER");
            }

            if (extras.containsKey("DBMST")) {
                DBMST = (DatabaseMst)extras.get("DBMST");
            }

            if (extras.containsKey("APPPROFILE")) {
                APPPROFILE = (vcAppStore)extras.get("APPPROFILE");
            }

            if (extras.containsKey("COPY")) {
                IsCopy = extras.getBoolean("COPY");
            }

            if (extras.containsKey("S2SMST")) {
                SHOPMASTER = (vcS2SMaster)extras.get("S2SMST");
            }
            else if (extras.containsKey("SHOPMASTER")) {
                SHOPMASTER = (vcS2SMaster)extras.get("SHOPMASTER");
            }

            if (extras.containsKey("SHOPGROUPS")) {
                SHOPGROUPS = (vcShopGroups)extras.get("SHOPGROUPS");
            }
        }

        // Uses session, so session must already be assigned; onCreate and the result callback both
        // set it before calling this.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity,session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity,session.USERCODE);
        }
    }

    void loadFooter_Controls(){
        txtFooter = findViewById(R.id.txtFooter);
    }

    /**
     * The title reads EDIT PROFILE only when a profile was passed and it is not a copy, otherwise
     * NEW PROFILE. The label comes from the first non-null of the app description, server ID or
     * database RegName; when all three are null the layout's own header text is kept.
     */
    void loadHeader_Controls(){
        TextView txtHeader = findViewById(R.id.txtHeader);

        if((APPPROFILE!=null) && !IsCopy){
            if(APPMASTER!=null) {
                txtHeader.setText(Utils.fromHtml(APPMASTER.AppDescription + " - <b>EDIT PROFILE</b>"));
            } else if(SERVERMST!=null) {
                txtHeader.setText(Utils.fromHtml(SERVERMST.ServerID + " - <b>EDIT PROFILE</b>"));
            } else if(DBMST!=null) {
                txtHeader.setText(Utils.fromHtml(DBMST.RegName + " - <b>EDIT PROFILE</b>"));
            }
        }
        else{
            if(APPMASTER!=null) {
                txtHeader.setText(Utils.fromHtml(APPMASTER.AppDescription + " - <b>NEW PROFILE</b>"));
            }else if(SERVERMST!=null) {
                txtHeader.setText(Utils.fromHtml(SERVERMST.ServerID + " - <b>NEW PROFILE</b>"));
            }else if(DBMST!=null) {
                txtHeader.setText(Utils.fromHtml(DBMST.RegName + " - <b>NEW PROFILE</b>"));
            }
        }

        Button btnDone = findViewById(R.id.btnDone);
        btnDone.setVisibility(View.VISIBLE);
        btnDone.setText(Utils.fromHtml("Save"));

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> Out());

        btnDone.setOnClickListener(view -> SaveRecord());
    }

    /**
     * With a passed profile, copy mode locks only the picker for the record it came from (the app
     * button when APPMASTER is set, else the customer button), while edit mode locks both; then
     * every field is shown from the profile. Without one, an empty vcAppStore is created and
     * prefilled from APPMASTER, or else DBMST; SERVERMST alone only creates the empty profile.
     */
    void RefreshMethod(){
        if(APPPROFILE!=null){

            if(IsCopy) {
                APPPROFILE.RecID = 0; // a copy is saved as a new profile
                if (APPMASTER != null) {
                    btnApp.setEnabled(false);
                } else if (SERVERMST != null) {
                    btnClient.setEnabled(false);
                } else if (DBMST != null) {
                    btnClient.setEnabled(false);
                }
            }
            else{
                btnApp.setEnabled(false);
                btnClient.setEnabled(false);
            }

            btnApp.setText(Utils.fromHtml("Application:<br/><b>" + APPPROFILE.AppID + "</b>"));
            btnApp.setCompoundDrawablesWithIntrinsicBounds(curActivity.getResources().getDrawable(R.drawable.icons8_software_50px), null, curActivity.getResources().getDrawable(R.drawable.checkmark), null);

            btnClient.setText(Utils.fromHtml("Customer Number:<br/><b>" + APPPROFILE.ServerCode + "</b>"));
            btnClient.setCompoundDrawablesWithIntrinsicBounds(curActivity.getResources().getDrawable(R.drawable.user), null, curActivity.getResources().getDrawable(R.drawable.checkmark), null);

            // Runs after the locking above, so a profile with a null or empty customer number
            // always keeps the customer picker usable.
            if((APPPROFILE.ServerCode == null) || APPPROFILE.ServerCode.isEmpty()){
                btnClient.setEnabled(true);
            }

            edtCO.setText(APPPROFILE.CO);
            edtBRANCH.setText(APPPROFILE.Branch);

            edtServer.setText(APPPROFILE.LOCALSVR);
            edtDBHost.setText(APPPROFILE.DBHost);
            edtDBPort.setText(APPPROFILE.DBPort);
            edtDBname.setText(APPPROFILE.DBName);
            edtDBUser.setText(APPPROFILE.DBUser);
            edtDBPwd.setText(APPPROFILE.DBPswd);
            boolean Secure = "https://".equalsIgnoreCase(APPPROFILE.LOCALPROTOCOL);
            if(Secure){
               spProtocol.setSelection(1);
            }
            else{
                spProtocol.setSelection(0);
            }

            // A ServerType of "LOCAL" in any case turns the switch on and any other value turns it
            // off; the switch listener is already attached, so a change in state here also runs
            // it.
            swtLocal.setChecked(APPPROFILE.ServerType.equalsIgnoreCase("LOCAL"));

            edtServer.requestFocus();
        }
        else{
            swtLocal.setChecked(false);

            APPPROFILE = new vcAppStore();

            if(APPMASTER!=null) {
                APPPROFILE.AppID = APPMASTER.AppID;

                btnApp.setEnabled(false);
                btnApp.setText(Utils.fromHtml("Application:<br/><b>" + APPPROFILE.AppID + "</b>"));
                btnApp.setCompoundDrawablesWithIntrinsicBounds(curActivity.getResources().getDrawable(R.drawable.icons8_software_50px), null, curActivity.getResources().getDrawable(R.drawable.checkmark), null);
            }else if(DBMST!=null) {
                APPPROFILE.ServerCode = DBMST.CustNo;

                btnClient.setText(Utils.fromHtml("Customer Number:<br/><b>" + APPPROFILE.ServerCode + "</b>"));
                btnClient.setCompoundDrawablesWithIntrinsicBounds(curActivity.getResources().getDrawable(R.drawable.user), null, curActivity.getResources().getDrawable(R.drawable.checkmark), null);

                edtDBname.setText(DBMST.DBName);

                if(DBMST.DBLocation.equalsIgnoreCase("LOCAL SERVER")){
                    edtServer.setText("127.0.0.1:6890");
                    edtDBHost.setText("127.0.0.1");
                }
                else{
                    edtServer.setText("api.vendor.example");
                    edtDBHost.setText("sql.vendor.example");
                }

                edtDBPort.setText(String.valueOf(DBMST.SQLPort));
                edtDBUser.setText(DBMST.DBUser);
                edtDBPwd.setText(DBMST.DBPswd);

                btnClient.setEnabled(false);
                edtDBname.setEnabled(false);
                edtDBPort.setEnabled(false);
                edtDBUser.setEnabled(false);
                edtDBPwd.setEnabled(false);

                edtServer.requestFocus();

                // A profile opened from a shop or a shop group gets the secure protocol, the
                // switch off, and CO and branch from the shop itself or from the group's template
                // values; a shop is checked before a group.
                if(SHOPMASTER!=null){

                    spProtocol.setSelection(1);
                    swtLocal.setChecked(false);

                    edtCO.setText(SHOPMASTER.CO);
                    edtBRANCH.setText(SHOPMASTER.BRANCH);

                    btnClient.setEnabled(false);
                    btnClient.setEnabled(false);
                }
                else if(SHOPGROUPS!=null){

                    spProtocol.setSelection(1);
                    swtLocal.setChecked(false);

                    edtCO.setText(SHOPGROUPS.TEMPLATE_CO);
                    edtBRANCH.setText(SHOPGROUPS.TEMPLATE_BRANCH);

                    btnClient.setEnabled(false);
                    btnClient.setEnabled(false);
                }
            }
        }
    }

    /**
     * The picked application comes back in launchActivity's callback under the APPMASTER key.
     */
    void SelectApp(){
        Intent intent = new Intent(curActivity, SelectAppActivity.class);
        intent.putExtra("TYPE","FILTER");
        launchActivity.launch(intent);
    }

    /**
     * The picked customer comes back in launchActivity's callback under the DBMASTER key.
     */
    void SelectClient(){
        Intent intent = new Intent(curActivity, SelectClientActivity.class);
        intent.putExtra("TYPE","FILTER");
        launchActivity.launch(intent);
    }

    /**
     * SetupPage is called last because RefreshMethod writes into the views bound here.
     */
    void loadMain_Controls(){
        swtLocal = findViewById(R.id.swtLocalSwitch);

        btnApp = findViewById(R.id.btnApp);
        edtCO = findViewById(R.id.edtCO);
        edtBRANCH = findViewById(R.id.edtBRANCH);

        btnClient = findViewById(R.id.btnClient);
        edtServer = findViewById(R.id.edtServer);
        edtDBHost = findViewById(R.id.edtDBHost);
        edtDBPort = findViewById(R.id.edtDBPort);
        edtDBname = findViewById(R.id.edtDBname);
        edtDBUser = findViewById(R.id.edtDBUser);
        edtDBPwd = findViewById(R.id.edtDBPwd);

        spProtocol = findViewById(R.id.spProtocol);

        btnApp.setOnClickListener(view -> SelectApp());
        btnClient.setOnClickListener(view -> SelectClient());
        // Switching on fills the server field only when it is empty, and only when DBMST exists,
        // picking loopback or remote by DBLocation. Switching off always overwrites the server
        // field with the remote address, even if something was typed.
        swtLocal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean IsEmpty = Objects.requireNonNull(edtServer.getText()).toString().isEmpty();
                if(isChecked){
                    if(IsEmpty){
                        if(DBMST!=null) {
                            if (DBMST.DBLocation.equalsIgnoreCase("LOCAL SERVER")) {
                                edtServer.setText("127.0.0.1:6890");
                            } else {
                                edtServer.setText("api.vendor.example");
                            }
                        }
                    }
                }
                else {
                    edtServer.setText("api.vendor.example");
                }
            }
        });

        SetupPage();
    }

    /**
     * Shows a wait indicator, then off the main thread loads DBMST for the shop's customer number,
     * or else the shop group's. With neither present nothing is fetched, but code "0" still leads
     * to RefreshMethod. A failure gives code "E-0006" with the exception message, which shows an
     * error dialog instead, so the form is not filled.
     */
    private void SetupPage(){
        StatusView(true,"Please Wait...");
        Observable.fromCallable(() -> {
                    String ErrMsg;
                    // Slot 0 holds the error code and slot 1 the message; SaveRecord's result uses
                    // the same two-slot shape.
                    SparseArray<String> r = new SparseArray<>();
                    String ErrNum = "0";
                    ErrMsg = "Done";
                    try {
                        if (SHOPMASTER!=null) {
                            // DBMST is replaced on the io thread here and read later on the main
                            // thread by RefreshMethod, which runs only after this callable
                            // returns.
                            DBMST = WEBUTIL.GetDatabaseMst(SHOPMASTER.CUSTOMER_NUMBER);
                        }
                        else if (SHOPGROUPS!=null) {
                            DBMST = WEBUTIL.GetDatabaseMst(SHOPGROUPS.CUSTOMER_NUMBER);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "error",e);
                        ErrNum = "E-0006";
                        ErrMsg = e.getMessage();
                    }
                    r.put(0, ErrNum);
                    r.put(1, ErrMsg);
                    return r;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(SparseArray<String> data) {
                        StatusView(false,"");
                        try {
                            String ErrNum = Utils.Number_Map_String(data,0);
                            String ErrMsg = Utils.Number_Map_String(data,1);
                            // Only a non-empty code equal to "0" fills the form; an empty or any
                            // other code shows the message.
                            if(!ErrNum.isEmpty()){
                                if(ErrNum.equalsIgnoreCase("0")) {
                                    RefreshMethod();
                                }
                                else{
                                    ErrorDialog(ErrMsg);
                                }
                            }
                            else
                            {
                                ErrorDialog(ErrMsg);
                            }
                        } catch (Exception e) {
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

    /**
     * A missing profile becomes a new one with Status "A". AppID is checked before ServerCode, so
     * a profile missing both asks for the application first; each error dialog reopens the
     * matching picker when it closes, and the method returns without saving. Otherwise the form
     * overwrites the profile and it is posted in the background.
     */
    void SaveRecord(){
        try {
            if(APPPROFILE==null){
                APPPROFILE = new vcAppStore();
                APPPROFILE.Status = "A";
            }

            if(APPPROFILE.AppID.isEmpty()){
                ErrorDialog("Please Enter Application ID", new DialogListenerCallback() {
                    @Override
                    public void onClose() {
                        SelectApp();
                    }

                    @Override
                    public void onError(Throwable e) {
                        SelectApp();
                    }
                });
                return;
            }

            if(APPPROFILE.ServerCode.isEmpty()){
                ErrorDialog("Please Enter Customer Number", new DialogListenerCallback() {
                    @Override
                    public void onClose() {
                        SelectClient();
                    }

                    @Override
                    public void onError(Throwable e) {
                        SelectClient();
                    }
                });
                return;
            }

            // Form values always replace the profile's values here, including fields the pickers
            // set earlier.
            APPPROFILE.CO = Objects.requireNonNull(edtCO.getText()).toString();
            APPPROFILE.Branch = Objects.requireNonNull(edtBRANCH.getText()).toString();

            APPPROFILE.LOCALSVR = Objects.requireNonNull(edtServer.getText()).toString();
            APPPROFILE.DBHost = Objects.requireNonNull(edtDBHost.getText()).toString();
            APPPROFILE.DBPort = Objects.requireNonNull(edtDBPort.getText()).toString();
            APPPROFILE.DBName = Objects.requireNonNull(edtDBname.getText()).toString();
            APPPROFILE.DBUser = Objects.requireNonNull(edtDBUser.getText()).toString();
            APPPROFILE.DBPswd = Objects.requireNonNull(edtDBPwd.getText()).toString();
            APPPROFILE.LOCALPROTOCOL = Utils.StripCode(spProtocol.getSelectedItem().toString());

            boolean IsLocalServer = swtLocal.isChecked();

            // Switch on stores "LOCAL" and off stores "GLOBAL"; RefreshMethod reads this back with
            // a case-insensitive "LOCAL" check.
            if(!IsLocalServer){
                APPPROFILE.ServerType = "GLOBAL";
            }
            else{
                APPPROFILE.ServerType = "LOCAL";
            }

            StatusView(true,"Saving...");
            // WEBUTIL's own two-slot result is returned as is; an exception is turned into the
            // same shape with code "E-0006" so onNext handles both the same way.
            Observable.fromCallable(() -> {
                        SparseArray<String> r = new SparseArray<>();
                        try {
                            return WEBUTIL.SaveAppProfile(APPPROFILE);
                        } catch (Exception e) {
                            Log.e(TAG, "error",e);
                            r.put(0, "E-0006");
                            r.put(1, e.getMessage());
                            return r;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SparseArray<String>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            disposables.add(disposable);
                        }

                        @Override
                        public void onNext(SparseArray<String> data) {
                            StatusView(false,"");
                            try {
                                String ErrNum = Utils.Number_Map_String(data,0);
                                String ErrMsg = Utils.Number_Map_String(data,1);
                                // Only code "0" counts as success; the screen closes once the
                                // success dialog is dismissed or fails, while an error keeps the
                                // form open for correction.
                                boolean Res = ErrNum.equalsIgnoreCase("0");
                                if(Res){
                                    SuccessDialog(ErrMsg, new DialogListenerCallback() {
                                        @Override
                                        public void onClose() {
                                            Out();
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            Out();
                                        }
                                    });
                                }
                                else{
                                    ErrorDialog(ErrMsg);
                                }
                            } catch (Exception e) {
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

        } catch (Exception e) {
            ErrorDialog(e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the try block so findViewById in the load methods finds the views.
        setContentView(R.layout.activity_new_profile);

        try {
            Binding(SplashActivity.class);

            // Both are needed before DB_INI, which may pass them to GLOBAL_SESSION.
            curActivity = this;
            session = new LOCAL_SESSION(this);

            DB_INI();

            //------- LOAD HEADER CONTROLS
            loadHeader_Controls();

            //------- LOAD FOOTER CONTROLS
            loadFooter_Controls();

            //------- LOAD MAIN CONTROLS
            loadMain_Controls();
        }
        catch(Exception e){
            Log.e(TAG, "error",e);
            // Any setup failure shows its message and then finishes the screen, whether the dialog
            // closes normally or fails.
            ErrorDialog(e.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable t) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending background subscriptions so their main-thread callbacks do not reach
        // the views of a destroyed screen.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            session = new LOCAL_SESSION(curActivity);
            // Runs every time the screen comes to the foreground; settings are reloaded only when
            // there is no current profile or its primary DB name is null or empty.
            if((GLOBAL_SESSION.CurrentProfile == null) || (GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null) || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()){
                GLOBAL_SESSION.ReloadSettings(curActivity,session);
            }
        }
        catch(Exception e)
        {
            Log.e(TAG, "error",e);
            ErrorDialog("[onResume()]" + e.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable t) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes through curActivity after the default back handling.
        Out();
    }

}
