/*
 * Lists the database records of one server, passed in the launching intent, page by page, with a
 * search box, swipe-to-refresh and a row of page buttons. onCreate looks up the views and ends in
 * SetupPage, whose main-thread result calls RefreshMethod for page 1. RefreshMethod stores
 * last_page and calls SearchRecords, which fetches on an io thread and then, on the main thread,
 * rebuilds the pager and list from page counts held in GLOBAL_SESSION.connection. Row taps open
 * one of three screens through launchActivity, whose result callback reloads last_page. Every
 * subscription goes into disposables, which onDestroy clears.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solrinix.genappportal.model.ServerMst;
import com.solrinix.genappportal.view.widgets.RecyclerDBMstAdapter;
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

public class DBMastersActivity extends MyAppActivity {

    private static final String TAG = "DBMastersActivity";
    /**
     * Holds the subscriptions made by SearchRecords and SetupPage; clearing it in onDestroy
     * disposes them, so a late background result never reaches views of a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page size sent with every GetDatabaseMsts request, so each request asks for at most 12
     * records.
     */
    private final int pagemax = 12;
    /**
     * Search words shared by every reload: empty at start, replaced by the WORD extra in DB_INI
     * and by the trimmed search box text when Enter or Search is pressed.
     */
    private String query = "";
    /**
     * Page most recently requested; RefreshMethod sets it before each search, and both the pager
     * builder and the launch result callback read it to redraw or reload the same page.
     */
    private int last_page = 1;
    private TextInputEditText edtWords;
    private View EmptyView;
    private TextView MessageEmpty;
    private RecyclerView listDoc;
    private RecyclerDBMstAdapter objAdapter;
    private ServerMst SERVER;
    private LinearLayout vwPager;
    /**
     * Assigned in onCreate; the dialogs, finish calls and launched intents go through it, so it
     * must be set before any of those run.
     */
    private MyAppActivity curActivity = null;
    TextView txtFooter;
    /**
     * Registered as a field initializer, so registration happens before onCreate, as the Activity
     * Result API requires. The callback reads Status and a message from the returned extras and
     * reacts to the status.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The session is rebuilt from stored values each time a launched screen
                    // returns, since that screen may have changed them.
                    session = new LOCAL_SESSION(curActivity);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        String Status = "";
                        String Message = "";
                        if (data != null) {
                            Bundle result_bundle = data.getExtras();
                            if (result_bundle != null) {
                                if (result_bundle.containsKey("Status"))
                                    Status = result_bundle.getString("Status");
                                if (result_bundle.containsKey("Message"))
                                    Message = result_bundle.getString("Message");
                                // Read after Message, so when both keys are present the MSG value
                                // wins.
                                if (result_bundle.containsKey("MSG"))
                                    Message = result_bundle.getString("MSG");
                            }
                            // Runs only when the result carried data. Status is compared in lower
                            // case: "1" shows the message as an error, "0" shows it as a success
                            // and reloads, "x" closes this screen. Any other value, including the
                            // empty default, does nothing here.
                            switch (Objects.requireNonNull(Status).toLowerCase()) {
                                case "1":
                                    if (!Objects.requireNonNull(Message).isEmpty())
                                        ErrorDialog(Message);
                                    break;
                                case "0":
                                    if (!Objects.requireNonNull(Message).isEmpty())
                                        SuccessDialog(Message);
                                    RefreshMethod(last_page, false);
                                    break;
                                case "x":
                                    curActivity.finish();
                                    break;
                            }
                        }
                    }
                    // Reached for every result code, including a cancelled one, so returning from
                    // any launched screen reloads last_page without the refresh flag.
                    RefreshMethod(last_page, false);
                }
            });
    private SwipeRefreshLayout swipeRefreshLayout;
    private LOCAL_SESSION session;

    /**
     * Shared exit used by the back button, the back key and RefreshMethod when no server was
     * given.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Must run after session is set in onCreate, because the restart branch reads session.APP_ID
     * and session.USERCODE. When no SERVER extra is present, SERVER stays null and the first
     * RefreshMethod call closes the screen.
     */
    void DB_INI() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("WORD"))
                query = extras.getString("WORD");
            if (extras.containsKey("SERVER"))
                SERVER = (ServerMst) extras.get("SERVER");
        }
        // GLOBAL_SESSION is static, so after it reports that it needs a restart, it is initialised
        // again and its local parameters reloaded before any list request uses it.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    /**
     * This footer shows "page/total" when the result has pages, or the record count otherwise;
     * SearchRecords sets both texts.
     */
    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    void loadHeader_Controls() {
        TextView txtTitle = findViewById(R.id.txtHeader);
        // Gives a title such as "CustID - Description Databases", with the last word bold through
        // fromHtml; without a server the layout's own title stays.
        if (SERVER != null)
            txtTitle.setText(Utils.fromHtml(SERVER.CustID + " - " + SERVER.Description + " <b>Databases</b>"));
        // This screen edits nothing, so the Done button is hidden and only Back, which closes the
        // screen, is active.
        findViewById(R.id.btnDone).setVisibility(View.GONE);
        findViewById(R.id.btnBack).setOnClickListener(v -> Out());
    }

    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView img = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, img);
    }

    /**
     * true shows the list and hides the empty view, false does the reverse; the empty message is
     * reset on every call.
     */
    private void ShowRecords(boolean pFlag) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (pFlag) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    void loadMain_Controls() {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);

        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        // The built-in spinner is stopped at once, and RefreshMethod shows its own loading status;
        // the reload keeps the current page and passes true as the refreshing flag to
        // GetDatabaseMsts.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });

        // Acts only on the key-down event of Enter, numpad Enter or Search, so one press runs one
        // search. It returns true to consume those keys and false for all others, so normal typing
        // still reaches the field.
        edtWords.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_SEARCH:
                        query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                        // A new search starts at page 1, since the new words may match fewer pages
                        // than the current page number.
                        RefreshMethod(1, false);
                        return true;
                }
            }
            return false;
        });

        // Called last, after every view is looked up, because its result handler writes to
        // edtWords and starts the first list load.
        SetupPage();
    }

    /**
     * Clamps the page to at least 1 (0 or -3 become 1) and stores it in last_page before
     * searching, so the pager and the result callback see the page actually requested. Without a
     * server it closes the screen instead of loading.
     */
    void RefreshMethod(int page, boolean Refreshing) {
        if (page <= 0) page = 1;
        last_page = page;
        if (SERVER != null) {
            StatusView(true, "Loading Records...");
            SearchRecords(query, last_page, Refreshing);
        } else {
            Out();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before any findViewById in the load methods below.
        setContentView(R.layout.activity_dbmasters);
        try {
            Binding(SplashActivity.class);
            curActivity = DBMastersActivity.this;
            // Order matters: the session must exist before DB_INI reads its IDs, DB_INI must fill
            // SERVER before the header uses it, and loadMain_Controls goes last because it starts
            // the first load.
            session = new LOCAL_SESSION(this);
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        } catch (Exception ex) {
            // Any startup failure is logged and shown, and the screen closes whether the dialog is
            // closed or fails.
            Log.e(TAG, "error", ex);
            ErrorDialog(ex.getMessage(), new DialogListenerCallback() {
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
            session = new LOCAL_SESSION(curActivity);
            // Settings are reloaded when there is no current profile or its primary database name
            // is null or empty; the session is rebuilt first because ReloadSettings takes it.
            if ((GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()))
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            // The "[onResume()]" prefix tells this failure apart from the same kind of dialog
            // raised in onCreate.
            ErrorDialog("[onResume()]" + ex.getMessage(), new DialogListenerCallback() {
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

    /**
     * The parameters hide the fields of the same names, so the callable uses the values passed in.
     * The fetch runs on an io thread and onNext runs on the main thread, where views may be
     * touched. If the call throws, fromCallable sends the error to onError, as it also does for a
     * null return.
     */
    private void SearchRecords(String query, int last_page, boolean Refreshing) {
        Observable.fromCallable(() -> WEBUTIL.GetDatabaseMsts(query, "",
                        String.valueOf(SERVER.ServerID), String.valueOf(SERVER.CustID),
                        last_page, pagemax, true, Refreshing))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @SuppressLint({"UseCompatLoadingForColorStateLists", "DefaultLocale"})
                    @Override
                    public void onNext(@NonNull List<DatabaseMst> result) {
                        StatusView(false, "");
                        try {
                            // Page data is read from GLOBAL_SESSION.connection, not from the
                            // result list. With pages the footer shows e.g. "2/5" and the pager is
                            // drawn; with zero pages the footer shows the record count and the
                            // pager is hidden.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                vwPager.setVisibility(View.VISIBLE);
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                // Old buttons are removed first, so each result redraws the pager
                                // from nothing instead of appending to the last one.
                                vwPager.removeAllViews();
                                LinearLayout.LayoutParams linkparams;
                                // Each button is 200 pixels wide with 10 px side and 5 px top and
                                // bottom margins, as raw values.
                                linkparams = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                                linkparams.setMargins(10, 5, 10, 5);
                                // Pager links: first, previous, current, next and last page
                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                    // With one page the pager stays visible but gets no buttons,
                                    // so only the footer reads "1/1".
                                    if (GLOBAL_SESSION.connection.TOTAL_PAGES == 1) {
                                        //No Links..
                                    } else if ((last_page) <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        // The loop below runs from last_page-1 to last_page-1, so
                                        // at most one previous-page button is added. For last_page
                                        // 5 that is "4"; for last_page 2 it is "1", next to the
                                        // "<<" that also goes to page 1.
                                        int pagemin = last_page;
                                        // Past page 1 the row starts with "<<" tagged 1, then the
                                        // previous page, then the current page; on page 1 only the
                                        // current page starts the row.
                                        if (last_page > 1) {
                                            Button btnP1 = new Button(curActivity);
                                            btnP1.setLayoutParams(linkparams);
                                            btnP1.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            btnP1.setTag(1);
                                            btnP1.setText("<<");
                                            btnP1.setHint("First Page");

                                            btnP1.setOnClickListener(view -> {
                                                // The tag was stored as an int, so it comes back as
                                                // an Integer and is the page number to load.
                                                int pagex = (Integer) view.getTag();
                                                RefreshMethod(pagex, false);
                                            });
                                            vwPager.addView(btnP1);
                                            for (int i = (pagemin - 1); i < last_page; i++) {
                                                if (i > 0) {
                                                    Button btnX = new Button(curActivity);
                                                    btnX.setLayoutParams(linkparams);
                                                    btnX.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                    btnX.setTag(i);
                                                    btnX.setText(String.valueOf(i));
                                                    btnX.setHint("Page " + i);

                                                    btnX.setOnClickListener(view -> {
                                                        int pagex = (Integer) view.getTag();
                                                        RefreshMethod(pagex, false);
                                                    });
                                                    vwPager.addView(btnX);
                                                }
                                            }

                                            // Both branches build the same current-page button:
                                            // button_normal style and no click listener, so the
                                            // current page is marked but not clickable.
                                            if (last_page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btnX = new Button(curActivity);
                                                btnX.setLayoutParams(linkparams);
                                                btnX.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                btnX.setTag(last_page);
                                                btnX.setText(String.valueOf(last_page));
                                                btnX.setHint("Page " + last_page);

                                                vwPager.addView(btnX);
                                            } else {
                                                Button btnX = new Button(curActivity);
                                                btnX.setLayoutParams(linkparams);
                                                btnX.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                btnX.setTag(last_page);
                                                btnX.setText(String.valueOf(last_page));
                                                btnX.setHint("Page " + last_page);

                                                vwPager.addView(btnX);
                                            }
                                        } else {
                                            Button btnX = new Button(curActivity);
                                            btnX.setLayoutParams(linkparams);
                                            btnX.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btnX.setTag(last_page);
                                            btnX.setText(String.valueOf(last_page));
                                            btnX.setHint("Page " + last_page);

                                            vwPager.addView(btnX);
                                        }

                                        // This loop runs once, for last_page+1, and adds it only
                                        // while it is within TOTAL_PAGES: on page 5 of 7 it adds
                                        // "6", on page 7 of 7 nothing.
                                        for (int i = (last_page + 1); i < (last_page + 2); i++) {
                                            if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btnX = new Button(curActivity);
                                                btnX.setLayoutParams(linkparams);
                                                btnX.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                btnX.setTag(i);
                                                btnX.setText(String.valueOf(i));
                                                btnX.setHint("Page " + i);

                                                btnX.setOnClickListener(view -> {
                                                    int pagex = (Integer) view.getTag();
                                                    RefreshMethod(pagex, false);
                                                });
                                                vwPager.addView(btnX);
                                            }
                                        }
                                        // ">>" jumps to the last page by its tag and is left out
                                        // when already there. On page 5 of 7 the full row is << 4
                                        // [5] 6 >>; on page 1 of 3 it is [1] 2 >>.
                                        if (last_page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnN = new Button(curActivity);
                                            btnN.setLayoutParams(linkparams);
                                            btnN.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            btnN.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btnN.setText(">>");
                                            btnN.setHint("Last Page");

                                            btnN.setOnClickListener(view -> {
                                                int pagex = (Integer) view.getTag();
                                                RefreshMethod(pagex, false);
                                            });
                                            vwPager.addView(btnN);
                                        }
                                    }
                                }
                            } else {
                                txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                                vwPager.setVisibility(View.GONE);
                            }

                            // A new adapter is made for each result, and the click handlers close
                            // over this same list, so a tapped position indexes the records that
                            // are shown.
                            objAdapter = new RecyclerDBMstAdapter(result);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner(new RecyclerDBMstAdapter.ClickListener() {
                                @Override
                                public void onItemClick01(View v, int position) {
                                    // A record with a non-empty CustNo opens KeysActivity with the
                                    // record as the DBMST extra; otherwise an error is shown. The
                                    // two handlers below work the same way but open
                                    // AppProfilesActivity and KeyViewActivity, and every return
                                    // reaches the launchActivity callback.
                                    DatabaseMst obj = result.get(position);
                                    if (obj != null) {
                                        if (!obj.CustNo.isEmpty()) {
                                            Intent intent = new Intent(curActivity, KeysActivity.class);
                                            intent.putExtra("DBMST", obj);
                                            launchActivity.launch(intent);
                                        } else {
                                            StatusView(false, "");
                                            ErrorDialog("Invalid Record!!");
                                        }
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }

                                @Override
                                public void onItemClick02(View v, int position) {
                                    DatabaseMst obj = result.get(position);
                                    if (obj != null) {
                                        if (!obj.CustNo.isEmpty()) {
                                            Intent intent = new Intent(curActivity, AppProfilesActivity.class);
                                            intent.putExtra("DBMST", obj);
                                            launchActivity.launch(intent);
                                        } else {
                                            StatusView(false, "");
                                            ErrorDialog("Invalid Record!!");
                                        }
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }

                                @Override
                                public void onItemClick03(View v, int position) {
                                    DatabaseMst obj = result.get(position);
                                    if (obj != null) {
                                        if (!obj.CustNo.isEmpty()) {
                                            Intent intent = new Intent(curActivity, KeyViewActivity.class);
                                            intent.putExtra("DBMST", obj);
                                            launchActivity.launch(intent);
                                        } else {
                                            StatusView(false, "");
                                            ErrorDialog("Invalid Record!!");
                                        }
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }
                            });

                            // The list or the empty view is chosen by whether any records came
                            // back. Any error text left in GLOBAL_SESSION.connection is then shown
                            // as well, even when records were returned.
                            ShowRecords(!result.isEmpty());
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty())
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                        } catch (Exception ex) {
                            // A failure while building the pager or list falls back to the empty
                            // view and clears the loading status before showing the error.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(ex.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // A failed fetch only hides the status and shows the message; the list and
                        // pager keep what the last good result put there.
                        StatusView(false, "");
                        ErrorDialog(ex.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The background step only reports success, or "E-0006" if publishing the status throws. On
     * "0" it fills the search box from the WORD query and loads page 1. An empty or other code
     * shows the message as an error.
     */
    private void SetupPage() {
        // This status stays up until onNext or onError clears it; RefreshMethod then shows its own
        // loading status.
        StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
                    // Key 0 holds the result code and key 1 the message, the same keys onNext
                    // reads back.
                    SparseArray<String> res = new SparseArray<>();
                    try {
                        publishStatus("Getting Periods...");
                        res.put(0, "0");
                        res.put(1, "Done");
                    } catch (Exception ex) {
                        Log.e(TAG, "error", ex);
                        res.put(0, "E-0006");
                        res.put(1, ex.getMessage());
                    }
                    return res;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SparseArray<String> result) {
                        StatusView(false, "");
                        try {
                            String code = Utils.Number_Map_String(result, 0);
                            String message = Utils.Number_Map_String(result, 1);
                            if (code.isEmpty()) {
                                ErrorDialog(message);
                            } else if (code.equalsIgnoreCase("0")) {
                                try {
                                    // Shows the WORD extra in the search box so the first list
                                    // matches the visible words, then loads page 1 and focuses the
                                    // box for typing. A failure here is only logged, without a
                                    // dialog.
                                    edtWords.setText(query);
                                    RefreshMethod(1, false);
                                    edtWords.requestFocus();
                                } catch (Exception ex) {
                                    Log.e(TAG, "error", ex);
                                }
                            } else {
                                ErrorDialog(message);
                            }
                        } catch (Exception ex) {
                            // Catches failures while reading the result codes themselves and shows
                            // them as a dialog.
                            ErrorDialog(ex.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Clears the wait status; without it the status set at the start of
                        // SetupPage would stay on screen.
                        StatusView(false, "");
                        ErrorDialog(ex.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
