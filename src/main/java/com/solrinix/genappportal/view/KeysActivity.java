/*
 * Shows a paged, searchable list of license keys for one customer database, picked by a
 * DatabaseMst or a vcS2SMaster passed in the launching intent. onCreate reads the extras and
 * builds the header, empty-state, footer and list controls. SetupPage then resolves DBMST on a
 * background thread before the first load. Each load goes through RefreshMethod, which records
 * last_page and calls SearchRecords; that method fetches one page with RxJava and then rebuilds
 * the adapter, footer and pager buttons on the main thread. The query text, last_page and DBMST
 * are shared by every path, and all subscriptions are collected in disposables so onDestroy can
 * dispose them.
 */
package com.solrinix.genappportal.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.DatabaseMst;
import com.solrinix.genappportal.model.vcLicenses;
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genappportal.view.widgets.RecyclerCustomersKeysAdapter;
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

import java.util.List;
import java.util.Objects;

public class KeysActivity extends MyAppActivity {

    private static final String TAG = "KeysActivity";
    /**
     * Source of the ServerID, CustID and DBID that scope every license query. It comes from the
     * "DBMST" extra, or SetupPage fills it from the S2S customer number.
     */
    private DatabaseMst DBMST = null;
    /**
     * Alternate entry point from the "S2SMST" extra. Only its CUSTOMER_NUMBER and SHOPNAME are
     * read here: one for the header, the other to look up DBMST.
     */
    private vcS2SMaster S2S = null;
    private TextInputEditText edtWords;
    private RecyclerView listDoc;
    private RecyclerCustomersKeysAdapter objAdapter;
    TextView txtFooter;
    private Spinner spType;
    private View EmptyView;
    private TextView MessageEmpty;
    private LinearLayout vwPager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LOCAL_SESSION session;
    /**
     * Holds every request subscription made by SearchRecords and SetupPage, so onDestroy can
     * dispose them before results reach views that no longer exist.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page size sent to WEBUTIL.GetLicenses with every request.
     */
    private final int pagemax = 12;
    /**
     * Set in onCreate before any helper runs. DB_INI, Out and the dialog callbacks all depend on
     * it being non-null.
     */
    private MyAppActivity curActivity = null;
    /**
     * Current search text. It starts from the "WORD" extra, is replaced when the user presses
     * enter in edtWords, and is reused by every later page or refresh request.
     */
    private String query = "";
    /**
     * Last page requested through RefreshMethod, so swipe-to-refresh and returning activity
     * results reload the same page instead of jumping back to page 1.
     */
    private int last_page = 1;

    /**
     * Closes the screen; used by the back button, back press and RefreshMethod when there is no
     * DBMST or S2S.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Reads the optional extras into query, DBMST and S2S; a missing key leaves the field at its
     * default. It needs session to exist already, because a required global restart reads
     * session.APP_ID and session.USERCODE.
     */
    void DB_INI() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("WORD")) {
                query =  extras.getString("WORD");
            }
            if (extras.containsKey("DBMST")) {
                DBMST = (DatabaseMst) extras.get("DBMST");
            }
            if (extras.containsKey("S2SMST")) {
                S2S = (vcS2SMaster) extras.get("S2SMST");
            }
        }

        // Reinitialises the shared global session for this app and user when it reports it needs a
        // restart, before any web call depends on it.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    /**
     * Header text is "<customer number> - <name> Keys", with "Keys" in bold. DBMST takes
     * precedence over S2S, and the header stays unchanged when neither was supplied.
     */
    void loadHeader_Controls() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        if (DBMST != null) {
            txtHeader.setText(Utils.fromHtml(DBMST.CustNo + " - " + DBMST.DBName + " <b>Keys</b>"));
        }
        else if (S2S != null) {
            txtHeader.setText(Utils.fromHtml(S2S.CUSTOMER_NUMBER + " - " + S2S.SHOPNAME + " <b>Keys</b>"));
        }
        Button btnDone = findViewById(R.id.btnDone);
        // This screen is read-only, so the header's Done button is hidden and only Back remains.
        btnDone.setVisibility(View.GONE);

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> Out());
    }

    /**
     * Caches the empty-state views that ShowRecords toggles and loads the empty-state image from
     * GLOBAL_SESSION.Full_IMAGE_URL_360.
     */
    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    /**
     * Switches between the list and the empty view: true shows the list, false shows the "No
     * Record Found!!" view. The message text is reset on every call, even when the list is shown.
     */
    private void ShowRecords(boolean IsShow) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (IsShow) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the list, search box, spinner and pager, and wires their listeners. SetupPage comes
     * last because its result triggers a load that needs all of these views.
     */
    void loadMain_Controls() {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);
        spType = findViewById(R.id.spType);

        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());
        // Any change of key type restarts at page 1 and bypasses the cache, since the old page
        // number may not exist for the new filter.
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                RefreshMethod(1, true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The listener above is already attached before this selection, so the resulting selection
        // callback also reloads page 1 with the cache bypassed.
        spType.setSelection(1);
        // The swipe indicator is cleared at once because loading progress is shown through
        // StatusView instead. The reload keeps last_page and bypasses the cache.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });

        edtWords.setOnKeyListener((v, keyCode, event) -> {
            // Reacts only to ACTION_DOWN, so a single enter press on a hardware or soft keyboard
            // does not search twice on key down and key up.
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (keyCode == KeyEvent.KEYCODE_ENTER ||
                    keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER ||
                    keyCode == KeyEvent.KEYCODE_SEARCH)) {
                // The trimmed text becomes the shared query used by later page buttons and
                // refreshes as well.
                query = Objects.requireNonNull(edtWords.getText())
                        .toString()
                        .trim();

                // A new search always starts at page 1, and unlike the spinner and swipe paths it
                // allows cached results.
                RefreshMethod(1, false);
                return true;
            }
            return false;
        });

        // Starts the background DBMST lookup; a successful result then fills edtWords and loads
        // page 1.
        SetupPage();
    }

    /**
     * Single entry point for loading a page. It normalises the page number, remembers it in
     * last_page, turns on the loading status and delegates to SearchRecords with the spinner's key
     * type passed through Utils.StripCode.
     */
    void RefreshMethod(int pg_num, boolean IsNoCache) {

        // Page numbers of zero or below are treated as page 1; for example RefreshMethod(0, true)
        // loads page 1 and stores last_page = 1.
        if (pg_num <=0) {
            pg_num = 1;
        }

        last_page = pg_num;
        String keyType = "";

        if (DBMST != null) {
            keyType = Utils.StripCode(spType.getSelectedItem().toString());
            StatusView(true,"Loading Records...");
            SearchRecords(query, keyType, pg_num, IsNoCache);
        }
        else if (S2S != null) {
            keyType = Utils.StripCode(spType.getSelectedItem().toString());
            StatusView(true,"Loading Records...");
            SearchRecords(query, keyType, pg_num, IsNoCache);
        }
        else {
            // With neither a database nor a shop record there is nothing to query, so the screen
            // closes instead of loading.
            Out();
        }
    }

    /**
     * Setup order matters. curActivity and session must exist before DB_INI, DB_INI must fill
     * DBMST and S2S before the header is built, and the main controls come last because they start
     * loading. Any exception is logged and shown in a dialog that closes the screen on dismiss or
     * on error.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keys);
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
            Log.e(TAG, "error", e);
            ErrorDialog(e.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable err) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes in-flight web calls so their onNext or onError callbacks never run against a
        // destroyed activity; clear() also leaves the container reusable.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            session = new LOCAL_SESSION(curActivity);
            // Settings are reloaded whenever the current profile is missing or its Primary_DB_NAME
            // is null or empty; for example, after process recreation CurrentProfile is null and
            // the reload runs.
            if (GLOBAL_SESSION.CurrentProfile == null ||
                    GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }
            else {
                if (GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {
                    GLOBAL_SESSION.ReloadSettings(curActivity, session);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "error", e);
            ErrorDialog("[onResume()]" + e.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable err) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, Out also finishes through curActivity.
        super.onBackPressed();
        Out();
    }

//region "Process Records Query Here:::START"
    private void SearchRecords(String search, String stype, int page_num, boolean IsNoCache) {

        // GetLicenses runs on the io scheduler and its list is delivered on the main thread. In
        // RxJava 3, fromCallable sends a null return value to onError as a NullPointerException.
        // The page counters are read from GLOBAL_SESSION.connection, not from the list itself.
        Observable.fromCallable(() -> WEBUTIL.GetLicenses(search, stype, DBMST.ServerID, DBMST.CustID, DBMST.DBID, page_num, pagemax, true, IsNoCache))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.core.Observer<List<vcLicenses>>() {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered so onDestroy can dispose this request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<vcLicenses> licenses) {
                        StatusView(false, "");
                        try {
                            // A positive TOTAL_PAGES switches the footer to "page/total" and shows
                            // the pager; otherwise the footer shows the record count and the pager
                            // is hidden.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                vwPager.setVisibility(View.VISIBLE);
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                //region "PAGING CONTROLS"
                                vwPager.removeAllViews();
                                Button btn = null;
                                // Every pager button shares these parameters: 200 pixels wide,
                                // content height, with 10-pixel side and 5-pixel vertical margins.
                                LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                                lparam.setMargins(10, 5, 10, 5);

                                // With a single page, the footer still shows "1/1" but the pager
                                // row stays empty because it was cleared above. A page_num beyond
                                // TOTAL_PAGES also leaves it empty.
                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 &&
                                        GLOBAL_SESSION.connection.TOTAL_PAGES != 1 &&
                                        page_num <=GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                    // The window is the previous page, the current page and at
                                    // most one following page. For example, page 3 of 5 gives
                                    // endPage 5 and the buttons "<< 2 3 4 >>", while page 1 of 5
                                    // gives "1 2 >>".
                                    int endPage = page_num + 2;
                                    if (page_num > 1) {
                                        btn = new Button(curActivity);
                                        btn.setLayoutParams(lparam);
                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                        // Each button stores its target page in its tag, and the
                                        // shared click handler unboxes that tag and loads that
                                        // page through RefreshMethod.
                                        btn.setTag(1);
                                        btn.setText("<<");
                                        btn.setHint("First Page");
                                        btn.setOnClickListener(v -> {
                                            Button bt = (Button) v;
                                            int cntr = (int) bt.getTag();
                                            RefreshMethod(cntr, false);
                                        });
                                        vwPager.addView(btn);
                                        // Runs exactly once, for page_num - 1, which is at least 1
                                        // here because page_num > 1.
                                        for (int i=page_num-1; i < page_num; i++) {
                                            if (i > 0) {
                                                btn = new Button(curActivity);
                                                btn.setLayoutParams(lparam);
                                                btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                btn.setTag(i);
                                                btn.setText(String.valueOf(i));
                                                btn.setHint(String.format("Page %s", i));
                                                btn.setOnClickListener(v -> {
                                                    Button bt = (Button) v;
                                                    int cntr = (int) bt.getTag();
                                                    RefreshMethod(cntr, false);
                                                });
                                                vwPager.addView(btn);
                                            }
                                        }
                                        // The current page is drawn with the button_normal
                                        // background and has no click listener, so tapping it does
                                        // nothing.
                                        if (page_num == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            btn = new Button(curActivity);
                                            btn.setLayoutParams(lparam);
                                            btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btn.setTag(page_num);
                                            btn.setText(String.valueOf(page_num));
                                            btn.setHint(String.format("Page %s", page_num));
                                            vwPager.addView(btn);
                                        }
                                        else {
                                            btn = new Button(curActivity);
                                            btn.setLayoutParams(lparam);
                                            btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btn.setTag(page_num);
                                            btn.setText(String.valueOf(page_num));
                                            btn.setHint(String.format("Page %s", page_num));
                                            vwPager.addView(btn);
                                        }
                                    }
                                    else {
                                        // On page 1 there is no "<<" and no previous-page button;
                                        // only the current page is added here.
                                        btn = new Button(curActivity);
                                        btn.setLayoutParams(lparam);
                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                        btn.setTag(page_num);
                                        btn.setText(String.valueOf(page_num));
                                        btn.setHint(String.format("Page %s", page_num));
                                        vwPager.addView(btn);
                                    }

                                    // Adds the page after the current one only if it exists; on
                                    // the last page the loop adds nothing.
                                    for(int i=page_num+1; i < endPage; i++) {
                                        if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            btn = new Button(curActivity);
                                            btn.setLayoutParams(lparam);
                                            btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            btn.setTag(i);
                                            btn.setText(String.valueOf(i));
                                            btn.setHint(String.format("Page %s", i));
                                            btn.setOnClickListener(v -> {
                                                Button bt = (Button) v;
                                                int cntr = (int) bt.getTag();
                                                RefreshMethod(cntr, false);
                                            });
                                            vwPager.addView(btn);
                                        }
                                    }

                                    // The ">>" button jumps to TOTAL_PAGES and appears only when
                                    // the current page is before the last.
                                    if (page_num < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        btn = new Button(curActivity);
                                        btn.setLayoutParams(lparam);
                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                        btn.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                        btn.setText(">>");
                                        btn.setHint("Last Page");
                                        btn.setOnClickListener(v -> {
                                            Button bt = (Button) v;
                                            int cntr = (int) bt.getTag();
                                            RefreshMethod(cntr, false);
                                        });
                                        vwPager.addView(btn);
                                    }
                                }
                                //endregion "PAGING CONTROLS"
                            }
                            else {
                                // Without paging data the footer shows the count of the returned
                                // list, for example "Records 7".
                                txtFooter.setText(Utils.fromHtml("Records <b>" + licenses.size() + "</b>"));
                                //region "PAGING CONTROLS"
                                vwPager.setVisibility(View.GONE);
                                //endregion "PAGING CONTROLS"
                            }

                            // A fresh adapter is built for every page, replacing the previous one;
                            // its item click and long-click handlers do nothing.
                            objAdapter = new RecyclerCustomersKeysAdapter(licenses);
                            listDoc.setAdapter(objAdapter);

                            objAdapter.setOnClickListner(new RecyclerCustomersKeysAdapter.ClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                     }

                                @Override
                                public void onItemLongClick(View view, int position) {
                                     }
                            });

                            // An empty page shows the empty-state view instead of the list.
                            ShowRecords(!licenses.isEmpty());

                            // A non-empty connection error message is still shown as a dialog even
                            // though the list was rendered.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }

                        } catch (Exception e) {
                            // A failure while rendering hides the list, clears the loading status
                            // and shows the exception message.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                         // Network or lookup failures clear the loading status and show the error;
                         // the list keeps whatever it showed before.
                         StatusView(false, "");
                         ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                     }
                });
    }
//endregion "Process Records Query Here"

    private void SetupPage() {
        // Looks up DBMST from the S2S customer number on the io thread when S2S was supplied. The
        // outcome travels as a two-entry SparseArray: key 0 is the status code ("0" for success,
        // "E-0006" on failure) and key 1 is the message.
        StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
            SparseArray<String> mapArray = new SparseArray<>();
            try {
                if (S2S != null) {
                    // Replaces any DBMST from the extras, so an S2S entry always queries the
                    // database returned for that customer number.
                    DBMST = WEBUTIL.GetDatabaseMst(S2S.CUSTOMER_NUMBER);
                }
                mapArray.put(0, "0");
                mapArray.put(1, "Done");
            } catch (Exception e) {
                Log.e(TAG, "error", e);
                // Exceptions are turned into result entries instead of propagating, so this path
                // ends in onNext rather than onError.
                mapArray.put(0, "E-0006");
                mapArray.put(1, e.getMessage());
            }
            return mapArray;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SparseArray<String> result) {
                        StatusView(false, "");
                        String err="", msg="";
                        try {
                            // Both entries are read back through Utils.Number_Map_String using the
                            // keys set in the callable.
                            err = Utils.Number_Map_String(result, 0);
                            msg = Utils.Number_Map_String(result, 1);
                            // An empty status code is treated as a failure and only the message is
                            // shown.
                            if (err.isEmpty()) {
                                ErrorDialog(msg);
                                return;
                            }

                            if (err.equalsIgnoreCase("0") ) {

                                try {

                                    // On success the initial query is shown in the search box,
                                    // page 1 is loaded with caching allowed, and focus moves to
                                    // the box for further searches.
                                    edtWords.setText(query);
                                    RefreshMethod(1, false);
                                    edtWords.requestFocus();

                                } catch (Exception e) {
                                     Log.e(TAG, "error", e);
                                }

                            } else {
                                ErrorDialog(msg);
                            }
                        } catch (Exception ex) {
                            ErrorDialog(ex.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Clears the loading status left on by SetupPage and shows the error.
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    //region "Launch Activity Using ActivityResultLauncher::START"
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // Handles results from screens opened through launchActivity. The field
                // initialiser registers it before the activity starts. Status "x" closes this
                // screen, "0" shows an optional success message and reloads, and "1" shows an
                // optional error message.
                @Override
                public void onActivityResult(ActivityResult result) {
                    String Status = "";
                    String Message = "";

                    // The local session is rebuilt because the launched screen may have changed
                    // the stored session values.
                    session = new LOCAL_SESSION(curActivity);

                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();

                        if (data != null) {
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                if (extras.containsKey("Status")) {
                                    Status = extras.getString("Status");
                                }
                                if (extras.containsKey("Message")) {
                                    Message = extras.getString("Message");
                                }
                                // "MSG" is read after "Message", so when both extras are present
                                // "MSG" wins.
                                if (extras.containsKey("MSG")) {
                                    Message = extras.getString("MSG");
                                }
                            }
                            //region "Handle Processing of Results Here::START"
                            switch (Objects.requireNonNull(Status).toLowerCase()) {
                                // Status is matched case-insensitively, so "X" also closes this
                                // screen.
                                case "x":
                                    curActivity.finish();
                                    break;

                                // A "0" status reloads last_page here, and the unconditional
                                // reload after the switch runs as well.
                                case "0":
                                    if (!Objects.requireNonNull(Message).isEmpty()) {
                                        SuccessDialog(Message);
                                    }
                                    RefreshMethod(last_page, false);
                                    break;

                                // A "1" status only reports the message; the list is refreshed by
                                // the reload that follows.
                                case "1":
                                    if (!Objects.requireNonNull(Message).isEmpty()) {
                                        ErrorDialog(Message);
                                    }
                                    break;
                            }
                            //endregion "Handle Processing of Results Here"
                        }
                    }
                    // Runs for every returned result, whatever its code, so the visible page is
                    // always reloaded with caching allowed.
                    RefreshMethod(last_page, false);
                }
            });
    //endregion "Launch Activity Using ActivityResultLauncher::END"

}
