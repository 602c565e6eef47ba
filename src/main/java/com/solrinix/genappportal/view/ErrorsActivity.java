/*
 * Shows a searchable, paged list of error log records fetched from a web service. The list can be
 * filtered by application, error group and search word, and the user can inspect one record, read
 * or edit its stored solution, or blacklist the device that reported it. Start-up in onCreate runs
 * in a fixed order: intent extras seed query and SOURCE_APP, the views are bound, and SetupPage
 * loads the application list before its callback triggers the first RefreshMethod. RefreshMethod
 * copies the current spinner selections into the filters and hands them to SearchRecords, whose
 * result rebuilds the list adapter, the footer and the page tiles; swipe-to-refresh, the Enter
 * key, both spinners and the clickable tiles all re-enter RefreshMethod. Each of the four
 * background calls runs through RxJava on the io scheduler, delivers on the main thread and keeps
 * its subscription in disposables, which onDestroy clears.
 */
package com.solrinix.genappportal.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genappportal.model.vcAppStoreErrorLog;
import com.solrinix.genappportal.view.widgets.RecyclerErrorsAdapter;
import com.solrinix.genappportal.view.widgets.SpAppAdapter;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.view.BoldDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ErrorsActivity extends MyAppActivity {
    private static final String TAG = "ErrorsActivity";
    /**
     * Collects the subscription of every background call made by SetupPage, SearchRecords, the
     * blacklist button and UpdateErrorSolution, so that onDestroy can dispose all of them at once
     * and late results no longer reach the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Passed to WEBUTIL.SearchErrors right after the page number on every search, so each request
     * asks for the same page size.
     */
    private final int pagemax = 12;
    /**
     * Backs the spApp adapter; SetupPage reassigns it on the io thread and then prepends an "All"
     * entry whose AppID is "*", so index 0 always means no application filter once the load
     * succeeds.
     */
    List<vcAppMaster> appMasters = new ArrayList<>();
    /**
     * Set to this in onCreate and used as the Context and finish target everywhere else, so none
     * of the methods that read it may run before onCreate.
     */
    private MyAppActivity curActivity = null;
    private LOCAL_SESSION session;
    private TextInputEditText edtWords;
    private RecyclerView listDoc;
    private RecyclerErrorsAdapter objAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View EmptyView;
    private TextView MessageEmpty;
    private LinearLayout vwPager;
    TextView txtFooter;
    Spinner spApp;
    Spinner spGroup;
    /**
     * SOURCE_APP is the application filter, where an empty string means no filter; it is seeded
     * from the "SOURCE_APP" extra and overwritten from spApp on each refresh. query is the search
     * word, seeded from the "WORD" extra and replaced when Enter is pressed.
     */
    private String SOURCE_APP = "", query = "";
    /**
     * Page most recently requested; swipe-to-refresh and a successful solution update reload this
     * page instead of going back to page 1.
     */
    private int last_page = 1;

    /**
     * Used by the header back button and by onBackPressed; it finishes through curActivity, so it
     * relies on onCreate having set that field.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Must run after session is created, because it reads session.APP_ID and session.USERCODE. It
     * must also run before loadHeader_Controls and loadMain_Controls, which show the SOURCE_APP
     * and query values it reads from the extras.
     */
    void DB_INI() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("WORD")) {
                query = bundle.getString("WORD");
            }
            if (bundle.containsKey("SOURCE_APP")) {
                SOURCE_APP = bundle.getString("SOURCE_APP");
            }
        }
        // Rebuilds the global session and reloads the user's local parameters only when the global
        // session reports that it needs a restart; otherwise the existing global state is kept.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    void loadHeader_Controls() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        // The title names the filtered application when one came in through the intent, for
        // example SOURCE_APP "ABC" gives "ABC Errors". It is set once here and does not change
        // when spApp changes later.
        if (!SOURCE_APP.isEmpty())
            txtHeader.setText(Utils.fromHtml(SOURCE_APP + " Errors"));
        else
            txtHeader.setText(Utils.fromHtml("Errors"));

        // This screen has nothing to confirm, so the shared header's Done button is hidden and
        // only Back stays active.
        Button btnDone = findViewById(R.id.btnDone);
        btnDone.setVisibility(View.GONE);
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> Out());
    }

    /**
     * Binds the empty-state views that ShowRecords toggles; this must happen before the first
     * search result arrives, or ShowRecords would act on null views.
     */
    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    /**
     * Switches between the record list and the empty-state panel. The empty message is reset on
     * every call, so any other text placed there is overwritten by the next result.
     */
    private void ShowRecords(boolean isDataExists) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (isDataExists) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single entry point for every reload. It clamps the page to at least 1 (a request for page 0
     * or −2 becomes page 1), remembers it in last_page, reads both spinners into the filters and
     * starts SearchRecords. The force flag is passed through unchanged.
     */
    void RefreshMethod(int PageNo, boolean force) {
        if (PageNo <= 0)
            PageNo = 1;
        last_page = PageNo;
        // getSelectedItem is null while spGroup has no adapter or no items, and that case is
        // treated as no group filter. A selection of "ALL" is also cleared to "" (matched
        // case-insensitively), so "all" and "All" likewise send no group.
        String group = !Objects.isNull(spGroup.getSelectedItem()) ? spGroup.getSelectedItem().toString() : "";
        if (group.equalsIgnoreCase("ALL")) group = "";

        // A null selection, which happens before SetupPage has set the adapter, leaves SOURCE_APP
        // at its current value, so the intent's application still applies to a search made before
        // the app list loads.
        vcAppMaster objApp = (vcAppMaster) spApp.getSelectedItem();
        // "*" is the "All" entry that SetupPage inserts at index 0; choosing it clears SOURCE_APP.
        if (!Objects.isNull(objApp))
            SOURCE_APP = objApp.AppID.equalsIgnoreCase("*") ? "" : objApp.AppID;

        // The loading status is cleared again by SearchRecords in both onNext and onError.
        StatusView(true, "Loading Records...");
        SearchRecords(query, group, PageNo, force);

    }

    /**
     * Binds the list, filter and pager views and wires every user-driven reload. It runs last in
     * onCreate because SetupPage, called here, ends in a search whose callback uses the header,
     * empty-state and footer views bound earlier.
     */
    void loadMain_Controls() {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);
        spApp = findViewById(R.id.spApp);
        spGroup = findViewById(R.id.spGroup);
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        // The pull indicator is stopped at once because the normal StatusView loading status takes
        // its place. The reload keeps the current page and passes force as true.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });
        // Acts only on ACTION_DOWN, so one Enter press triggers a single search rather than one
        // for the press and one for the release. Returning true consumes the key so the field does
        // not also handle it. A new word always restarts from page 1 with force false.
        edtWords.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_SEARCH:
                    case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        // getText can be null on an EditText, and requireNonNull turns that case
                        // into an exception instead of a silently empty query.
                        query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                        RefreshMethod(1, false);
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });
        // Shows the word that came in through the "WORD" extra, so the first search and the
        // visible field agree.
        edtWords.setText(query);
        // SetupPage is asynchronous, so the spinner listeners below are attached before its
        // adapter arrives; the first search is started from SetupPage's own callback.
        SetupPage();
        edtWords.requestFocus();
        // Any new application selection restarts from page 1 with force true, and RefreshMethod
        // converts the "All" entry to an empty SOURCE_APP.
        spApp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                RefreshMethod(1, true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // Any new group selection also restarts from page 1 with force true, and RefreshMethod
        // converts "ALL" to no group filter.
        spGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                RefreshMethod(1, true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

    }

    /**
     * Opens the detail dialog for one record. An existing dialogX is reused but gets a fresh
     * content view each time, so the listeners and texts from the previous record are replaced.
     * Any failure while building it is logged and no dialog is shown.
     */
    public void ViewError(vcAppStoreErrorLog objLog) {
        try {
            if(dialogX ==null)
                dialogX = new BoldDialog(this, Gravity.CENTER);


            dialogX.setContentView(R.layout.dlg_error);
            TextView title = dialogX.findViewById(R.id.title);
            TextView message = dialogX.findViewById(R.id.message);
            ImageButton btnClose = dialogX.findViewById(R.id.btnClose);
            Button btn1 = dialogX.findViewById(R.id.btn1);
            Button btn2 = dialogX.findViewById(R.id.btn2);
            Button btnBlacklist = dialogX.findViewById(R.id.btnBlacklist);

            btnClose.setOnClickListener(v -> dialogX.dismiss());
            // Sends the record's DeviceID to the blacklist service off the main thread. The result
            // follows the same two-slot shape as the other calls here: slot 0 holds a result code,
            // where "0" means success, and slot 1 holds the message shown to the user.
            btnBlacklist.setOnClickListener(v -> {
                StatusView(true, "Please Wait...");
                // On success the service's own SparseArray is returned as is; the local data array
                // is filled only when the call throws, with code "E-0006" and the exception
                // message.
                Observable.fromCallable(() -> {
                    SparseArray<String> data = new SparseArray<>();
                    try {
                        return WEBUTIL.SaveDeviceBlacklist(objLog.DeviceID);

                    } catch (Exception e) {
                        Log.e(TAG, "SaveDeviceBlacklist error", e);
                        data.put(0, "E-0006");
                        data.put(1, e.getMessage());
                        return data;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SparseArray<String>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(@NonNull SparseArray<String> data) {
                                StatusView(false, "");
                                String message;
                                boolean success = false;
                                try {
                                    // Number_Map_String reads a slot by key. The code comparison
                                    // below is case-insensitive, so only a code equal to "0" opens
                                    // the success dialog.
                                    String r = Utils.Number_Map_String(data, 0);
                                    message = Utils.Number_Map_String(data, 1);
                                    success = r.equalsIgnoreCase("0");
                                    if (success) {
                                        SuccessDialog(message);
                                    } else {
                                        ErrorDialog(message);
                                    }

                                } catch (Exception e) {
                                    ErrorDialog(e.getMessage());
                                }

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                StatusView(false, "");
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            });
            // Solution opens a separate read-only dialog and leaves this one open beneath it.
            btn1.setText("[Solution]");
            btn1.setOnClickListener(v -> ViewSolution("Solution: <b>" + objLog.ErrorTitle + "</b>", objLog.ErrorSolution));
            btn2.setText("[Edit]");
            // The edit action is guarded here by the same user-code check that controls the
            // button's visibility below.
            btn2.setOnClickListener(v -> {
                if (session.USERCODE.equalsIgnoreCase("JANEDOE")) {
                    EditSolution(objLog.ErrorCode, objLog.ErrorTitle, objLog.ErrorSolution);
                }
            });
            // Edit is offered only to the single user code compared here; every other user never
            // sees the button.
            if (!session.USERCODE.equalsIgnoreCase("JANEDOE")) {
                btn2.setVisibility(View.GONE);
            } else {
                btn2.setVisibility(View.VISIBLE);
            }
            // Solution is hidden when the record has no stored solution text, and Blacklist is
            // hidden below when there is no device to blacklist.
            if (objLog.ErrorSolution.isEmpty()) {
                btn1.setVisibility(View.GONE);
            } else {
                btn1.setVisibility(View.VISIBLE);
            }

            if (objLog.DeviceID.isEmpty()) {
                btnBlacklist.setVisibility(View.GONE);
            } else {
                btnBlacklist.setVisibility(View.VISIBLE);
            }

            // Builds the body as HTML for Utils.fromHtml: the error text in red monospace,
            // followed by one bold label and value line per field.
            StringBuilder _MESSAGE = new StringBuilder();
            _MESSAGE.append("<code><font color='#ff0000'>").append(objLog.ErrorText).append("</font></code><br/><br/>");
            _MESSAGE.append("URL      : <b>").append(objLog.QUERY_URL).append("</b><br/>");
            _MESSAGE.append("Error Group      : <b>").append(objLog.Group).append("</b><br/>");
            _MESSAGE.append("Cust. ID       : <b>").append(objLog.CustID).append("</b><br/>");
            _MESSAGE.append("Usercode       : <b>").append(objLog.UserCode).append("</b><br/>");
            _MESSAGE.append("Company        : <b>").append(objLog.CO).append("/").append(objLog.Branch).append("</b><br/>");
            _MESSAGE.append("Device ID         : <b>").append(objLog.DeviceID).append("</b><br/>");
            // Device IP is the only optional line and is skipped when the value is null or empty.
            // The other fields are appended directly, so a null one appears as the text "null".
            if (objLog.DEVICEIP != null && !objLog.DEVICEIP.isEmpty())
                _MESSAGE.append("Device IP         : <b>").append(objLog.DEVICEIP).append("</b><br/>");

            _MESSAGE.append("App ID         : <b>").append(objLog.AppID).append("</b><br/>");
            // With no current version known, the version is shown plainly. When it matches the
            // record's version it is green; otherwise it is red with the current one added, for
            // example AppVersion "2.1" and CURRENT_VERSION "2.3" give "2.1 [CURRENT:2.3]" in red.
            if (objLog.CURRENT_VERSION.isEmpty()) {
                _MESSAGE.append("App Version    : <b>").append(objLog.AppVersion).append("</b>");
            } else {
                if (objLog.CURRENT_VERSION.equalsIgnoreCase(objLog.AppVersion)) {
                    _MESSAGE.append("<font color='#00ff00'>App Version    : <b>").append(objLog.AppVersion).append("</b></font>");
                } else {
                    _MESSAGE.append("<font color='#ff0000'>App Version    : <b>").append(objLog.AppVersion).append(" [CURRENT:").append(objLog.CURRENT_VERSION).append("]").append("</b></font>");
                }
            }
            message.setText(Utils.fromHtml(_MESSAGE.toString()));

            // A long press copies the rendered text, which is plain text without the HTML tags, to
            // the clipboard. Returning false leaves the long press unconsumed.
            message.setOnLongClickListener(v -> {
                try {
                    String _text = message.getText().toString();
                    Utils.copyToClipboard(curActivity, _text);
                } catch (Exception ignored) {
                    Log.e(TAG, "error", ignored);
                }
                return false;
            });
            title.setText(Utils.fromHtml(objLog.ErrorTitle));

            // show is skipped once the activity is finishing, because a dialog cannot be attached
            // to a window that is going away.
            if (!isFinishing() && !Objects.isNull(dialogX))
                dialogX.show();
        } catch (Throwable ex) {
            Log.e(TAG, "error", ex);
        }
    }

    /**
     * Creates a new dialog on every call, reusing the dlg_error layout with only the Ok button
     * shown. Both Ok and the close icon dismiss it, and the solution text is rendered as HTML.
     */
    @SuppressLint("SetTextI18n")
    public void ViewSolution(String header, String solution) {
        try {
            BoldDialog dialogX  = new BoldDialog(this, Gravity.CENTER);
            dialogX.setContentView(R.layout.dlg_error);
            TextView title = dialogX.findViewById(R.id.title);
            TextView message = dialogX.findViewById(R.id.message);
            ImageButton btnClose = dialogX.findViewById(R.id.btnClose);
            Button btn1 = dialogX.findViewById(R.id.btn1);
            Button btn2 = dialogX.findViewById(R.id.btn2);

            btnClose.setOnClickListener(v -> dialogX.dismiss());
            btn2.setVisibility(View.GONE);
            btn1.setVisibility(View.VISIBLE);
            btn1.setText("[Ok]");
            btn1.setOnClickListener(v -> dialogX.dismiss());
            message.setText(Utils.fromHtml(solution));
            title.setText(Utils.fromHtml(header));
            if(!isFinishing())
            dialogX.show();
        } catch (Throwable ex) {
            Log.e(TAG, "error", ex);
        }
    }

    /**
     * Opens the solution editor in a new dialog. The code field can be edited only when the given
     * code is empty, so an existing record keeps its code while a new one can be typed in.
     */
    public void EditSolution(String code, String header, String solution) {
        try {

            BoldDialog dialogX = new BoldDialog(this, Gravity.CENTER);


            dialogX.setContentView(R.layout.dlg_edit_solution);
            TextView title = dialogX.findViewById(R.id.title);
            TextInputEditText edtError_Title = dialogX.findViewById(R.id.edtTitle);
            TextInputEditText edtError_Code = dialogX.findViewById(R.id.edtCode);
            TextInputEditText edtSolution = dialogX.findViewById(R.id.edtBody);

            ImageButton btnClose = dialogX.findViewById(R.id.btnClose);
            Button btnUpdate = dialogX.findViewById(R.id.btnSubmit);

            btnClose.setOnClickListener(v -> dialogX.dismiss());
            // Reads the fields as they are at the moment of the click and closes the editor at
            // once. If the save fails, UpdateErrorSolution reopens this editor with the submitted
            // values so the typed text is not lost.
            btnUpdate.setOnClickListener(v -> {
                UpdateErrorSolution(Objects.requireNonNull(edtError_Code.getText()).toString(),
                        Objects.requireNonNull(edtError_Title.getText()).toString(),
                        Objects.requireNonNull(edtSolution.getText()).toString());
                dialogX.dismiss();
            });
            edtError_Title.setText(header);
            edtError_Code.setText(code);
            edtError_Code.setEnabled(code.isEmpty());
            edtSolution.setText(solution);
            title.setText(Utils.fromHtml("Edit: <b>" + header + "</b>"));
            if(!isFinishing())
                dialogX.show();
        } catch (Throwable ex) {
            Log.e(TAG, "error", ex);
        }
    }

    /**
     * Setup order matters here: session must exist before DB_INI reads it, DB_INI must set
     * SOURCE_APP before the header shows it, and the empty-state and footer views must be bound
     * before loadMain_Controls starts the first search. Any exception shows an error dialog whose
     * close or failure finishes the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errors);
        try {


            Binding(SplashActivity.class);

            curActivity = this;
            session = new LOCAL_SESSION(this);
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();


        } catch (Exception e) {
            Log.e(TAG, "onCreate error", e);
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

    /**
     * Clearing disposes every subscription still pending, so no callback touches the views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * Rebuilds the local session on each resume and reloads the global settings only when there is
     * no current profile or its primary database name is null or empty. A failure is reported with
     * an "[onResume()]" prefix and then finishes the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            session = new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }


        } catch (Exception e) {
            Log.e(TAG, "onResume error", e);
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

    /**
     * Loads the application list for spApp and then starts the first search. The background step
     * reports success or failure through the same two-slot code and message array used elsewhere,
     * with "0" and "Done" on success.
     */
    private void SetupPage() {
        appMasters.clear();
        StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
            SparseArray<String> data = new SparseArray<>();
            try {

                // appMasters is replaced on the io thread and read later in onNext on the main
                // thread; nothing else touches it between those two points.
                appMasters = WEBUTIL.SearchApps("", "", "", 1, 0, false, false);

                vcAppMaster allApps = new vcAppMaster();
                allApps.AppID = "*";
                allApps.AppDescription = "All";


                // The "All" entry goes at index 0, so it is the default selection whenever
                // SOURCE_APP matches no listed AppID.
                appMasters.add(0, allApps);
                data.put(0, "0");
                data.put(1, "Done");

            } catch (Exception e) {
                Log.e(TAG, "SearchApps error", e);
                data.put(0, "E-0006");
                data.put(1, e.getMessage());
            }
            return data;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SparseArray<String> data) {
                        StatusView(false, "");
                        try {
                            String r = Utils.Number_Map_String(data, 0);
                            String message = Utils.Number_Map_String(data, 1);
                            // An empty code or any code other than "0" shows the message and skips
                            // the first search, leaving the list area as laid out.
                            if (!r.isEmpty()) {
                                if (r.equalsIgnoreCase("0")) {
                                    SpAppAdapter appAdapter = new SpAppAdapter(curActivity, com.solrinix.genesis_core.R.layout.combo_item, com.solrinix.genesis_core.R.id.txtTitle, appMasters);
                                    spApp.setAdapter(appAdapter);
                                    // Preselects the entry whose AppID equals SOURCE_APP, ignoring
                                    // case. If nothing matches, for example an unknown "xyz" from
                                    // the intent, index 0 stays selected and RefreshMethod then
                                    // clears SOURCE_APP, so the search covers all applications.
                                    for (int i = 0; i < appMasters.size(); i++) {
                                        if (SOURCE_APP.equalsIgnoreCase(appMasters.get(i).AppID)) {
                                            spApp.setSelection(i);
                                            break;
                                        }
                                    }
                                    // The first search uses force false, unlike the spinner and
                                    // swipe reloads.
                                    RefreshMethod(1, false);
                                } else {
                                    ErrorDialog(message);
                                }
                            } else {
                                ErrorDialog(message);
                            }


                        } catch (Exception e) {
                            ErrorDialog(e.getMessage());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs the error search off the main thread and rebuilds the footer, page tiles and list from
     * the result. SOURCE_APP is read inside the callable when the subscription starts, so it uses
     * the value RefreshMethod has just set. The paging figures are read from
     * GLOBAL_SESSION.connection after the call returns.
     */
    private void SearchRecords(String searchword, String group, int pageNo, boolean FORCE) {
        Observable<List<vcAppStoreErrorLog>> call = Observable.fromCallable(() ->
                WEBUTIL.SearchErrors(searchword, SOURCE_APP, "", group, "", pageNo, pagemax, true, FORCE));
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<vcAppStoreErrorLog>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<vcAppStoreErrorLog> rData) {

                        StatusView(false, "");
                        try {
                            // With no page count, the footer shows the number of records returned
                            // instead; with exactly one page it shows "1/1" and the pager stays
                            // empty.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                // Old tiles are removed before new ones are added, so the pager
                                // only ever shows the tiles for the current result.
                                vwPager.removeAllViews();
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                lp.setMargins(5, 5, 5, 5);


                                // Tiles are built only when there are two or more pages and the
                                // requested page is within range. For page 3 of 5 the row reads
                                // "<<", 2, 3, 4, ">>"; for page 1 of 2 it reads 1, 2, ">>"; for
                                // page 5 of 5 it reads "<<", 4, 5.
                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1) {
                                    if (pageNo <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        /*
                                         * PAGE NUMBER TILES
                                         * */
                                        int start = pageNo;
                                        // One page before the active one and, because the forward
                                        // loop stops before start + 2, one page after it.
                                        int _back_offset = 1;
                                        int _forward_offset = 2;
                                        int target;
                                        int limit;


                                        //--BUTTON FIRST PAGE
                                        if (start > 1) {
                                            // The "<<" tile is added only when the active page is
                                            // above 1. Every clickable tile stores its target page
                                            // as its tag, and the listener casts that tag back to
                                            // int for RefreshMethod.
                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(lp);
                                            btn.setBackground(getDrawable(R.drawable.button_white));
                                            btn.setTag(1);
                                            btn.setText("<<");
                                            btn.setHint("First Page");
                                            btn.setOnClickListener(v -> RefreshMethod((int) v.getTag(), false));
                                            vwPager.addView(btn);
                                        }
                                        //--BACK pages
                                        target = start - _back_offset;
                                        // With a back offset of 1 this loop visits only start − 1,
                                        // and it skips page 0 when start is 1.
                                        for (int x = target; x < start; x++) {
                                            if (x <= 0)
                                                continue;
                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(lp);
                                            btn.setBackground(getDrawable(R.drawable.button_white));
                                            btn.setTag(x);
                                            btn.setText(String.valueOf(x));
                                            btn.setHint("Page " + x);
                                            btn.setOnClickListener(v -> RefreshMethod((int) v.getTag(), false));
                                            vwPager.addView(btn);
                                        }

                                        //--ACTIVE PAGE NUMBER
                                        if (start == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            // The active page tile uses the button_normal
                                            // background and has no click listener, so pressing it
                                            // does not reload.
                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(lp);
                                            btn.setBackground(getDrawable(R.drawable.button_normal));
                                            btn.setTag(start);
                                            btn.setText(String.valueOf(start));
                                            btn.setHint("Page " + start);
                                            vwPager.addView(btn);
                                        } else {
                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(lp);
                                            btn.setBackground(getDrawable(R.drawable.button_normal));
                                            btn.setTag(start);
                                            btn.setText(String.valueOf(start));
                                            btn.setHint("Page " + start);
                                            vwPager.addView(btn);
                                        }

                                        //--NEXT PAGES
                                        limit = start + _forward_offset;
                                        // Pages past TOTAL_PAGES are skipped, so the last page
                                        // gets no following tile.
                                        for (int x = start + 1; x < limit; x++) {
                                            if (x > GLOBAL_SESSION.connection.TOTAL_PAGES)
                                                continue;

                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(lp);
                                            btn.setBackground(getDrawable(R.drawable.button_white));
                                            btn.setTag(x);
                                            btn.setText(String.valueOf(x));
                                            btn.setHint("Page " + x);
                                            btn.setOnClickListener(v -> RefreshMethod((int) v.getTag(), false));
                                            vwPager.addView(btn);
                                        }
                                        //--BUTTON LAST PAGE
                                        if (pageNo < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            // The ">>" tile jumps to TOTAL_PAGES and appears only
                                            // while the current page is below it.
                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(lp);
                                            btn.setBackground(getDrawable(R.drawable.button_white));
                                            btn.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btn.setText(">>");
                                            btn.setHint("Last Page");
                                            btn.setOnClickListener(v -> RefreshMethod((int) v.getTag(), false));
                                            vwPager.addView(btn);
                                        }

                                    }

                                }

                            } else {
                                txtFooter.setText(Utils.fromHtml("Records <b>" + rData.size() + "</b>"));
                                vwPager.removeAllViews();
                            }
                            // A new adapter is built for every result. Its click listener looks up
                            // the row in that same rData list by position, so a click always opens
                            // a record from the list currently shown.
                            objAdapter = new RecyclerErrorsAdapter(rData);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner((v, position) -> {
                                vcAppStoreErrorLog m = rData.get(position);
                                if (m != null) {
                                    try {
                                        ViewError(m);

                                    } catch (Exception ex) {
                                        StatusView(false, "");
                                        ErrorDialog(ex.getMessage());
                                    }
                                }

                            });

                            // An empty result switches to the empty-state panel with the "No
                            // Record Found!!" text.
                            ShowRecords(!rData.isEmpty());

                            // A connection error message is shown even after records have been
                            // rendered, so a partial result and its error can appear together.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }
                        } catch (Exception e) {
                            // A failure while rendering hides the list behind the empty-state
                            // panel before the error is shown.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(e.getMessage());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saves an error code, title and solution off the main thread and interprets the two-slot
     * result, where "0" means success. On success it reloads last_page with force false before
     * showing the message. On a failure code or an exception it shows the error and reopens the
     * editor with the same values, but an Rx onError only shows the error.
     */
    private void UpdateErrorSolution(String code, String header, String solution) {
        StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
            SparseArray<String> data = new SparseArray<>();
            try {
                return WEBUTIL.SaveErrorCode(code, header, solution);
            } catch (Exception e) {
                Log.e(TAG, "SaveErrorCode error", e);
                data.put(0, "E-0006");
                data.put(1, e.getMessage());
                return data;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SparseArray<String> data) {
                        StatusView(false, "");
                        String message;
                        boolean success = false;
                        try {
                            String r = Utils.Number_Map_String(data, 0);
                            message = Utils.Number_Map_String(data, 1);
                            success = r.equalsIgnoreCase("0");
                            if (success) {
                                RefreshMethod(last_page, false);
                                SuccessDialog(message);
                            } else {
                                ErrorDialog(message);
                                EditSolution(code, header, solution);
                            }

                        } catch (Exception e) {
                            ErrorDialog(e.getMessage());
                            EditSolution(code, header, solution);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
