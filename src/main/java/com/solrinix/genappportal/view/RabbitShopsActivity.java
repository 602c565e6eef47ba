/*
 * Shows a searchable, paged list of shop records and opens per-shop screens from it. onCreate
 * binds the header, empty-state, footer and list controls in that order, and loadMain_Controls
 * then starts the first search. Every load goes through RefreshMethod, which stores last_page and
 * calls SearchRecords. SearchRecords runs WEBUTIL.SearchRabbitShops on an I/O thread and, back on
 * the main thread, rebuilds the footer, the pager buttons and the list adapter; page totals and
 * error text come from the shared GLOBAL_SESSION.connection, not from the returned list. Results
 * from the shop screens return through launchActivity, whose status can show a dialog, close this
 * screen or restart from SplashActivity.
 */
package com.solrinix.genappportal.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.SplashActivity;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.view.widgets.RecyclerRabbitShopsAdapter;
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

import org.json.JSONObject;

public class RabbitShopsActivity extends MyAppActivity {

    private static final String TAG = "RabbitShopsActivity";
    private RecyclerView listDoc;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds every search subscription so onDestroy can dispose any still pending; clear() leaves
     * the container usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextInputEditText edtWords;
    private View EmptyView;
    private TextView MessageEmpty;
    private LinearLayout vwPager;
    TextView txtFooter;
    /**
     * Replaced by a new adapter on each successful search, so it always wraps the records of the
     * latest page.
     */
    private RecyclerRabbitShopsAdapter objAdapter;
    /**
     * Page size passed to every search call.
     */
    private final int pagemax = 12;
    /**
     * Set to this in onCreate and null before that, so Out and the callbacks rely on onCreate
     * having run.
     */
    private MyAppActivity curActivity = null;
    /**
     * Recreated in onCreate, onResume and the result callback; DB_INI reads APP_ID and USERCODE
     * from it, so it must be set before DB_INI runs.
     */
    private LOCAL_SESSION session;
    /**
     * Search text: empty at first, seeded from the WORD extra, and replaced by the trimmed field
     * text when the user presses Enter or Search.
     */
    private String query = "";
    /**
     * Page last requested through RefreshMethod, reused by pull-to-refresh so the page being
     * viewed is reloaded.
     */
    private int last_page = 1;

    /**
     * Closes the screen; used by both the header back button and onBackPressed.
     */
    void Out() {
        this.curActivity.finish();
    }

    /**
     * Takes the initial search word from the launch intent, then reinitialises the global session
     * and its local parameters only when it reports that a restart is needed.
     */
    void DB_INI() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("WORD")) {
                this.query = extras.getString("WORD");
            }
        }
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(this.curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(this.curActivity, session.USERCODE);
        }
    }

    void loadFooter_Controls() {
        this.txtFooter = findViewById(R.id.txtFooter);
    }

    /**
     * The Done button of the shared header is hidden here; only the title and the back button,
     * which finishes the screen, stay active.
     */
    void loadHeader_Controls() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(Utils.fromHtml("RabbitMQ Shops"));
        Button Done = findViewById(R.id.btnDone);
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> Out());
        Done.setVisibility(View.GONE);
    }

    void loadEmpty_Controls() {
        this.EmptyView = findViewById(R.id.EmptyForm);
        this.MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(this.curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    /**
     * Passing true shows the list and hides the empty form; false does the opposite. The empty
     * message is set on every call so it is ready whenever the form appears.
     */
    private void ShowRecords(boolean doc) {
        this.MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (doc) {
            this.listDoc.setVisibility(View.VISIBLE);
            this.EmptyView.setVisibility(View.GONE);
        } else {
            this.listDoc.setVisibility(View.GONE);
            this.EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single entry point for loading a page: a page of 0 or -3 becomes 1, the page is stored in
     * last_page, the loading status is shown, and the search starts with the current query.
     */
    void RefreshMethod(int page_no, boolean local) {
        if (page_no <= 0) page_no = 1;
        this.last_page = page_no;
        this.StatusView(true, "Loading Records...");
        this.SearchRecords(this.query, page_no, local);
    }

    void loadMain_Controls() {
        this.edtWords = findViewById(R.id.edtWords);
        this.listDoc = findViewById(R.id.lstEvents);
        this.swipeRefreshLayout = findViewById(R.id.swiperefresh);
        this.vwPager = findViewById(R.id.pagePager);
        this.listDoc.setLayoutManager(new LinearLayoutManager(this));
        this.listDoc.setItemAnimator(new DefaultItemAnimator());
        // Pull-to-refresh stops its spinner at once, because the loading status from RefreshMethod
        // shows progress, and reloads last_page with local set to true, whereas the search key and
        // the initial load pass false.
        this.swipeRefreshLayout.setOnRefreshListener(() -> {
            this.swipeRefreshLayout.setRefreshing(false);
            this.RefreshMethod(last_page, true);
        });
        this.edtWords.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Enter, numpad Enter or Search starts a search; returning true
            // consumes it, while false lets every other key reach the field as normal typing.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH)) {
                    // requireNonNull throws if the field has no editable text; a new search always
                    // restarts at page 1.
                    query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                    RefreshMethod(1, false);
                    return true;
                }
            }
            return false;
        });
        // Runs last in onCreate, so the footer and empty-form controls used by the results are
        // already bound when page 1 loads.
        this.edtWords.setText(query);
        this.RefreshMethod(1, false);
        this.edtWords.requestFocus();
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires; both shop-row actions launch through it.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    session = new LOCAL_SESSION(curActivity);
                    // Results other than RESULT_OK, or with no data intent, are ignored.
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            Bundle bundle = data.getExtras();
                            String status = "";
                            String message = "";
                            if (bundle != null) {
                                if (bundle.containsKey("Status")) status = bundle.getString("Status");
                                if (bundle.containsKey("Message")) message = bundle.getString("Message");
                                // When both Message and MSG are present, MSG wins because it is
                                // read last; a key present but holding null makes the
                                // requireNonNull calls below throw.
                                if (bundle.containsKey("MSG")) message = bundle.getString("MSG");
                            }
                            // Status is lowercased before matching: "1" shows message as an error,
                            // "0" as a success (each only if non-empty), "x" closes this screen,
                            // "xx" restarts from SplashActivity; any other value, including the
                            // empty default, does nothing.
                            switch (Objects.requireNonNull(status).toLowerCase()) {
                                case "1": {
                                    if (!Objects.requireNonNull(message).isEmpty()) ErrorDialog(message);
                                    break;
                                }
                                case "0": {
                                    if (!Objects.requireNonNull(message).isEmpty()) SuccessDialog(message);
                                    break;
                                }
                                case "x": {
                                    curActivity.finish();
                                    break;
                                }
                                case "xx": {
                                    // Refreshes the global session before its CURRENT_MODULE and
                                    // CURRENT_APPID are passed to the splash screen.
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
                }
            }
    );

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any of the findViewById calls in the load methods.
        setContentView(R.layout.activity_rabbit_shops);
        try {
            Binding(SplashActivity.class);
            // curActivity and session must be set before DB_INI, which reads session and passes
            // curActivity to the global session.
            this.curActivity = this;
            this.session = new LOCAL_SESSION(this);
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
                public void onError(Throwable e) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending searches so their callbacks do not touch views of a destroyed activity.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Builds a fresh local session on every resume and reloads the global settings only
            // when they are flagged as needing a restart.
            this.session = new LOCAL_SESSION(this.curActivity);
            if (GLOBAL_SESSION.NeedsRestart()) {
                GLOBAL_SESSION.ReloadSettings(this.curActivity, this.session);
            }
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            ErrorDialog("[onResume()]" + ex.getMessage(), new DialogListenerCallback() {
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
        this.Out();
    }

    private void SearchRecords(String SkEY, int page, boolean local) {
        // fromCallable runs the blocking search on an I/O thread and delivers its list on the main
        // thread; if the call returns null or throws, the observer's onError receives it instead
        // of onNext.
        Observable.fromCallable(() -> WEBUTIL.SearchRabbitShops(SkEY, page, pagemax, true, local))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<JSONObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<JSONObject> records) {
                        // The loading status is hidden first so it clears even if building the
                        // pager fails below.
                        StatusView(false, "");
                        try {
                            // CREAR PAGINACION
                            final LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // LayoutParams margins are in pixels.
                            lyParams.setMargins(5, 5, 5, 5);
                            // Each pager button holds its target page number in its tag
                            final View.OnClickListener ButtonOnClickListener = view -> {
                                int intValue = (Integer) view.getTag();
                                RefreshMethod(intValue, false);
                            };
                            Button btnPager = null;
                            // A positive TOTAL_PAGES means the result is paged; otherwise the
                            // footer shows only the record count.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                // The footer shows the page number reported by the connection, not
                                // the page requested.
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                vwPager.removeAllViews();
                                // A single page gets only the footer text, with no pager buttons.
                                if ((GLOBAL_SESSION.connection.TOTAL_PAGES > 0) && (GLOBAL_SESSION.connection.TOTAL_PAGES != 1)) {
                                    // Next-page buttons run up to page + 1; for page 3 of 5,
                                    // pager_range is 5 and the loop below adds only button 4,
                                    // giving the row << 2 3 4 >>.
                                    int pager_range = page + 2;
                                    // A requested page beyond TOTAL_PAGES leaves the pager empty
                                    // after the removeAllViews above.
                                    if (page <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        // From page 2 on, a first-page button with tag 1 leads the
                                        // row.
                                        if (page > 1) {
                                            btnPager = new Button(curActivity);
                                            btnPager.setLayoutParams(lyParams);
                                            btnPager.setBackground(getDrawable(R.drawable.button_white));
                                            btnPager.setTag(1);
                                            btnPager.setText("<<"); // First Page
                                            btnPager.setHint("First Page");
                                            btnPager.setOnClickListener(ButtonOnClickListener);
                                            vwPager.addView(btnPager);
                                            // PREVIUS ONE PAGE
                                            for (int i = (page - 1); i < page; i++) {
                                                if (i > 0) {
                                                    btnPager = new Button(curActivity);
                                                    btnPager.setLayoutParams(lyParams);
                                                    btnPager.setBackground(getDrawable(R.drawable.button_white));
                                                    btnPager.setTag(i);
                                                    btnPager.setText(String.valueOf(i));
                                                    btnPager.setHint("Page " + i);
                                                    btnPager.setOnClickListener(ButtonOnClickListener);
                                                    vwPager.addView(btnPager);
                                                }
                                            }
                                            // The current page gets the button_normal style and no
                                            // click listener, so clicking it does not reload.
                                            if (page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                btnPager = new Button(curActivity);
                                                btnPager.setLayoutParams(lyParams);
                                                btnPager.setBackground(getDrawable(R.drawable.button_normal));
                                                btnPager.setTag(page);
                                                btnPager.setText(String.valueOf(page));
                                                btnPager.setHint("Page " + page);
                                                vwPager.addView(btnPager);
                                            } else {
                                                btnPager = new Button(curActivity);
                                                btnPager.setLayoutParams(lyParams);
                                                btnPager.setBackground(getDrawable(R.drawable.button_normal));
                                                btnPager.setTag(page);
                                                btnPager.setText(String.valueOf(page));
                                                btnPager.setHint("Page " + page);
                                                vwPager.addView(btnPager);
                                            }
                                        } else {
                                            // On page 1 the row starts with the current page; with
                                            // 2 pages it becomes 1 2 >>.
                                            btnPager = new Button(curActivity);
                                            btnPager.setLayoutParams(lyParams);
                                            btnPager.setBackground(getDrawable(R.drawable.button_normal));
                                            btnPager.setTag(page);
                                            btnPager.setText(String.valueOf(page));
                                            btnPager.setHint("Page " + page);
                                            vwPager.addView(btnPager);
                                        }
                                        // NEXT FOR PAGES
                                        for (int i = (page + 1); i < pager_range; i++) {
                                            // Caps the next button at the last page, so on page 4
                                            // of 4 none is added.
                                            if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                btnPager = new Button(curActivity);
                                                btnPager.setLayoutParams(lyParams);
                                                btnPager.setBackground(getDrawable(R.drawable.button_white));
                                                btnPager.setTag(i);
                                                btnPager.setText(String.valueOf(i));
                                                btnPager.setHint("Page " + i);
                                                btnPager.setOnClickListener(ButtonOnClickListener);
                                                vwPager.addView(btnPager);
                                            }
                                        }
                                        // LAST PAGE
                                        if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            btnPager = new Button(curActivity);
                                            btnPager.setLayoutParams(lyParams);
                                            btnPager.setBackground(getDrawable(R.drawable.button_white));
                                            btnPager.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btnPager.setText(">>");
                                            btnPager.setHint("Last Page");
                                            btnPager.setOnClickListener(ButtonOnClickListener);
                                            vwPager.addView(btnPager);
                                        }
                                    }
                                }
                            } else {
                                // Without page totals, the footer shows the record count, e.g.
                                // Records 7, and the pager is emptied.
                                txtFooter.setText(Utils.fromHtml("Records <b>" + records.size() + "</b>"));
                                vwPager.removeAllViews();
                            }
                            // FIN PAGINACION
                            objAdapter = new RecyclerRabbitShopsAdapter(records);
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner(new RecyclerRabbitShopsAdapter.ClickListener() {
                                @Override
                                public void onItemClick01(View v, int position) {
                                    // The first row action opens the pay-transaction screen for
                                    // the row's CODE; a row with an empty CODE does nothing.
                                    String shopCode = Utils.JSON_String(records.get(position), "CODE");
                                    if (!shopCode.isEmpty()) {
                                        Intent intent = new Intent(curActivity, RabbitPayTxanActivity.class);
                                        intent.putExtra("SHOPCODE", shopCode);
                                        launchActivity.launch(intent);
                                    }
                                }
                                @Override
                                public void onItemClick02(View v, int position) {
                                    // The second row action opens the payments screen the same
                                    // way; both return through launchActivity.
                                    String shopCode = Utils.JSON_String(records.get(position), "CODE");
                                    if (!shopCode.isEmpty()) {
                                        Intent intent = new Intent(curActivity, RabbitPaymentsActivity.class);
                                        intent.putExtra("SHOPCODE", shopCode);
                                        launchActivity.launch(intent);
                                    }
                                }
                                @Override
                                public void onItemClick03(View v, int position) {
                                }
                            });
                            // An empty page shows the empty form with its message instead of the
                            // list.
                            ShowRecords(!records.isEmpty());
                            // Errors recorded on the shared connection are shown even when records
                            // arrived, so a partial result still reports its message.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }
                        } catch (Exception ex) {
                            // A failure while building the pager or the list hides the list and
                            // reports the exception message.
                            ShowRecords(false);
                            StatusView(false, "");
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


}
