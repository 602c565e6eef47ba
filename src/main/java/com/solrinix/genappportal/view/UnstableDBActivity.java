/*
 * Shows a paged, searchable list of SysDBBlacklist_Log records and lets the user block or reset
 * the database of a selected record. onCreate wires the views and ends in SetupPage, whose result
 * triggers the first RefreshMethod(1). RefreshMethod turns the spinner choice into a date filter
 * and calls SearchRecords, which runs WEBUTIL.SearchSysDBBlacklist_Log on an io thread and then,
 * on the main thread, rebuilds the pager buttons, footer and adapter. The search box, spinner,
 * swipe, pager buttons, dialog actions and returning activity results all reload through
 * RefreshMethod. The fields query and last_page carry the current keyword and page between those
 * paths, and every Rx subscription is kept in disposables until onDestroy.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.solrinix.genappportal.model.SysDBBlacklist_Log;
import com.solrinix.genappportal.view.widgets.RecyclerSysDBBlacklist_LogAdapter;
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

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * StatusView, ErrorDialog, SuccessDialog, publishStatus and Binding are called here but not
 * declared in this class, so they come from MyAppActivity.
 */
public class UnstableDBActivity extends MyAppActivity {

    private static final String TAG = "UnstableDBActivity";

    /**
     * Every subscription made in this class is added here from its onSubscribe callback.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private RecyclerView listDoc;
    private View EmptyView;
    private TextView MessageEmpty;
    /**
     * Found by loadFooter_Controls; SearchRecords writes either the current and total page or the
     * record count into it.
     */
    TextView txtFooter;
    private TextInputEditText edtWords;

    private Spinner spType;
    private LinearLayout vwPager;

    /**
     * Replaced by a new instance on every search result.
     */
    private RecyclerSysDBBlacklist_LogAdapter objAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LOCAL_SESSION session;

    /**
     * Page size sent with every search; together with the page number it decides which records
     * come back.
     */
    private final int pagemax = 12;

    /**
     * Assigned in onCreate before any other setup step, so it is null until then; Out, the
     * dialogs, adapters and GLOBAL_SESSION calls all use it.
     */
    private MyAppActivity curActivity = null;

    /**
     * Current search keyword, first taken from the WORD extra and then from the search box;
     * spinner, swipe and pager reloads keep it unchanged.
     */
    private String query = "";
    /**
     * Page of the latest request, reused by swipe refresh and by returning activities so they
     * reload the same page.
     */
    private int last_page = 1;

    /**
     * Used by the header back button and by onBackPressed.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Leaves query empty when the intent has no WORD extra. It needs session already built,
     * because it reads APP_ID and USERCODE when GLOBAL_SESSION reports it needs a restart.
     */
    void DB_INI() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("WORD")) {
                query = extras.getString("WORD");
            }
        }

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
        txtHeader.setText(Utils.fromHtml("Unstable <b>DB</b> Connections"));
        findViewById(R.id.btnDone).setVisibility(View.GONE);
        // Back goes through Out, the same exit path as the hardware back key.
        findViewById(R.id.btnBack).setOnClickListener(view -> Out());

    }

    /**
     * Must run before any search result arrives, because ShowRecords uses EmptyView and
     * MessageEmpty.
     */
    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    /**
     * True shows the list and hides the empty view, false does the reverse. The empty message is
     * set on every call, so it is in place whichever way is chosen.
     */
    private void ShowRecords(boolean visible) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (visible) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends by calling SetupPage, which starts the first load, so the list, pager and spinner must
     * all be found and wired before that call.
     */
    void loadMain_Controls() {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);
        spType = findViewById(R.id.spType);
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe indicator is stopped at once; progress is shown by StatusView inside
            // RefreshMethod instead.
            swipeRefreshLayout.setRefreshing(false);
            // Reloads the last requested page. This is the only caller that passes true as
            // selected to the search.
            RefreshMethod(last_page, true);
        });

        edtWords.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_DOWN is handled, so one press of Enter, which also sends ACTION_UP,
            // searches once; Enter, numpad Enter and the search key all submit. Returning true
            // consumes the key.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
                // The trimmed text becomes the shared query and the search restarts at page 1;
                // requireNonNull throws if the field has no text object.
                query =  Objects.requireNonNull(edtWords.getText()).toString().trim();
                RefreshMethod(1, false);
                return true;
            }
            return false;
        });

        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Page 0 is raised to 1 inside RefreshMethod, so a period change restarts at the
                // first page with the current query.
                RefreshMethod(0, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each entry is a code followed by a label. RefreshMethod compares the stripped selection
        // with "today", so editing these strings changes the filter.
        String[] values = {"TODAY - today", "ALL - All"};

        ArrayAdapter<String> dataSourceAdapter = new ArrayAdapter<String>(curActivity, android.R.layout.simple_spinner_item, values);
        dataSourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(dataSourceAdapter);
        spType.setSelection(0);
        SetupPage();
    }


    /**
     * Single reload path. It normalises the page, records it in last_page, derives the date filter
     * from the spinner and starts SearchRecords. Example: spinner on TODAY with pagenum 0 gives
     * page 1 and LogDate set to today's date in Utils.dateFormat; any other selection, or no
     * selection, sends an empty date.
     */
    void RefreshMethod(int pagenum, boolean selected) {
        if (pagenum <= 0) {
            pagenum = 1;
        }
        // Stored before the request, so swipe refresh and returning activities reuse this page
        // even if the request then fails.
        last_page = pagenum;
        String LogDate = "";
        String period = spType.getSelectedItem() != null ? Utils.StripCode(spType.getSelectedItem().toString().toUpperCase()) : "";
        if (period.equalsIgnoreCase("today")) {
            LogDate = Utils.dateFormat.format(new Date());
        } else {
            LogDate = "";
        }
        // The status view stays up until a SearchRecords callback hides it.
        StatusView(true, "Loading Records...");
        SearchRecords(query, LogDate, pagenum, selected);
    }

    /**
     * Order matters here: curActivity and session must exist before DB_INI, and the empty and
     * footer views are found before loadMain_Controls starts the first load. Any exception during
     * setup is logged and shown, and closing the dialog or failing to show it finishes the
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unstable_dbactivity);
        try {
            Binding(SplashActivity.class);
            curActivity = UnstableDBActivity.this;
            session = new LOCAL_SESSION(UnstableDBActivity.this);
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            ErrorDialog(ex.getMessage(), new DialogListenerCallback() {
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
        // Clearing disposes pending searches and block or reset calls, so their callbacks no
        // longer reach the views of this activity.
        disposables.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Out();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A new LOCAL_SESSION replaces the one from onCreate on every resume.
            session = new LOCAL_SESSION(curActivity);
            // Reload settings only when no primary database is configured
            if (GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null
                    || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            // The message is prefixed with onResume so it can be told apart from the onCreate
            // error; either way the screen closes.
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
     * Handles results of activities started through this launcher. With RESULT_OK and extras,
     * Status picks the reaction: "1" shows Message as an error, "0" shows it as a success, and "x"
     * closes this screen; a missing or other Status adds nothing.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    session = new LOCAL_SESSION(curActivity);
                    String Status = "";
                    String Message = "";
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        if (data != null) {
                            Bundle dataBundle = data.getExtras();
                            if (dataBundle != null) {
                                if (dataBundle.containsKey("Status"))
                                    Status = dataBundle.getString("Status");
                                if (dataBundle.containsKey("Message"))
                                    Message = dataBundle.getString("Message");
                                // MSG is read last, so it overrides Message when both keys are
                                // present.
                                if (dataBundle.containsKey("MSG"))
                                    Message = dataBundle.getString("MSG");
                            }
                            assert Status != null;
                            // Lower-casing lets "X" close the screen as well as "x".
                            switch (Status.toLowerCase()) {
                                case "1":
                                    assert Message != null;
                                    if (!Message.isEmpty())
                                        ErrorDialog(Message);
                                    break;
                                case "0":
                                    assert Message != null;
                                    if (!Message.isEmpty())
                                        SuccessDialog(Message);
                                    RefreshMethod(last_page, false);
                                    break;
                                case "x":
                                    curActivity.finish();
                                    break;
                            }
                        }
                    }
                    // Runs for every result, including cancelled ones and ones without data, so
                    // the list is reloaded at last_page after any return.
                    RefreshMethod(last_page, false);
                }
            });

    /**
     * Runs the search on an io thread and handles its list on the main thread. In RxJava 3 a null
     * returned from fromCallable becomes an error, so that case and any thrown exception land in
     * onError below.
     */
    private void SearchRecords(String keyword, String DateLog, int pagenum, boolean selected) {

        Observable.fromCallable(() -> WEBUTIL.SearchSysDBBlacklist_Log(keyword, DateLog,
                        pagenum,
                        pagemax, true, selected))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<SysDBBlacklist_Log>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<SysDBBlacklist_Log> result) {
                        // Hidden first so that every branch below ends with the status view gone.
                        StatusView(false, "");
                        try {
                            int TOTAL_PAGES = 0;
                            // Page counts come from GLOBAL_SESSION.connection after the search
                            // returns, not from the result list; if reading them fails the list is
                            // hidden and the error shown.
                            try {
                                TOTAL_PAGES = GLOBAL_SESSION.connection.TOTAL_PAGES;
                            } catch (Exception e) {
                                ShowRecords(false);
                                StatusView(false, "");
                                ErrorDialog(e.getMessage());
                                return;
                            }

                            // A positive page count switches to paged mode with a current/total
                            // footer; otherwise the footer shows how many records came back and
                            // the pager is hidden.
                            if (TOTAL_PAGES > 0) {
                                vwPager.setVisibility(View.VISIBLE);
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                // Old buttons are removed so each result builds the pager row from
                                // scratch.
                                vwPager.removeAllViews();

                                // Create layoutParams of each linear layout
                                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Each button is 200 pixels wide with small margins; this one
                                // params object is shared by every button in the row.
                                layoutParams1.setMargins(10, 5, 10, 5);
                                // With a single page, or a requested page beyond the total, no
                                // buttons are added and the pager row stays visible but empty.
                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1) {
                                    if (pagenum <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        // The row holds first, previous, current, next and last.
                                        // Example, page 3 of 5: "<<" tagged 1, "2", current "3",
                                        // "4", then ">>" tagged 5. Page 1 of 5 gives "1", "2",
                                        // ">>"; page 5 of 5 gives "<<", "4", "5".
                                        int PAGESTART = pagenum;
                                        // PAGEEND is exclusive, so the forward loop adds at most
                                        // one button after the current page.
                                        int PAGEEND = PAGESTART + 2;

                                        if (PAGESTART > 1) {

                                            Button btn1 = new Button(curActivity);
                                            btn1.setLayoutParams(layoutParams1);
                                            btn1.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            // The tag carries the target page and every click
                                            // handler reads it back, so all handlers share the
                                            // same code.
                                            btn1.setTag(1);
                                            btn1.setText("<<");
                                            btn1.setHint("First Page");
                                            btn1.setOnClickListener(view -> {
                                                int pagE = (int) view.getTag();
                                                RefreshMethod(pagE, false);
                                            });
                                            vwPager.addView(btn1);

                                            // Runs once, for pagenum - 1; the pnx > 0 check keeps
                                            // page 0 out.
                                            for (int pnx = pagenum - 1; pnx < pagenum; pnx++) {
                                                if (pnx > 0) {
                                                    Button btnn = new Button(curActivity);
                                                    btnn.setLayoutParams(layoutParams1);
                                                    btnn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                    btnn.setTag(pnx);
                                                    btnn.setText(String.valueOf(pnx));
                                                    btnn.setHint("Page " + pnx);
                                                    btnn.setOnClickListener(view -> {
                                                        int pagE = (int) view.getTag();
                                                        RefreshMethod(pagE, false);
                                                    });
                                                    vwPager.addView(btnn);
                                                }
                                            }

                                            // The current page is drawn with button_normal and has
                                            // no click listener, so tapping it does nothing; both
                                            // branches build the same button.
                                            if (pagenum == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btn1m = new Button(curActivity);
                                                btn1m.setLayoutParams(layoutParams1);
                                                btn1m.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                btn1m.setTag(pagenum);
                                                btn1m.setText(String.valueOf(pagenum));
                                                btn1m.setHint("Page " + pagenum);
                                                vwPager.addView(btn1m);
                                            } else {
                                                Button btn1m = new Button(curActivity);
                                                btn1m.setLayoutParams(layoutParams1);
                                                btn1m.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                btn1m.setTag(pagenum);
                                                btn1m.setText(String.valueOf(pagenum));
                                                btn1m.setHint("Page " + pagenum);
                                                vwPager.addView(btn1m);
                                            }

                                        } else {
                                            // Page 1 gets no first or previous buttons.
                                            Button btn1m = new Button(curActivity);
                                            btn1m.setLayoutParams(layoutParams1);
                                            btn1m.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btn1m.setTag(pagenum);
                                            btn1m.setText(String.valueOf(pagenum));
                                            btn1m.setHint("Page " + pagenum);
                                            vwPager.addView(btn1m);
                                        }

                                        for (int pn = pagenum + 1; pn < PAGEEND; pn++) {
                                            // This bound stops a next button from pointing past
                                            // the last page.
                                            if (pn <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btn = new Button(curActivity);
                                                btn.setLayoutParams(layoutParams1);
                                                btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                btn.setTag(pn);
                                                btn.setText(String.valueOf(pn));
                                                btn.setHint("Page " + pn);
                                                btn.setOnClickListener(view -> {
                                                    int pagE = (int) view.getTag();
                                                    RefreshMethod(pagE, false);
                                                });
                                                vwPager.addView(btn);
                                            }
                                        }

                                        // The last-page button's tag is TOTAL_PAGES itself, so it
                                        // jumps straight to the final page.
                                        if (pagenum < GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                            Button btnn = new Button(curActivity);
                                            btnn.setLayoutParams(layoutParams1);
                                            btnn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            btnn.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btnn.setText(">>");
                                            btnn.setHint("Last Page");
                                            btnn.setOnClickListener(view -> {
                                                int pagE = (int) view.getTag();
                                                RefreshMethod(pagE, false);
                                            });
                                            vwPager.addView(btnn);
                                        }
                                    }
                                }
                            } else {
                                txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                                vwPager.setVisibility(View.GONE);
                            }


                            // The click listener closes over this result list, so positions map to
                            // the records of the page now shown.
                            objAdapter = new RecyclerSysDBBlacklist_LogAdapter(result);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner(new RecyclerSysDBBlacklist_LogAdapter.ClickListener() {
                                @Override
                                public void onItemClick01(View view, int position) {
                                    SysDBBlacklist_Log sel = result.get(position);
                                    // A null entry at the tapped position is reported instead of
                                    // opening the dialog.
                                    if (sel != null) {
                                        DeviceOptions(sel);
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }

                                // The second and third item clicks are left without action on this
                                // screen.
                                @Override
                                public void onItemClick02(View view, int position) {

                                }

                                @Override
                                public void onItemClick03(View view, int position) {

                                }
                            });

                            // The empty view appears whenever the page has no records, for example
                            // when the keyword matches nothing.
                            ShowRecords(!result.isEmpty());
                            // Error text on the shared connection is shown even when records were
                            // returned. If ErrorMessage is null, the catch below hides the list
                            // and reports that failure.
                            String errorMessage = GLOBAL_SESSION.connection.ErrorMessage.toString();
                            if (!errorMessage.isEmpty())
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());

                        } catch (Exception ex) {
                            // Any failure while building the screen hides the list and shows the
                            // message.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(ex.getMessage());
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
     * Opens a dialog for one record with two actions, Block and Reset, each sending that record's
     * host, port, database name, user and password to WEBUTIL on an io thread. Only btn1 and btn2
     * of the shared layout are shown.
     */
    public void DeviceOptions(SysDBBlacklist_Log sel) {
        try {
            final BoldDialog dialog = new BoldDialog(curActivity, Gravity.CENTER);
            dialog.setContentView(R.layout.dlg_profile_tasks);
            TextView lblTitle = dialog.findViewById(R.id.lblTitle);
            ImageButton btnClose = dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(view -> dialog.dismiss());

            Button btn1 = dialog.findViewById(R.id.btn1);
            Button btn2 = dialog.findViewById(R.id.btn2);
            Button btn3 = dialog.findViewById(R.id.btn3);
            Button btn4 = dialog.findViewById(R.id.btn4);

            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.GONE);
            btn4.setVisibility(View.GONE);

            btn1.setText(Utils.fromHtml("Block"));
            btn2.setText(Utils.fromHtml("Reset"));

            btn1.setCompoundDrawablesWithIntrinsicBounds(null,
                    Utils.getDrawable(curActivity, R.drawable.unavailable), null, null);
            btn2.setCompoundDrawablesWithIntrinsicBounds(null,
                    Utils.getDrawable(curActivity, R.drawable.minus), null, null);

            btn1.setOnClickListener(view -> {
                // The dialog is dismissed before the request starts, so the status view is the
                // only feedback while it runs.
                dialog.dismiss();
                StatusView(true, "Please Wait...");
                Observable.fromCallable(() -> {
                            SparseArray<String> m = new SparseArray<>();
                            try {
                                m = WEBUTIL.SaveBBlacklist(sel.DBHOST, sel.DBPORT, sel.DBNAME, sel.DBUSER, sel.DBPWD);
                            } catch (Exception ex) {
                                Log.e(TAG, "error", ex);
                                m.put(0, "E-0006");
                                m.put(1, ex.getMessage());
                            }
                            return m;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SparseArray<String>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(@NonNull SparseArray<String> result) {
                                StatusView(false, "");
                                String Message = "";
                                String Status = "";
                                try {
                                    Status = Utils.Number_Map_String(result, 0);
                                    Message = Utils.Number_Map_String(result, 1);
                                    // An empty status is shown as an error with whatever message
                                    // came back; only "0" counts as success.
                                    if (Status.isEmpty()) {
                                        ErrorDialog(Message);
                                        return;
                                    }
                                    if (Status.equalsIgnoreCase("0")) {
                                        try {
                                            // On success the search box is reset to the submitted
                                            // query, dropping any unsubmitted edits, and the list
                                            // reloads from page 1 rather than last_page.
                                            edtWords.setText(query);
                                            RefreshMethod(1, false);
                                            edtWords.requestFocus();
                                        } catch (Exception ex) {
                                            Log.e(TAG, "error", ex);
                                        }
                                    } else {
                                        ErrorDialog(Message);
                                    }
                                } catch (Exception ex) {
                                    ErrorDialog(ex.getMessage());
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
            // Same flow as Block but calls WEBUTIL.ResetDBlacklist; success, empty status and
            // failure are handled the same way.
            btn2.setOnClickListener(view -> {
                dialog.dismiss();
                StatusView(true, "Please Wait...");
                Observable.fromCallable(() -> {
                            SparseArray<String> m = new SparseArray<>();
                            try {
                                m = WEBUTIL.ResetDBlacklist(sel.DBHOST, sel.DBPORT, sel.DBNAME, sel.DBUSER, sel.DBPWD);
                            } catch (Exception ex) {
                                Log.e(TAG, "error", ex);
                                m.put(0, "E-0006");
                                m.put(1, ex.getMessage());
                            }
                            return m;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SparseArray<String>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(@NonNull SparseArray<String> result) {
                                StatusView(false, "");
                                String Message = "";
                                String Status = "";
                                try {
                                    Status = Utils.Number_Map_String(result, 0);
                                    Message = Utils.Number_Map_String(result, 1);
                                    if (Status.isEmpty()) {
                                        ErrorDialog(Message);
                                        return;
                                    }
                                    if (Status.equalsIgnoreCase("0")) {
                                        try {
                                            edtWords.setText(query);
                                            RefreshMethod(1, false);
                                            edtWords.requestFocus();
                                        } catch (Exception ex) {
                                            Log.e(TAG, "error", ex);
                                        }
                                    } else {
                                        ErrorDialog(Message);
                                    }
                                } catch (Exception ex) {
                                    ErrorDialog(ex.getMessage());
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

            // The title names the database of the selected record.
            lblTitle.setText(Utils.fromHtml("<b>Database</b> " + sel.DBNAME));
            dialog.show();
        } catch (Exception ex) {
            // A failure while building the dialog is shown, and the dialog is not opened because
            // show is never reached.
            ErrorDialog(ex.getMessage());
        }
    }


    /**
     * The background step only publishes a status text and returns status "0" with "Done" unless
     * that throws. Its success path therefore performs the first load, so the initial list comes
     * from here rather than directly from onCreate.
     */
    private void SetupPage() {
        StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
                    SparseArray<String> m = new SparseArray<>();
                    try {
                        publishStatus("Getting Periods...");
                        m.put(0, "0");
                        m.put(1, "Done");
                    } catch (Exception ex) {
                        Log.e(TAG, "error", ex);
                        // Same error shape as the Block and Reset calls, which sends a failure to
                        // the error dialog in onNext.
                        m.put(0, "E-0006");
                        m.put(1, ex.getMessage());
                    }
                    return m;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SparseArray<String> result) {
                        StatusView(false, "");
                        String Message = "";
                        String Status = "";
                        try {
                            Status = Utils.Number_Map_String(result, 0);
                            Message = Utils.Number_Map_String(result, 1);
                            if (Status.isEmpty()) {
                                ErrorDialog(Message);
                                return;
                            }
                            if (Status.equalsIgnoreCase("0")) {
                                try {
                                    // Shows the WORD extra from DB_INI, or an empty box, before
                                    // the first search runs.
                                    edtWords.setText(query);
                                    RefreshMethod(1, false);
                                    edtWords.requestFocus();
                                } catch (Exception ex) {
                                    Log.e(TAG, "error", ex);
                                }
                            } else {
                                ErrorDialog(Message);
                            }
                        } catch (Exception ex) {
                            ErrorDialog(ex.getMessage());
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
