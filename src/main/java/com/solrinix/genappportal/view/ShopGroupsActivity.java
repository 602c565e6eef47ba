/*
 * Shows a searchable, paged list of shop groups from a web service and lets the user add, copy,
 * edit and act on them. onCreate wires the views and ends with SetupPage, which fetches queue and
 * app lists in the background and then calls RefreshMethod for page 1. RefreshMethod saves the
 * page in last_page, and SearchRecords fetches it and rebuilds the pager buttons and list adapter
 * on the main thread. Row taps open the options dialog, the edit dialog, or other screens through
 * launchActivity. Background calls report through a SparseArray: a status code at key 0, where "0"
 * means success, and a message at key 1.
 */
package com.solrinix.genappportal.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.SysRabbitMQMaster;
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genappportal.model.vcShopGroups;
import com.solrinix.genappportal.view.widgets.RecyclerShopGroupAdapter;
import com.solrinix.genappportal.view.widgets.SpAppAdapter;
import com.solrinix.genappportal.view.widgets.spQueueAdapter;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.view.BoldDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShopGroupsActivity extends MyAppActivity {
    private static final String TAG = "ShopGroupsActivity";
    /**
     * Holds every background subscription made here, each added in its onSubscribe; onDestroy
     * clears it so pending results are not delivered to the views of a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page size passed to GetShopGroups, so 12 rows are requested per page.
     */
    private final int pagemax = 12;
    /**
     * Set to this in onCreate before anything else uses it and null until then, so the result
     * callback and the dialogs depend on onCreate having run.
     */
    private MyAppActivity curActivity = null;
    /**
     * Rebuilt from curActivity in onResume and in the result callback; DB_INI reads APP_ID and
     * USERCODE from it.
     */
    private LOCAL_SESSION session;
    private TextInputEditText edtWords;
    private RecyclerView listDoc;
    private RecyclerShopGroupAdapter objAdapter;
    private View EmptyView;
    private TextView MessageEmpty;
    private SwipeRefreshLayout swipeRefreshLayout;
    //Page Footer
    TextView txtFooter;
    /**
     * Container for the numbered page buttons, emptied and refilled on every search result.
     */
    private LinearLayout vwPager;
    /**
     * Current search text, seeded from the WORD extra in DB_INI and replaced when the user presses
     * enter or search in edtWords.
     */
    private String query = "";
    /**
     * Page most recently requested; swipe-to-refresh and a successful save both reload this page.
     */
    private int last_page = 1;
    /**
     * Spinner sources for the edit dialog, filled by SetupPage with an extra entry inserted at
     * index 0; until then they are empty lists.
     */
    List<SysRabbitMQMaster> QUEUES = new ArrayList<>();
    List<vcAppMaster> appMasters = new ArrayList<>();
    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; it launches the messaging, map, profile and shop-to-shop screens and
     * reads their reply.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The session is reloaded for every returning result, whatever the result
                    // code.
                    session = new LOCAL_SESSION(curActivity);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        if (data != null) {
                            String Status = "";
                            String MSG = "";
                            Bundle extraData = data.getExtras();
                            if (Objects.nonNull(extraData)) {
                                if (extraData.containsKey("Status")) {
                                    Status = extraData.getString("Status");
                                }
                                if (extraData.containsKey("Message")) {
                                    MSG = extraData.getString("Message");
                                }
                                // MSG is read after Message, so when both extras are present MSG
                                // wins.
                                if (extraData.containsKey("MSG")) {
                                    MSG = extraData.getString("MSG");
                                }
                            }
                            // Status is matched after lowercasing: "0" shows a success dialog, "1"
                            // an error dialog, and "x" or "X" closes this screen; an absent status
                            // stays empty and matches no case, so nothing happens.
                            switch (Objects.requireNonNull(Status).toLowerCase()) {
                                case "0": {
                                    // An empty message skips the dialog, so a returning screen can
                                    // report success without a popup.
                                    if (!Objects.requireNonNull(MSG).isEmpty()) {
                                        SuccessDialog(MSG);
                                    }
                                    break;
                                }
                                case "1": {
                                    if (!Objects.requireNonNull(MSG).isEmpty()) {
                                        ErrorDialog(MSG);
                                    }
                                    break;
                                }
                                case "x": {
                                    curActivity.finish();
                                    break;
                                }
                            }
                        }
                    }
                }
            });

    /**
     * Closes the screen; used by the header's Back button and by onBackPressed.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Must run after session is assigned, since a global restart reads APP_ID and USERCODE from
     * it.
     */
    void DB_INI() {
        final Intent data = getIntent();
        final Bundle extraData = data.getExtras();
        if (Objects.nonNull(extraData)) {
            // The WORD extra, if present, becomes the initial search text that SetupPage later
            // puts into edtWords and searches for.
            if (extraData.containsKey("WORD")) {
                query = extraData.getString("WORD");
            }
        }
        // When the global session reports that it needs a restart, it is reinitialised for this
        // app and then the user's local parameters are reloaded, in that order.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    /**
     * The header shows a fixed title, hides the Done button and wires Back to Out.
     */
    void loadHeader_Controls() {
        TextView lblTitle = findViewById(R.id.txtHeader);
        lblTitle.setText(Utils.fromHtml("Shop <b>Groups</b>"));
        Button btnDone = findViewById(R.id.btnDone);
        btnDone.setVisibility(View.GONE);
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> Out());
    }

    /**
     * The empty-state view replaces the list when a search returns no rows; its image is loaded
     * from GLOBAL_SESSION.Full_IMAGE_URL_360.
     */
    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        //-------------------------------
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    /**
     * Switches between the list and the empty-state view: true shows the list, false shows the
     * empty message.
     */
    private void ShowRecords(boolean d) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (d) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * SetupPage is called last, after every view field that its follow-up calls to RefreshMethod
     * and SearchRecords touch has been assigned.
     */
    void loadMain_Controls() {
        FloatingActionButton btnNew = findViewById(com.solrinix.genesis_core.R.id.btnAdd);
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);
        // Passing null opens the edit dialog in new-group mode with blank fields.
        btnNew.setOnClickListener(v -> {
            EditShop(null);
        });
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once, because progress is shown through StatusView
            // in RefreshMethod; refresh=true is passed on to GetShopGroups.
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });
        edtWords.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_DOWN is handled, so each key press starts one search and not a second
            // one on key release.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    case KeyEvent.KEYCODE_SEARCH:
                        // A search always restarts at page 1 with the trimmed text, e.g. "  abc "
                        // becomes "abc"; returning true consumes the key.
                        query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                        RefreshMethod(1, false);
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });
        SetupPage();
    }

    /**
     * Clamps the page to at least 1, e.g. 0 or -3 becomes 1, records it in last_page, shows the
     * loading status and starts the fetch with the current query.
     */
    void RefreshMethod(int thePage, boolean refresh) {
        if (thePage <= 0) {
            thePage = 1;
        }
        last_page = thePage;
        StatusView(true, "Loading Records...");
        SearchRecords(query, thePage, refresh);
    }

    /**
     * Builds the options dialog for one group with Edit, Messaging, Map, SQL triggers and server
     * cronjob actions, with btn2 hidden. A null group makes the title line throw, which is caught
     * and shown as an error dialog without opening the dialog.
     */
    public void StoreOptions(final vcShopGroups objData) {
        try {
            BoldDialog dlg_profile_tasks = new BoldDialog(curActivity, Gravity.CENTER);
            dlg_profile_tasks.setContentView(R.layout.dlg_profile_tasks);
            // -------------------------------------------
            TextView lblTitle = dlg_profile_tasks.findViewById(R.id.lblTitle);
            ImageButton btnClose = dlg_profile_tasks.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(b -> dlg_profile_tasks.dismiss());
            // -------------------------------------------
            Button btn1 = dlg_profile_tasks.findViewById(R.id.btn1);
            Button btn2 = dlg_profile_tasks.findViewById(R.id.btn2);
            Button btn3 = dlg_profile_tasks.findViewById(R.id.btn3);
            Button btn4 = dlg_profile_tasks.findViewById(R.id.btn4);
            Button btn6 = dlg_profile_tasks.findViewById(R.id.btn6);
            Button btn7 = dlg_profile_tasks.findViewById(R.id.btn7);
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.VISIBLE);
            btn6.setVisibility(View.VISIBLE);
            btn7.setVisibility(View.VISIBLE);
            btn1.setText(Utils.fromHtml("Edit"));
            btn3.setText(Utils.fromHtml("Messaging"));
            btn4.setText(Utils.fromHtml("Map"));
            btn6.setText(Utils.fromHtml("Setup SQL Triggers"));
            btn7.setText(Utils.fromHtml("Setup Server Cronjob"));
            btn1.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.icons8_edit_48px), null, null);
            btn3.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.pushnotifications), null, null);
            btn4.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.google_map_48), null, null);
            btn6.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.database_administrator), null, null);
            btn7.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.database_administrator), null, null);
            // ------------------------------------------------
            btn1.setOnClickListener(b -> {
                dlg_profile_tasks.dismiss();
                EditShop(objData);
            });
            // Messaging and Map pass the group as the SHOPGROUP extra and return through
            // launchActivity, whose callback shows any message they report.
            btn3.setOnClickListener(b -> {
                dlg_profile_tasks.dismiss();
                Intent intent = new Intent(curActivity, MessageBroadcastActivity.class);
                intent.putExtra("SHOPGROUP", objData);
                launchActivity.launch(intent);
            });
            btn4.setOnClickListener(b -> {
                dlg_profile_tasks.dismiss();
                Intent intent = new Intent(curActivity, AppMapActivity.class);
                intent.putExtra("SHOPGROUP", objData);
                launchActivity.launch(intent);
            });
            // ------------------------------------------------
            btn6.setOnClickListener(b -> {
                // The options dialog closes before the call, and StatusView shows progress until
                // onNext or onError clears it.
                dlg_profile_tasks.dismiss();
                StatusView(true, "Please Wait...");
                Observable.fromCallable(() -> {
                    SparseArray<String> objResult = new SparseArray<>();
                    try {
                        // DEF_APPID and CUSTOMER_NUMBER must both be non-null and non-empty;
                        // otherwise an E-0006 result is returned locally and the web service is
                        // not called.
                        if (Objects.isNull(objData.DEF_APPID) || objData.DEF_APPID.isEmpty()) {
                            objResult.put(0, "E-0006");
                            objResult.put(1, "Default App ID Missing!");
                            return objResult;
                        }
                        if (Objects.isNull(objData.CUSTOMER_NUMBER) || objData.CUSTOMER_NUMBER.isEmpty()) {
                            objResult.put(0, "E-0006");
                            objResult.put(1, "Customer Number Missing!");
                            return objResult;
                        }
                        return WEBUTIL.SetupSQLTriggers(objData.TEMPLATE_CO, objData.TEMPLATE_BRANCH, objData.CUSTOMER_NUMBER, objData.DEF_APPID);
                    } catch (Exception err) {
                        Log.e(TAG, "error", err);
                        // Exceptions become an E-0006 result, so onNext reports them rather than
                        // onError.
                        objResult.put(0, "E-0006");
                        objResult.put(1, err.getMessage());
                    }
                    return objResult;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Handle any actions before blocking starts
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(SparseArray<String> objResult) {
                        // Handle the result of the blocking call
                        StatusView(false, "");
                        try {
                            // Status "0", compared ignoring case, counts as success; any other
                            // code shows the message as an error.
                            String statusCode = Utils.Number_Map_String(objResult, 0);
                            String msg = Utils.Number_Map_String(objResult, 1);
                            boolean success = statusCode.equalsIgnoreCase("0");
                            if (success) {
                                SuccessDialog(msg);
                            } else {
                                ErrorDialog(msg);
                            }
                        } catch (Exception err) {
                            ErrorDialog(err.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StatusView(false, "");
                        ErrorDialog(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Handle any actions after the blocking call completes
                    }
                });
            });
            // Same flow as the SQL trigger action, with the same two checks, but it calls
            // SetupServerCronjob.
            btn7.setOnClickListener(b -> {
                dlg_profile_tasks.dismiss();
                StatusView(true, "Please Wait...");
                Observable.fromCallable(() -> {
                    SparseArray<String> objResult = new SparseArray<>();
                    try {
                        if (Objects.isNull(objData.DEF_APPID) || objData.DEF_APPID.isEmpty()) {
                            objResult.put(0, "E-0006");
                            objResult.put(1, "Default App ID Missing!");
                            return objResult;
                        }
                        if (Objects.isNull(objData.CUSTOMER_NUMBER) || objData.CUSTOMER_NUMBER.isEmpty()) {
                            objResult.put(0, "E-0006");
                            objResult.put(1, "Customer Number Missing!");
                            return objResult;
                        }
                        return WEBUTIL.SetupServerCronjob(objData.TEMPLATE_CO, objData.TEMPLATE_BRANCH, objData.CUSTOMER_NUMBER, objData.DEF_APPID);
                    } catch (Exception err) {
                        Log.e(TAG, "error", err);
                        objResult.put(0, "E-0006");
                        objResult.put(1, err.getMessage());
                    }
                    return objResult;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Handle any actions before blocking starts
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(SparseArray<String> objResult) {
                        // Handle the result of the blocking call
                        StatusView(false, "");
                        try {
                            String statusCode = Utils.Number_Map_String(objResult, 0);
                            String msg = Utils.Number_Map_String(objResult, 1);
                            boolean success = statusCode.equalsIgnoreCase("0");
                            if (success) {
                                SuccessDialog(msg);
                            } else {
                                ErrorDialog(msg);
                            }
                        } catch (Exception err) {
                            ErrorDialog(err.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StatusView(false, "");
                        ErrorDialog(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Handle any actions after the blocking call completes
                    }
                });
            });
            // ------------------------------------------------
            lblTitle.setText(Utils.fromHtml("<b>Group</b> " + objData.DESCRIPTION));
            dlg_profile_tasks.show();
        } catch (Exception ex) {
            ErrorDialog(ex.getMessage());
        }
    }

    /**
     * Opens the group form. Null means a new group with blank fields; otherwise the fields,
     * switches and spinner selections are filled from objData. Submit saves in the background and
     * keeps the form open on a failed status so the input can be corrected.
     */
    public void EditShop(final vcShopGroups objData) {
        try {
            BoldDialog groupDialog = new BoldDialog(this, Gravity.CENTER);
            groupDialog.setContentView(R.layout.dlg_shopgroup);
            // -------------------------------------------
            TextView title = groupDialog.findViewById(R.id.title);
            TextInputEditText edtCode = groupDialog.findViewById(R.id.edtCode);
            TextInputEditText edtTitle = groupDialog.findViewById(R.id.edtTitle);
            TextInputEditText edtCustNo = groupDialog.findViewById(R.id.edtCustNo);
            TextInputEditText edtCO = groupDialog.findViewById(R.id.edtCO);
            TextInputEditText edtGlobalCustNo = groupDialog.findViewById(R.id.edtGlobalCustNo);
            TextInputEditText edtBRANCH = groupDialog.findViewById(R.id.edtBRANCH);
            Spinner spQueue = groupDialog.findViewById(R.id.spQueue);
            Spinner spApp = groupDialog.findViewById(R.id.spApp);
            Switch swtAPI_ENROLLMENT = groupDialog.findViewById(R.id.swtAPI_ENROLLMENT);
            Switch swtAUTO_REGISTER = groupDialog.findViewById(R.id.swtAUTO_REGISTER);
            Switch swtUSE_SHOP2SHOP_INFO = groupDialog.findViewById(R.id.swtUSE_SHOP2SHOP_INFO);
            ImageButton btnClose = groupDialog.findViewById(R.id.btnClose);
            Button btnSubmit = groupDialog.findViewById(R.id.btnSubmit);
            btnClose.setOnClickListener(b -> groupDialog.dismiss());
            // The adapters get the list objects current at this moment; SetupPage replaces the
            // fields with new lists, so a form opened before it finishes shows none of the loaded
            // entries.
            spQueue.setAdapter(new spQueueAdapter(curActivity, R.layout.combo_item, R.id.txtTitle, QUEUES));
            spApp.setAdapter(new SpAppAdapter(curActivity, R.layout.combo_item, R.id.txtTitle, appMasters));
            btnSubmit.setOnClickListener(b -> {
                StatusView(true, "Please Wait...");
                Observable.fromCallable(() -> {
                    // When editing, ModObj is the same object the list holds, so its fields change
                    // before the server answers; for a new group a fresh vcShopGroups is built.
                    vcShopGroups ModObj = objData;
                    SparseArray<String> objResult = new SparseArray<>();
                    try {
                        if (Objects.isNull(ModObj)) {
                            ModObj = new vcShopGroups();
                        }
                        // -----------------------------------------------------
                        ModObj.GROUP = Objects.requireNonNull(edtCode.getText()).toString();
                        ModObj.DESCRIPTION = Objects.requireNonNull(edtTitle.getText()).toString();
                        ModObj.TEMPLATE_CO = Objects.requireNonNull(edtCO.getText()).toString();
                        ModObj.TEMPLATE_BRANCH = Objects.requireNonNull(edtBRANCH.getText()).toString();
                        ModObj.CUSTOMER_NUMBER = Objects.requireNonNull(edtCustNo.getText()).toString();
                        ModObj.GLOBAL_CUSTOMER_NUMBER = Objects.requireNonNull(edtGlobalCustNo.getText()).toString();
                        // Switch states are stored as "Y" or "N".
                        ModObj.AUTO_REGISTER = swtAUTO_REGISTER.isChecked() ? "Y" : "N";
                        ModObj.API_ENROLLMENT = swtAPI_ENROLLMENT.isChecked() ? "Y" : "N";
                        ModObj.USE_SHOP2SHOP_INFO = swtUSE_SHOP2SHOP_INFO.isChecked() ? "Y" : "N";
                        // A spinner with no selected item stores an empty QUEUE; DEF_APPID below
                        // follows the same rule.
                        if (Objects.nonNull(spQueue.getSelectedItem())) {
                            ModObj.QUEUE = "";
                            SysRabbitMQMaster selectedQueue = (SysRabbitMQMaster) spQueue.getSelectedItem();
                            if (Objects.nonNull(selectedQueue)) {
                                ModObj.QUEUE = selectedQueue.NAME;
                            }
                        } else {
                            ModObj.QUEUE = "";
                        }
                        if (Objects.nonNull(spApp.getSelectedItem())) {
                            ModObj.DEF_APPID = "";
                            vcAppMaster selectedApp = (vcAppMaster) spApp.getSelectedItem();
                            if (Objects.nonNull(selectedApp)) {
                                ModObj.DEF_APPID = selectedApp.AppID;
                            }
                        } else {
                            ModObj.DEF_APPID = "";
                        }
                        // A chosen value that reads "N/A", in any case, is saved as an empty
                        // string.
                        if (ModObj.QUEUE.equalsIgnoreCase("N/A")) {
                            ModObj.QUEUE = "";
                        }
                        if (ModObj.DEF_APPID.equalsIgnoreCase("N/A")) {
                            ModObj.DEF_APPID = "";
                        }
                        // Returns the service's status and message pair, which onNext below
                        // handles.
                        return WEBUTIL.SaveShopGroup(ModObj);
                    } catch (Exception err) {
                        Log.e(TAG, "error", err);
                        objResult.put(0, "E-0006");
                        objResult.put(1, err.getMessage());
                    }
                    return objResult;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Handle any actions before blocking starts
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(SparseArray<String> objResult) {
                        // Handle the result of the blocking call
                        StatusView(false, "");
                        try {
                            String statusCode = Utils.Number_Map_String(objResult, 0);
                            String msg = Utils.Number_Map_String(objResult, 1);
                            boolean success = statusCode.equalsIgnoreCase("0");
                            // On success the current page is reloaded with refresh=true, the
                            // message is shown and the form closes; on failure the form stays
                            // open.
                            if (success) {
                                RefreshMethod(last_page, true);
                                SuccessDialog(msg);
                                groupDialog.dismiss();
                            } else {
                                ErrorDialog(msg);
                            }
                        } catch (Exception err) {
                            ErrorDialog(err.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors raised by the Rx pipeline close the form, unlike a failed status,
                        // which leaves it open.
                        groupDialog.dismiss();
                        StatusView(false, "");
                        ErrorDialog(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Handle any actions after the blocking call completes
                    }
                });
            });
            // ------------------------------------------------
            if (Objects.nonNull(objData)) {
                // The fields are filled from objData, and each switch below is turned on only for
                // "Y", ignoring case; any other value leaves it off.
                edtCode.setText(objData.GROUP);
                edtTitle.setText(objData.DESCRIPTION);
                edtCustNo.setText(objData.CUSTOMER_NUMBER);
                edtGlobalCustNo.setText(objData.GLOBAL_CUSTOMER_NUMBER);
                edtCO.setText(objData.TEMPLATE_CO);
                edtBRANCH.setText(objData.TEMPLATE_BRANCH);
                // ----------------------------------------------
                swtAPI_ENROLLMENT.setChecked(objData.API_ENROLLMENT.equalsIgnoreCase("Y"));
                swtAUTO_REGISTER.setChecked(objData.AUTO_REGISTER.equalsIgnoreCase("Y"));
                swtUSE_SHOP2SHOP_INFO.setChecked(objData.USE_SHOP2SHOP_INFO.equalsIgnoreCase("Y"));
                // ----------------------------------------------
                SysRabbitMQMaster qObj = new SysRabbitMQMaster(objData.QUEUE);
                // The selection is found by indexOf with a probe object built from the stored
                // queue name, so the match depends on SysRabbitMQMaster.equals; the app spinner
                // below works the same way with vcAppMaster.
                spQueue.setSelection(QUEUES.indexOf(qObj));
                // ----------------------------------------------
                vcAppMaster aObj = new vcAppMaster(objData.DEF_APPID);
                spApp.setSelection(appMasters.indexOf(aObj));
                // ----------------------------------------------
                title.setText(Utils.fromHtml("Edit: <b>" + objData.GROUP + "</b>"));
            } else {
                title.setText(Utils.fromHtml("<b>New Group</b>"));
            }
            // Showing a dialog on a finishing activity can fail, so the form is shown only while
            // the screen is still alive.
            if (!isFinishing()) {
                groupDialog.show();
            }
        } catch (Throwable ex) {
            // Failures while building the form are only logged and no dialog is shown.
            Log.e(TAG, "error", ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_groups);
        try {
            Binding(SplashActivity.class);
            // curActivity and session are assigned before DB_INI, which reads both;
            // loadMain_Controls runs last because it starts SetupPage.
            curActivity = this;
            session = new LOCAL_SESSION(this);
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        } catch (Exception err) {
            Log.e(TAG, "error", err);
            // A setup failure is shown, and the screen closes when that dialog is closed or itself
            // fails.
            ErrorDialog(err.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable throwable) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every pending background call, so none of them delivers into this destroyed
        // screen's views.
        disposables.clear();
    }

    @Override
    public void onBackPressed() {
        // Out finishes the activity after the default back handling.
        super.onBackPressed();
        Out();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            session = new LOCAL_SESSION(curActivity);
            // The global settings are reloaded whenever there is no current profile or its primary
            // database name is null or empty.
            if (Objects.isNull(GLOBAL_SESSION.CurrentProfile) || Objects.isNull(GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME) || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            // The message is prefixed with [onResume()], and the screen closes once the dialog
            // goes away.
            ErrorDialog("[onResume()]" + ex.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable throwable) {
                    curActivity.finish();
                }
            });
        }
    }

    /**
     * Fetches one page of groups for crit in the background, then rebuilds the footer, pager and
     * adapter on the main thread; the paging figures come from GLOBAL_SESSION.connection, not from
     * DS.
     */
    private void SearchRecords(final String crit, final int page, final boolean refresh) {
        Observable.fromCallable(() -> WEBUTIL.GetShopGroups(crit, page, pagemax, true, refresh)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<vcShopGroups>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Handle any actions before blocking starts
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<vcShopGroups> DS) {
                // Handle the result of the blocking call
                StatusView(false, "");
                try {
                    // TOTAL_PAGES above 0 switches to pager mode with a PAGE_NUM/TOTAL_PAGES
                    // footer; otherwise the footer shows the row count and the pager is hidden.
                    if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                        vwPager.setVisibility(View.VISIBLE);
                        txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                        // Old buttons are removed before new ones are added, so each result
                        // rebuilds the pager from scratch.
                        vwPager.removeAllViews();
                        Button btnPage = null;
                        // Each page button is 200 pixels wide, with 10 px side margins and 5 px
                        // vertical margins.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 5, 10, 5);
                        if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                            // With a single page the pager stays visible but holds no buttons.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES == 1) {
                                // a single page needs no page buttons
                            } else {
                                // The buttons form a window of one page on each side of the
                                // current one. For page 3 of 5, p1 = 5, giving << 2 3 4 >>. For
                                // page 1 of 5 the result is 1 2 >>, and for page 5 of 5 it is << 4
                                // 5. A page beyond TOTAL_PAGES adds no buttons.
                                if (page <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                    int p1 = page + 2;
                                    if (page > 1) {
                                        btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(params);
                                        btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                        // The tag holds the target page, so every listener reads
                                        // the page from its own button instead of capturing a loop
                                        // variable.
                                        btnPage.setTag(1);
                                        btnPage.setText("<<");
                                        btnPage.setHint("First Page");
                                        btnPage.setOnClickListener(v -> {
                                            int pageid = (int) v.getTag();
                                            RefreshMethod(pageid, false);
                                        });
                                        vwPager.addView(btnPage);
                                        // This loop runs once, for page - 1, which is at least 1
                                        // here because page > 1.
                                        for (int i = page - 1; i < page; i++) {
                                            if (i > 0) {
                                                btnPage = new Button(curActivity);
                                                btnPage.setLayoutParams(params);
                                                btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                btnPage.setTag(i);
                                                btnPage.setText(String.valueOf(i));
                                                btnPage.setHint("Page " + i);
                                                btnPage.setOnClickListener(v -> {
                                                    int pageid = (int) v.getTag();
                                                    RefreshMethod(pageid, false);
                                                });
                                                vwPager.addView(btnPage);
                                            }
                                        }
                                        // Whichever branch runs, the current page gets a
                                        // button_normal button with no click listener, so the
                                        // pager cannot request that page again.
                                        if (page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btnPage.setTag(page);
                                            btnPage.setText(String.valueOf(page));
                                            btnPage.setHint("Page " + page);
                                            vwPager.addView(btnPage);
                                        } else {
                                            btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btnPage.setTag(page);
                                            btnPage.setText(String.valueOf(page));
                                            btnPage.setHint("Page " + page);
                                            vwPager.addView(btnPage);
                                        }
                                    } else {
                                        btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(params);
                                        btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                        btnPage.setTag(page);
                                        btnPage.setText(String.valueOf(page));
                                        btnPage.setHint("Page " + page);
                                        vwPager.addView(btnPage);
                                    }
                                    // Runs once, for page + 1, and adds nothing when that exceeds
                                    // TOTAL_PAGES.
                                    for (int i = page + 1; i < p1; i++) {
                                        if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(params);
                                            btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            btnPage.setTag(i);
                                            btnPage.setText(String.valueOf(i));
                                            btnPage.setHint("Page " + i);
                                            btnPage.setOnClickListener(v -> {
                                                int pageid = (int) v.getTag();
                                                RefreshMethod(pageid, false);
                                            });
                                            vwPager.addView(btnPage);
                                        }
                                    }
                                    // >> jumps to TOTAL_PAGES and is added only when the current
                                    // page is not already the last one.
                                    if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(params);
                                        btnPage.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                        btnPage.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                        btnPage.setText(">>");
                                        btnPage.setHint("Last Page");
                                        btnPage.setOnClickListener(v -> {
                                            int pageid = (int) v.getTag();
                                            RefreshMethod(pageid, false);
                                        });
                                        vwPager.addView(btnPage);
                                    }
                                }
                            }
                        }
                    } else {
                        txtFooter.setText(Utils.fromHtml("Records <b>" + DS.size() + "</b>"));
                        vwPager.setVisibility(View.GONE);
                    }
                    // A new adapter is built for every result, and its click handlers index into
                    // this DS, so positions match the rows on screen.
                    objAdapter = new RecyclerShopGroupAdapter(false, false, DS);
                    listDoc.setAdapter(objAdapter);
                    objAdapter.setOnClickListner(new RecyclerShopGroupAdapter.ClickListener() {
                        @Override
                        public void onItemEdit(View v, int pos) {
                            // onItemEdit opens the options dialog for the tapped group.
                            vcShopGroups objData = DS.get(pos);
                            if (Objects.nonNull(objData)) {
                                StoreOptions(objData);
                            } else {
                                StatusView(false, "");
                                ErrorDialog("Invalid Record!!");
                            }
                        }

                        @Override
                        public void onItemClick01(View v, int pos) {
                            vcShopGroups objData = DS.get(pos);
                            if (Objects.nonNull(objData)) {
                                // Copies the group with GROUP blank and RecID 0, then opens the
                                // form prefilled from the copy.
                                vcShopGroups newObj = objData.clone();
                                newObj.GROUP = "";
                                newObj.RecID = 0;
                                EditShop(newObj);
                            } else {
                                StatusView(false, "");
                                ErrorDialog("Invalid Record!!");
                            }
                        }

                        @Override
                        public void onItemClick02(View v, int pos) {
                            vcShopGroups objData = DS.get(pos);
                            // Profiles need a non-empty CUSTOMER_NUMBER, and the group is passed
                            // as the SHOPGROUPS extra.
                            if (Objects.nonNull(objData) && !objData.CUSTOMER_NUMBER.isEmpty()) {
                                Intent intent = new Intent(curActivity, AppProfilesActivity.class);
                                intent.putExtra("SHOPGROUPS", objData);
                                launchActivity.launch(intent);
                            } else {
                                StatusView(false, "");
                                ErrorDialog("Invalid Record!!");
                            }
                        }

                        @Override
                        public void onItemClick03(View v, int pos) {
                            vcShopGroups objData = DS.get(pos);
                            if (Objects.nonNull(objData)) {
                                // The shop-to-shop screen receives the group as the GROUP extra.
                                Intent intent = new Intent(curActivity, Shop2ShopActivity.class);
                                intent.putExtra("GROUP", objData);
                                launchActivity.launch(intent);
                            } else {
                                StatusView(false, "");
                                ErrorDialog("Invalid Record!!");
                            }
                        }

                        @Override
                        public void onItemClick04(View v, int pos) {
                        }
                    });
                    // An empty result switches to the empty-state view.
                    ShowRecords(!DS.isEmpty());
                    // A connection error message is shown even when rows were returned.
                    if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                        ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                    }
                } catch (Exception ex) {
                    // Any failure while building the view hides the list and shows the error.
                    ShowRecords(false);
                    StatusView(false, "");
                    ErrorDialog(ex.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                StatusView(false, "");
                ErrorDialog(throwable.getMessage());
            }

            @Override
            public void onComplete() {
                // Handle any actions after the blocking call completes
            }
        });
    }

    /**
     * Loads the spinner sources before any search: up to 100 queues from page 1 and the app list,
     * each with an extra entry inserted at index 0. Only a "0" status puts query into edtWords and
     * loads page 1, so a failure here leaves the list unloaded.
     */
    private void SetupPage() {
        StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
            SparseArray<String> objResult = new SparseArray<>();
            try {
                publishStatus("Getting Queues...");
                // These fields are reassigned here on the io thread and read later on the main
                // thread by EditShop.
                QUEUES = WEBUTIL.GetSysRabbitMQMasters("", 1, 100, false, false);
                QUEUES.add(0, new SysRabbitMQMaster("", "N/A"));
                appMasters = WEBUTIL.SearchApps("", "", "", 1, 0, false, false);
                appMasters.add(0, new vcAppMaster("", "N/A"));
                objResult.put(0, "0");
                objResult.put(1, "Done");
            } catch (Exception err) {
                Log.e(TAG, "error", err);
                objResult.put(0, "E-0006");
                objResult.put(1, err.getMessage());
            }
            return objResult;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SparseArray<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Handle any actions before blocking starts
                disposables.add(disposable);
            }

            @Override
            public void onNext(SparseArray<String> objResult) {
                // Handle the result of the blocking call
                StatusView(false, "");
                try {
                    String statusCode = Utils.Number_Map_String(objResult, 0);
                    String msg = Utils.Number_Map_String(objResult, 1);
                    // An empty status code is treated as an error before the success check runs.
                    if (statusCode.isEmpty()) {
                        ErrorDialog(msg);
                        return;
                    }
                    boolean success = statusCode.equalsIgnoreCase("0");
                    if (success) {
                        try {
                            // Writing query into edtWords shows the WORD extra as the search text
                            // before page 1 is requested.
                            edtWords.setText(query);
                            RefreshMethod(1, false);
                            edtWords.requestFocus();
                        } catch (Exception err) {
                            Log.e(TAG, "error", err);
                        }
                    } else {
                        ErrorDialog(msg);
                    }
                } catch (Exception err) {
                    ErrorDialog(err.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                StatusView(false, "");
                ErrorDialog(throwable.getMessage());
            }

            @Override
            public void onComplete() {
                // Handle any actions after the blocking call completes
            }
        });
    }
}
