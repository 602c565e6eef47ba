/*
 * Lists messages held in RabbitMQ queues, one page at a time, filtered by a chosen queue and a
 * search text, and shows a tapped message's payload in a dialog. onCreate prepares the session and
 * views, then loadMain_Controls wires the listeners and calls SetupPage, which fetches the queue
 * list on a background thread and fills the queue spinner. A queue selection or an Enter key in
 * the search box goes through RefreshMethod to SearchRecords, which fetches one page off the main
 * thread and rebuilds the list and the pager row. The fields queue, query and last_page hold the
 * current search between calls, and every subscription is added to disposables, which onDestroy
 * clears.
 */
package com.solrinix.genappportal.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.solrinix.genappportal.view.widgets.RecyclerRabbitMessagesAdapter;
import com.solrinix.genappportal.view.widgets.SpJSONObjAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

public class RabbitMessagesActivity extends MyAppActivity {
    private static final String TAG = "RabbitMessagesActivity";
    /**
     * Assigned on the io thread inside SetupPage and read on the main thread in its onNext, which
     * runs only after the fetch has finished; each item is expected to carry a "NAME" key.
     */
    List<JSONObject> all_queues = new ArrayList<>();
    private LOCAL_SESSION session;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page size sent with every message search; the server-side paging totals are read back from
     * GLOBAL_SESSION.connection.
     */
    private final int pagemax = 12;
    private RecyclerView listDoc;
    private TextView MessageEmpty;
    private View EmptyView;
    private RecyclerRabbitMessagesAdapter objAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    TextView txtFooter;
    private LinearLayout vwPager;
    private MyAppActivity curActivity = null;
    /**
     * Name of the selected queue; it stays "" until a queue is picked and falls back to "" when
     * the selected item has no readable "NAME".
     */
    private String queue = "";
    /**
     * Starts as the optional "WORD" intent extra, which may leave it null, and is later replaced
     * by the trimmed text of the search box.
     */
    private String query;
    private Spinner spQUEUE;
    private TextInputEditText edtWords;
    /**
     * Last page requested, so that a swipe refresh repeats the same page instead of going back to
     * page 1.
     */
    private int last_page = 1;

    /**
     * curActivity is only set inside onCreate's try block, so this must not run before that point.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Needs session to be set first, because APP_ID and USERCODE are read from it when
     * GLOBAL_SESSION reports that it needs a restart; onCreate creates the session just before
     * calling this.
     */
    void DB_INI() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("WORD")) {
            query = extras.getString("WORD");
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
        txtHeader.setText(Utils.fromHtml("RabbitMQ Messages"));
        Button btnDone = findViewById(R.id.btnDone);
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> Out());
        btnDone.setVisibility(View.GONE);
    }

    /**
     * EmptyForm and txtEmpty must be bound before any search result arrives, because ShowRecords
     * uses both of them.
     */
    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    /**
     * Shows either the list or the empty panel, never both at once; the empty text is set on every
     * call, even when the list is the one shown.
     */
    private void ShowRecords(boolean show) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (show) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clamps the page to at least 1, so 0 or -3 becomes 1, and stores it in last_page before the
     * fetch, so a later swipe refresh repeats this page even if this fetch fails; reload is passed
     * through as the search's force-load flag.
     */
    void RefreshMethod(int pageSelected, boolean reload) {
        if (pageSelected <= 0) pageSelected = 1;
        last_page = pageSelected;

        StatusView(true, "Loading Records...");

        SearchRecords(queue, query, pageSelected, reload);
    }

    @SuppressLint("CheckResult")
    void loadMain_Controls() {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);
        spQUEUE = findViewById(R.id.spQUEUE);


        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        // The swipe spinner is stopped at once; the wait state is handled by the StatusView call
        // inside RefreshMethod, and reload=true is passed only from this swipe path.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });

        edtWords.setOnKeyListener((v, keyCode, event) -> {

            // Only ACTION_DOWN is handled, so one Enter press starts one search and not a second
            // one on key up.
            if ((event.getAction() == KeyEvent.ACTION_DOWN)) {

                switch (keyCode) {
                    case KeyEvent.KEYCODE_SEARCH:
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_NUMPAD_ENTER:

                        try {
                            // The queue is read again here because the spinner may still be empty
                            // while the queue list is loading; a null selection gives an empty
                            // queue.
                            JSONObject objItem = (JSONObject) spQUEUE.getSelectedItem();
                            queue = objItem != null ? objItem.getString("NAME") : "";
                        } catch (JSONException ignored) {
                            queue = "";
                        }

                        // requireNonNull throws if the box returns null text, and that exception
                        // is not caught by this listener.
                        query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                        RefreshMethod(1, false);
                        // Returning true consumes the key so it is not also handled elsewhere; any
                        // other key returns false and is processed normally.
                        return true;
                }
            }

            return false;
        });

        spQUEUE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONObject objItem = (JSONObject) spQUEUE.getSelectedItem();
                    queue = objItem.getString("NAME");
                } catch (JSONException ignored) {
                    queue = "";
                }

                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                RefreshMethod(1, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Writes the intent's "WORD" into the box before the queue list loads, so the first search
        // triggered by the spinner already uses it.
        edtWords.setText(query);

        SetupPage();

        edtWords.requestFocus();
    }

    /**
     * Reuses the inherited dialogX, creating it only once, and resets its content view on each
     * call so the views and the close listener are bound again; a null row does nothing and any
     * error is only logged.
     */
    public void ViewPayload(JSONObject objDOC) {
        if (objDOC != null) {
            try {
                String PAYLOAD = Utils.JSON_String(objDOC, "PAYLOAD");

                if (dialogX == null) {
                    dialogX = new BoldDialog(this, Gravity.CENTER);
                }

                dialogX.setContentView(R.layout.dlg_error);

                TextView title = dialogX.findViewById(R.id.title);
                TextView message = dialogX.findViewById(R.id.message);
                ImageButton btnClose = dialogX.findViewById(R.id.btnClose);
                Button btn1 = dialogX.findViewById(R.id.btn1);
                Button btn2 = dialogX.findViewById(R.id.btn2);

                btnClose.setOnClickListener(v -> dialogX.dismiss());

                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);

                // htmlEncode makes markup characters inside the payload show as plain text in the
                // red code span instead of being parsed as HTML by fromHtml.
                message.setText(Utils.fromHtml("<code><font color='#ff0000'>" + TextUtils.htmlEncode(PAYLOAD) + "</font></code>"));
                title.setText(Utils.fromHtml("Payload"));

                // Showing a dialog on a finishing activity fails with a bad window token, so the
                // method returns early in that case.
                if (isFinishing()) {
                    return;
                }
                if (dialogX == null) return;
                dialogX.show();
            } catch (Throwable e) {
                Log.e(TAG, "error", e);
            }
        }
    }

    /**
     * The order here matters: setContentView must run before any findViewById, the session must
     * exist before DB_INI, and the header, empty and footer views are bound before
     * loadMain_Controls starts the first fetch; any exception opens an error dialog that finishes
     * the activity when it closes or fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rabbit_messages);

        try {
            Binding(SplashActivity.class);

            curActivity = this;
            session = new LOCAL_SESSION(this);
            DB_INI();

            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();

        } catch (Exception ex) {
            Log.e(TAG, "error", ex);

            ErrorDialog(ex.getMessage(), new MyAppActivity.DialogListenerCallback() {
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
     * Clearing the disposables stops pending fetches from delivering results to views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * A new LOCAL_SESSION is built on each resume, and global settings are reloaded from it only
     * when GLOBAL_SESSION says a restart is needed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            session = new LOCAL_SESSION(curActivity);

            if (GLOBAL_SESSION.NeedsRestart()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }

        } catch (Exception ex) {
            Log.e(TAG, "error", ex);

            ErrorDialog("[onResume()]" + ex.getMessage(), new MyAppActivity.DialogListenerCallback() {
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
        Out();
    }

    /**
     * Fetches the queue list on the io thread and then fills the spinner on the main thread; the
     * callable catches its own exceptions and encodes the outcome in a SparseArray, with key 0
     * holding the code ("0" on success, "E-0006" on failure) and key 1 holding the message.
     */
    @SuppressLint("CheckResult")
    private void SetupPage() {
        StatusView(true, "Please Wait...");

        Observable.fromCallable(() -> {
                    SparseArray<String> arr = new SparseArray<>();

                    try {
                        all_queues = WEBUTIL.SearchRabbitQueue("", 1, 1, false, false);

                        arr.put(0, "0");
                        arr.put(1, "Done");

                        return arr;

                    } catch (Exception ex) {
                        Log.e(TAG, "error", ex);
                        arr.put(0, "E-0006");
                        arr.put(1, ex.getMessage());
                        return arr;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SparseArray<String> arr) {

                        // The wait state is ended before the code is checked, so it closes on
                        // success and on failure alike.
                        StatusView(false, "");

                        try {
                            String sCode = Utils.Number_Map_String(arr, 0);
                            String sMessage = Utils.Number_Map_String(arr, 1);

                            // An empty code or any code other than "0" shows the stored message as
                            // an error and leaves the spinner without an adapter.
                            if (!sCode.isEmpty()) {
                                switch (sCode) {
                                    case "0":
                                        // Built from all_queues, which the io thread assigned
                                        // before emitting; setting the adapter makes the spinner
                                        // fire its selection listener, which runs the first
                                        // message search.
                                        SpJSONObjAdapter queueAdapter = new SpJSONObjAdapter(curActivity, com.solrinix.genesis_core.R.layout.combo_item, com.solrinix.genesis_core.R.id.txtTitle, all_queues);
                                        spQUEUE.setAdapter(queueAdapter);
                                        spQUEUE.setSelection(0);
                                        break;

                                    default:
                                        ErrorDialog(sMessage);

                                        break;
                                }
                            } else {
                                ErrorDialog(sMessage);
                            }

                        } catch (Exception ex) {
                            ErrorDialog(ex.getMessage());
                        }
                    }

                    // Only reached for errors raised outside the callable's own try block, because
                    // errors inside it are already turned into the "E-0006" result.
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

    @SuppressLint("CheckResult")
    private void SearchRecords(String queue, String query, int pageNum, boolean forceload) {
        Observable.fromCallable(() -> WEBUTIL.SearchRabbitMessages(queue, query, pageNum, pagemax, true, forceload))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<JSONObject>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<JSONObject> list) {
                        StatusView(false, "");

                        try {
                            // Paging totals come from the shared GLOBAL_SESSION.connection, not
                            // from the returned list; a total of 0 or less shows only a record
                            // count and an empty pager.
                            int TOTAL_PAGES = GLOBAL_SESSION.connection.TOTAL_PAGES;

                            if (TOTAL_PAGES > 0) {
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                // The pager row is rebuilt from scratch for every result, and no
                                // row is added when TOTAL_PAGES is 1 or when pageNum is larger
                                // than TOTAL_PAGES.
                                vwPager.removeAllViews();

                                int next_page = 0;
                                int prev_page = 0;

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                );
                                layoutParams.setMargins(5, 5, 5, 5);

                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                    if (GLOBAL_SESSION.connection.TOTAL_PAGES == 1) {
                                        // Do Nothing
                                    } else {
                                        if (pageNum <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                            // Example with pageNum 3 of 5: "<<" tagged 1, then
                                            // "2", then the current "3", then "4", then ">>"
                                            // tagged 5; with pageNum 5 of 5 the row is "<< 4 5"
                                            // and has no ">>".
                                            if (pageNum > 1) {
                                                boolean addBTN;
                                                Button btnNum;

                                                btnNum = new Button(curActivity);
                                                btnNum.setLayoutParams(layoutParams);
                                                btnNum.setBackground(getDrawable(R.drawable.button_white));
                                                btnNum.setTag(1);
                                                btnNum.setText("<<");
                                                btnNum.setHint("First Page");

                                                btnNum.setOnClickListener(v -> {
                                                    int no = (int) v.getTag();
                                                    RefreshMethod(no, false);
                                                });

                                                vwPager.addView(btnNum);


                                                // prev_page is pageNum - 1, so this loop adds at
                                                // most one button, for the page just before the
                                                // current one.
                                                prev_page = pageNum - 1;

                                                for (int i = prev_page; i < pageNum; ++i) {
                                                    if (i > 0) {
                                                        addBTN = true;


                                                        if (addBTN) {
                                                            btnNum = new Button(curActivity);
                                                            btnNum.setLayoutParams(layoutParams);
                                                            btnNum.setBackground(getDrawable(R.drawable.button_white));
                                                            btnNum.setTag(i);
                                                            btnNum.setText(String.valueOf(i));
                                                            btnNum.setHint("Page " + i);

                                                            btnNum.setOnClickListener(v -> {
                                                                int no = (int) v.getTag();
                                                                RefreshMethod(no, false);
                                                            });

                                                            vwPager.addView(btnNum);
                                                        }


                                                    }
                                                }

                                                // The current page uses the button_normal background
                                                // and gets no click listener, so tapping it does not
                                                // reload anything.
                                                if (pageNum == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                    btnNum = new Button(curActivity);
                                                    btnNum.setLayoutParams(layoutParams);
                                                    btnNum.setBackground(getDrawable(R.drawable.button_normal));
                                                    btnNum.setTag(pageNum);
                                                    btnNum.setText(String.valueOf(pageNum));
                                                    btnNum.setHint("Page " + pageNum);
                                                    vwPager.addView(btnNum);
                                                } else {

                                                    btnNum = new Button(curActivity);
                                                    btnNum.setLayoutParams(layoutParams);
                                                    btnNum.setBackground(getDrawable(R.drawable.button_normal));
                                                    btnNum.setTag(pageNum);
                                                    btnNum.setText(String.valueOf(pageNum));
                                                    btnNum.setHint("Page " + pageNum);
                                                    vwPager.addView(btnNum);

                                                }
                                                next_page = pageNum + 1;

                                            } else {
                                                // On page 1 there is no "<<" or previous button;
                                                // with 5 pages the row becomes "1 2 >>".
                                                Button btnNum;

                                                btnNum = new Button(curActivity);
                                                btnNum.setLayoutParams(layoutParams);
                                                btnNum.setBackground(getDrawable(R.drawable.button_normal));
                                                btnNum.setTag(pageNum);
                                                btnNum.setText(String.valueOf(pageNum));
                                                btnNum.setHint("Page " + pageNum);
                                                vwPager.addView(btnNum);

                                                next_page = pageNum + 1;
                                            }

                                            // Adds at most one button after the current page,
                                            // since i runs from pageNum + 1 up to but not
                                            // including pageNum + 2, and it is skipped when that
                                            // page would be past TOTAL_PAGES.
                                            for (int i = next_page; i < (pageNum + 2); ++i) {


                                                if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                    Button btnNum;

                                                    btnNum = new Button(curActivity);
                                                    btnNum.setLayoutParams(layoutParams);
                                                    btnNum.setBackground(getDrawable(R.drawable.button_white));
                                                    btnNum.setTag(i);
                                                    btnNum.setText(String.valueOf(i));
                                                    btnNum.setHint("Page " + i);
                                                    btnNum.setOnClickListener(v -> {
                                                        int no = (int) v.getTag();
                                                        RefreshMethod(no, false);
                                                    });

                                                    vwPager.addView(btnNum);
                                                }

                                            }

                                            // The ">>" button carries TOTAL_PAGES as its tag, so
                                            // its click jumps straight to the last page.
                                            if (pageNum < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btnNum;

                                                btnNum = new Button(curActivity);
                                                btnNum.setLayoutParams(layoutParams);
                                                btnNum.setBackground(getDrawable(R.drawable.button_white));
                                                btnNum.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                                btnNum.setText(">>");
                                                btnNum.setHint("Last Page");

                                                btnNum.setOnClickListener(v -> {
                                                    int no = (int) v.getTag();
                                                    RefreshMethod(no, false);
                                                });

                                                vwPager.addView(btnNum);
                                            }


                                        }
                                    }
                                }

                            } else {
                                txtFooter.setText(Utils.fromHtml("Records <b>" + list.size() + "</b>"));
                                vwPager.removeAllViews();
                            }

                            // A new adapter is built for every result; the click handler reads
                            // from the list captured by this result, so a position always matches
                            // the rows currently shown.
                            objAdapter = new RecyclerRabbitMessagesAdapter(list);
                            listDoc.setAdapter(objAdapter);

                            objAdapter.setOnClickListner((v, position) -> {
                                JSONObject objDOC = list.get(position);
                                ViewPayload(objDOC);
                            });

                            ShowRecords(!list.isEmpty());

                            // The connection's error message is shown even when a list was
                            // returned, so a partial result can be displayed together with an
                            // error dialog.
                            String SearchMessage = GLOBAL_SESSION.connection.ErrorMessage.toString();

                            if (!SearchMessage.isEmpty()) {
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }


                        } catch (Exception ex) {
                            // Any failure while building the results hides the list and shows the
                            // empty panel before the error is reported.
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
}
