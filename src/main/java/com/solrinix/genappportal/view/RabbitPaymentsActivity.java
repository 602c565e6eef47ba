/*
 * Shows a searchable, paged list of payment records fetched by WEBUTIL.SearchRabbitPayments,
 * optionally limited to a shop code passed in the launching intent. onCreate reads the intent
 * extras, builds the header, empty-state and footer views, then loadMain_Controls wires the search
 * box and swipe refresh and starts the first load. Every load goes through RefreshMethod, which
 * remembers the page and calls SearchRecords. SearchRecords fetches on an io thread; back on the
 * main thread it rebuilds the pager buttons from the page counts in GLOBAL_SESSION.connection and
 * swaps in a new adapter whose row taps open ViewPayload's detail dialog.
 */
package com.solrinix.genappportal.view;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.view.widgets.RecyclerRabbitPaymentsAdapter;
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

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class RabbitPaymentsActivity extends MyAppActivity {
    private static final String TAG = "RabbitPaymentsActivity";
    /**
     * Collects every search subscription so onDestroy can dispose of any that are still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    TextView txtFooter;
    private RecyclerView listDoc;
    private TextInputEditText edtWords;
    private RecyclerRabbitPaymentsAdapter objAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View EmptyView;
    private TextView MessageEmpty;
    private LinearLayout vwPager;
    /**
     * Page size sent with each search request.
     */
    private final int pagemax = 12;
    private LOCAL_SESSION session;
    /**
     * Set to this in onCreate before any setup step, then used as the context for views and
     * dialogs and as the target of finish().
     */
    private MyAppActivity curActivity = null;

    /**
     * Search words, seeded from the WORD extra and replaced by the search box text whenever Enter
     * or Search is pressed.
     */
    private String query = "";
    /**
     * Shop filter from the SHOPCODE extra; it is sent with every search and shown in the header
     * when not empty.
     */
    private String SHOPCODE = "";
    /**
     * Page of the most recent request; pull-to-refresh reloads this page rather than page 1.
     */
    private int last_page = 1;

    /**
     * Closes the screen; both the header back button and the system back press end up here.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Must run after session is created, because a global restart reads session.APP_ID and
     * session.USERCODE. It also runs before the header and main controls, which read SHOPCODE and
     * query.
     */
    void DB_INI() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("WORD")) this.query = extras.getString("WORD");
            if (extras.containsKey("SHOPCODE")) this.SHOPCODE = extras.getString("SHOPCODE");
        }
        // Re-initialises the shared global session and reloads the user's local parameters only
        // when it reports that a restart is needed.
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
        // With SHOPCODE "S01" the header reads "RabbitMQ [S01] Payments"; with an empty code it
        // reads "RabbitMQ Payments".
        txtHeader.setText(Utils.fromHtml("RabbitMQ " + (SHOPCODE.isEmpty() ? "Payments" : "[" + SHOPCODE + "] Payments")));
        Button btnDone;
        Button btnBack;
        btnBack = findViewById(R.id.btnBack);
        btnDone = findViewById(R.id.btnDone);
        btnBack.setOnClickListener(view -> Out());
        // This screen has nothing to confirm, so the Done button is removed from the layout flow.
        btnDone.setVisibility(View.GONE);
    }

    void loadEmpty_Controls() {
        this.EmptyView = findViewById(R.id.EmptyForm);
        this.MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        // Loads the shared placeholder image into the empty-state view once, during setup.
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    /**
     * Switches between the list and the empty-state panel; the empty message is set on every call,
     * so it is in place whichever panel ends up visible.
     */
    private void ShowRecords(boolean recFound) {
        this.MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (recFound) {
            this.listDoc.setVisibility(View.VISIBLE);
            this.EmptyView.setVisibility(View.GONE);
        } else {
            this.listDoc.setVisibility(View.GONE);
            this.EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clamps the page to at least 1 (0 or -3 become 1) and records it in last_page before the
     * request, so a later swipe refresh repeats the same page. force is passed through as the
     * forcereload argument of the search.
     */
    void RefreshMethod(int page, boolean force) {
        if (page <= 0) page = 1;
        this.last_page = page;
        StatusView(true, "Loading Records...");
        SearchRecords(query, page, force);
    }

    /**
     * Looks up the list, search box, refresh layout and pager container, wires their listeners,
     * then issues the first page-1 load with the query taken from the intent.
     */
    void loadMain_Controls() {
        this.edtWords = findViewById(R.id.edtWords);
        this.listDoc = findViewById(R.id.lstEvents);
        this.swipeRefreshLayout = findViewById(R.id.swiperefresh);
        this.vwPager = findViewById(R.id.pagePager);

        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        // Set the refresh listener for the SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The built-in spinner is stopped at once; progress is shown by StatusView inside
            // RefreshMethod instead. Only this path passes force as true.
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(this.last_page, true);
        });

        edtWords.setOnKeyListener((view, keyCode, event) -> {
            // Reacts only to the key-down of Enter, numpad Enter or Search; returning true
            // consumes that event, and any other key or the key-up falls through as unhandled.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                // A new search always restarts at page 1, using the trimmed text, so surrounding
                // spaces never reach the request.
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                RefreshMethod(1, false);
                return true;
            }
            return false;
        });
        // Pre-fills the box with the WORD extra; the initial load is triggered explicitly on the
        // next line, not by this text change.
        edtWords.setText(query);
        RefreshMethod(1, false);
        edtWords.requestFocus();
    }

    /**
     * Builds an HTML summary of one tapped record and shows it in a reusable dialog; a null record
     * does nothing. Fields whose value is an empty string are left out, so REFERENCE "R1" and
     * AMOUNT "10" with all else empty give "Reference: <strong>R1</strong><br/>Amount:
     * <strong>10</strong><br/>". Any failure is only logged.
     */
    public void ViewPayload(JSONObject jsDoc) {
        if (jsDoc != null) {
            try {
                String CO = Utils.JSON_String(jsDoc, "CO");
                String BRANCH = Utils.JSON_String(jsDoc, "BRANCH");
                String TILL = Utils.JSON_String(jsDoc, "TILL");
                String PAYTIME = Utils.JSON_String(jsDoc, "PAYTIME");
                String TXANTYPE = Utils.JSON_String(jsDoc, "TXANTYPE");
                String TXANID = Utils.JSON_String(jsDoc, "TXANID");
                String ORDERID = Utils.JSON_String(jsDoc, "ORDERID");
                String REFERENCE = Utils.JSON_String(jsDoc, "REFERENCE");
                String AMOUNT = Utils.JSON_String(jsDoc, "AMOUNT");
                String STATUS = Utils.JSON_String(jsDoc, "STATUS");
                // This local shadows the SHOPCODE field, so the dialog shows the record's own shop
                // code, not the screen's filter.
                String SHOPCODE = Utils.JSON_String(jsDoc, "SHOPCODE");
                String DEBITACCOUNT_SHOPCODE = Utils.JSON_String(jsDoc, "DEBITACCOUNT_SHOPCODE");
                String CREATEDBY = Utils.JSON_String(jsDoc, "CREATEDBY");
                StringBuilder msg = new StringBuilder();
                if (!REFERENCE.isEmpty()) msg.append("Reference: <strong>").append(REFERENCE).append("</strong><br/>");
                if (!CO.isEmpty()) msg.append("CO: <strong>").append(CO).append("</strong><br/>");
                if (!BRANCH.isEmpty()) msg.append("BRANCH: <strong>").append(BRANCH).append("</strong><br/>");
                if (!TILL.isEmpty()) msg.append("TILL: <strong>").append(TILL).append("</strong><br/>");
                if (!PAYTIME.isEmpty()) msg.append("Payment Time: <strong>").append(PAYTIME).append("</strong><br/>");
                if (!TXANTYPE.isEmpty()) msg.append("Type: <strong>").append(TXANTYPE).append("</strong><br/>");
                if (!ORDERID.isEmpty()) msg.append("Order ID: <strong>").append(ORDERID).append("</strong><br/>");
                if (!AMOUNT.isEmpty()) msg.append("Amount: <strong>").append(AMOUNT).append("</strong><br/>");
                if (!STATUS.isEmpty()) msg.append("Status: <strong>").append(STATUS).append("</strong><br/>");
                if (!SHOPCODE.isEmpty()) msg.append("Shop Code: <strong>").append(SHOPCODE).append("</strong><br/>");
                if (!DEBITACCOUNT_SHOPCODE.isEmpty()) msg.append("Debit Shop Code : <strong>").append(DEBITACCOUNT_SHOPCODE).append("</strong><br/>");
                if (!CREATEDBY.isEmpty()) msg.append("Created By: <strong>").append(CREATEDBY).append("</strong><br/>");
                String DlgMessage = "<code><font>" + msg + "</font></code>";
                // The title is the transaction id, for example "#12345"; an empty TXANID leaves
                // just "#".
                String DlgTitle = "#" + TXANID;
                // The inherited dialogX is created once and reused; setting the content view on
                // every call rebuilds its views, so the listeners below are attached afresh each
                // time.
                if (dialogX == null) dialogX = new BoldDialog(this, Gravity.CENTER);
                dialogX.setContentView(R.layout.dlg_error);
                final TextView title = dialogX.findViewById(R.id.title);
                final TextView message = dialogX.findViewById(R.id.message);
                final ImageButton btnClose = dialogX.findViewById(R.id.btnClose);
                final Button btn1 = dialogX.findViewById(R.id.btn1);
                final Button btn2 = dialogX.findViewById(R.id.btn2);
                btnClose.setOnClickListener(view -> dialogX.dismiss());
                // Both action buttons are hidden, leaving the close button as the only control
                // that dismisses the dialog.
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                message.setText(Utils.fromHtml(DlgMessage));
                title.setText(Utils.fromHtml(DlgTitle));
                // Skips showing the dialog when the activity is already finishing.
                if (!isFinishing() && dialogX != null) dialogX.show();
            } catch (Throwable e) {
                Log.e(TAG, "error", e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rabbit_payments);
        try {
            // curActivity is assigned right after binding, because every later setup step uses it
            // as the context.
            this.Binding(SplashActivity.class);
            this.curActivity = this;
            session = new LOCAL_SESSION(this);
            // Setup order matters: extras and session first, then header, empty state, footer, and
            // finally the main controls that start the first load. Any exception in these steps
            // shows an error dialog that finishes the screen however it is closed.
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            ErrorDialog(e.getMessage(), new MyAppActivity.DialogListenerCallback() {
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
        super.onDestroy();
        // clear() disposes every pending search, so no result is delivered to views of a destroyed
        // activity.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The local session is rebuilt on every resume, and global settings are reloaded only
            // if the shared session needs a restart.
            session = new LOCAL_SESSION(this.curActivity);
            if (GLOBAL_SESSION.NeedsRestart()) {
                GLOBAL_SESSION.ReloadSettings(this.curActivity, session);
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
     * Runs the web search off the main thread and applies the result on the main thread. The page
     * counts used for the footer and pager come from GLOBAL_SESSION.connection, not from the
     * returned list.
     */
    private void SearchRecords(String words, int page, boolean forcereload) {
        Observable<List<JSONObject>> observable = Observable.fromCallable(() -> WEBUTIL.SearchRabbitPayments(words, this.SHOPCODE, page, this.pagemax, true, forcereload));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<JSONObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<JSONObject> values) {
                // Clears the loading status before any view is rebuilt, so it is hidden on success
                // and on the caught-exception path alike.
                StatusView(false, "");
                try {
                    int TOTAL_PAGES = GLOBAL_SESSION.connection.TOTAL_PAGES;
                    // With a known page count the footer shows "page/total", such as "2/5";
                    // otherwise it shows the number of records returned, such as "Records 12", and
                    // the pager is emptied.
                    if (TOTAL_PAGES > 0) {
                        txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                        // Old buttons are removed first so pages do not pile up across loads.
                        vwPager.removeAllViews();
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(5, 5, 5, 5);
                        // A single page, or a requested page beyond the total, produces no pager
                        // buttons at all.
                        if ((GLOBAL_SESSION.connection.TOTAL_PAGES > 0) && (GLOBAL_SESSION.connection.TOTAL_PAGES != 1)) {
                            if (page <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                // pMax caps the forward loop, so at most one page after the
                                // current one is shown.
                                int pMax = page + 2;
                                Button btn;
                                // Worked example, page 3 of 5: "<<", "2", "3", "4", ">>". Page 1
                                // of 5: "1", "2", ">>". Page 5 of 5: "<<", "4", "5".
                                if (page > 1) {
                                    btn = new Button(curActivity);
                                    btn.setLayoutParams(lp);
                                    btn.setBackground(getDrawable(R.drawable.button_white));
                                    // Each button's target page is stored in its tag and read back
                                    // by its click listener.
                                    btn.setTag(1);
                                    btn.setText("<<");
                                    btn.setHint("First Page");
                                    btn.setOnClickListener(v -> {
                                                int i = (int) v.getTag();
                                                RefreshMethod(i, false);
                                            }
                                    );
                                    vwPager.addView(btn);
                                    // This loop adds just the page before the current one.
                                    for (int i = page - 1; i < page; i++) {
                                        if (i > 0) {
                                            btn = new Button(curActivity);
                                            btn.setLayoutParams(lp);
                                            btn.setBackground(getDrawable(R.drawable.button_white));
                                            btn.setTag(i);
                                            btn.setText(String.valueOf(i));
                                            btn.setHint("Page " + i);
                                            btn.setOnClickListener(v -> {
                                                        int t = (int) v.getTag();
                                                        RefreshMethod(t, false);
                                                    }
                                            );
                                            vwPager.addView(btn);
                                        }
                                    }

                                    // The current page uses the button_normal style and gets no
                                    // click listener in either branch, so tapping it never
                                    // reloads.
                                    if (page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        btn = new Button(curActivity);
                                        btn.setLayoutParams(lp);
                                        btn.setBackground(getDrawable(R.drawable.button_normal));
                                        btn.setTag(page);
                                        btn.setText(String.valueOf(page));
                                        btn.setHint("Page " + page);
                                        vwPager.addView(btn);
                                    } else {
                                        btn = new Button(curActivity);
                                        btn.setLayoutParams(lp);
                                        btn.setBackground(getDrawable(R.drawable.button_normal));
                                        btn.setTag(page);
                                        btn.setText(String.valueOf(page));
                                        btn.setHint("Page " + page);
                                        vwPager.addView(btn);
                                    }
                                } else {
                                    btn = new Button(curActivity);
                                    btn.setLayoutParams(lp);
                                    btn.setBackground(getDrawable(R.drawable.button_normal));
                                    btn.setTag(page);
                                    btn.setText(String.valueOf(page));
                                    btn.setHint("Page " + page);
                                    vwPager.addView(btn);
                                }

                                // Adds page+1 only when it does not exceed the total page count.
                                for (int i = page + 1; i < pMax; i++) {
                                    if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        btn = new Button(curActivity);
                                        btn.setLayoutParams(lp);
                                        btn.setBackground(getDrawable(R.drawable.button_white));
                                        btn.setTag(i);
                                        btn.setText(String.valueOf(i));
                                        btn.setHint("Page " + i);
                                        btn.setOnClickListener(v -> {
                                                    int t = (int) v.getTag();
                                                    RefreshMethod(t, false);
                                                }
                                        );
                                        vwPager.addView(btn);
                                    }
                                }
                                // The ">>" button is tagged with TOTAL_PAGES, so it always jumps
                                // to the final page.
                                if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                    btn = new Button(curActivity);
                                    btn.setLayoutParams(lp);
                                    btn.setBackground(getDrawable(R.drawable.button_white));
                                    btn.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                    btn.setText(">>");
                                    btn.setHint("Last Page");
                                    btn.setOnClickListener(v -> {
                                                int tag = (int) v.getTag();
                                                RefreshMethod(tag, false);
                                            }
                                    );
                                    vwPager.addView(btn);
                                }

                            }
                        }
                    } else {
                        txtFooter.setText(Utils.fromHtml("Records <b>" + values.size() + "</b>"));
                        vwPager.removeAllViews();
                    }

                    // A fresh adapter is built for each load; the click handler reads from the
                    // values list of this same load, so positions match the rows on screen.
                    objAdapter = new RecyclerRabbitPaymentsAdapter(values);
                    listDoc.setAdapter(objAdapter);
                    objAdapter.setOnClickListner((view, position) -> {
                        JSONObject jsDoc = values.get(position);
                        ViewPayload(jsDoc);
                    });
                    // An empty result shows the empty-state panel instead of the list.
                    ShowRecords(!values.isEmpty());
                    // A non-empty error message on the shared connection is reported after the
                    // rows are shown, so partial results stay visible behind the dialog.
                    if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                        ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                    }
                } catch (Exception e) {
                    // If building the views throws, the list is hidden and the exception message
                    // is shown instead.
                    ShowRecords(false);
                    StatusView(false, "");
                    ErrorDialog(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed search shows its message; the list keeps what it showed before.
                StatusView(false, "");
                ErrorDialog(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
