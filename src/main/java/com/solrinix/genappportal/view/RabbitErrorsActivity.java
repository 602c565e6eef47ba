/*
 * Lists RabbitMQ error records one page at a time, with a search box, swipe-to-refresh, a row of
 * page buttons, and a dialog that shows a tapped record's payload. onCreate sets the activity and
 * session, reads an optional WORD extra into the query, and binds the header, empty view and
 * footer controls. It binds the main controls last, and that step starts the first load. Every
 * load goes through RefreshMethod. It stores the page in last_page and calls SearchRecords, which
 * runs WEBUTIL.SearchRabbitErrors on an IO thread. The results are handled on the main thread,
 * which reads GLOBAL_SESSION.connection for page numbers and error text.
 */
package com.solrinix.genappportal.view;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.solrinix.genappportal.view.widgets.RecyclerRabbitErrorsAdapter;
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

public class RabbitErrorsActivity extends MyAppActivity {
    private final static String TAG = "RabbitErrorsActivity";
    /**
     * Holds each search subscription added in onSubscribe, and onDestroy clears it so pending
     * searches are disposed when the activity goes away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Sent with every search request as the pagemax argument.
     */
    private final int pagemax = 12;
    TextView txtFooter;
    private MyAppActivity curActivity = null;
    private LOCAL_SESSION session;
    /**
     * The search text: empty by default, optionally preset from the WORD extra, and replaced by
     * the trimmed box text when the user submits a search.
     */
    private String query = "";
    private View EmptyView;
    private TextView MessageEmpty;
    private TextInputEditText edtWords;
    private RecyclerView listDoc;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout vwPager;
    /**
     * The page most recently requested through RefreshMethod, so a swipe refresh reloads the same
     * page instead of jumping back to page 1.
     */
    private int last_page = 1;
    private RecyclerRabbitErrorsAdapter objAdapter;

    /**
     * Relies on curActivity having been set in onCreate; the back button and onBackPressed both
     * end here.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Must run after session is assigned, because a global restart reads session.APP_ID and
     * session.USERCODE.
     */
    void DB_INI() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("WORD")) {
                query = extras.getString("WORD");
            }
        }
        // The global session is rebuilt only when it reports that a restart is needed; otherwise
        // the existing global state is reused as is.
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
        txtHeader.setText(Utils.fromHtml("RabbitMQ Errors"));

        Button btnDone = findViewById(R.id.btnDone);
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> Out());
        // Only the back button is used on this screen, so the done button is hidden.
        btnDone.setVisibility(View.GONE);
    }

    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);

        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    /**
     * Switches between the record list and the empty placeholder, so exactly one of them is
     * visible after each load; the placeholder text is reset on every call.
     */
    private void ShowRecords(boolean isData) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (isData) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single entry point for loading: it remembers the page for swipe refresh, shows the loading
     * status, and passes reload through to the web call.
     */
    void RefreshMethod(int page, boolean reload) {
        last_page = page;
        StatusView(true, "Loading Records...");
        SearchRecords(query, page, reload);
    }

    void loadMain_Controls() {
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);

        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        // The swipe spinner is stopped at once because StatusView shows progress instead; the
        // refresh repeats last_page with reload set to true.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });

        // Only the key-down event is handled, so one Enter press starts one search rather than
        // two. Returning true consumes Enter, numpad Enter and Search; any other key returns false
        // so normal typing still works.
        edtWords.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((keyCode == android.view.KeyEvent.KEYCODE_ENTER) || (keyCode == android.view.KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == android.view.KeyEvent.KEYCODE_SEARCH)) {
                    query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                    // A new search always starts again at page 1, because the old page number may
                    // not exist for the new query.
                    RefreshMethod(1, false);
                    return true;
                }
            }
            return false;
        });

        // Shows any preset query in the box, then loads page 1 with it.
        edtWords.setText(query);
        RefreshMethod(1, false);
        edtWords.requestFocus();
    }

    /**
     * Shows the record's PAYLOAD field in a dialog with only a close button. A null record does
     * nothing, and any failure while building the dialog is logged rather than thrown.
     */
    public void ViewPayload(JSONObject jsonObject) {
        if (jsonObject == null) return;
        String sHtmlMessage = "";
        String sMessage = "";
        try {
            sMessage = Utils.JSON_String(jsonObject, "PAYLOAD");
            // The dialog is created once and reused; its content view is set again on each call,
            // so the views and the close handler are bound fresh each time.
            if (dialogX == null) dialogX = new BoldDialog(this, Gravity.CENTER);
            dialogX.setContentView(R.layout.dlg_error);
            TextView txtTitle = dialogX.findViewById(R.id.title);
            TextView txtMessage = dialogX.findViewById(R.id.message);
            ImageButton btnClose = dialogX.findViewById(R.id.btnClose);
            Button btn1 = dialogX.findViewById(R.id.btn1);
            Button btn2 = dialogX.findViewById(R.id.btn2);

            btnClose.setOnClickListener(view -> dialogX.dismiss());
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);

            // The payload is placed inside code and red font markup and rendered as HTML through
            // Utils.fromHtml.
            sHtmlMessage = "<code><font color='#ff0000'>" + sMessage + "</font></code>";
            txtMessage.setText(Utils.fromHtml(sHtmlMessage));
            txtTitle.setText(Utils.fromHtml("Payload"));

            // Skips showing the dialog if the activity is already finishing.
            if (!isFinishing() && (dialogX != null)) {
                dialogX.show();
            }
        } catch (Throwable ex) {
            Log.e(TAG, "error", ex);
        }
    }

    /**
     * The order matters: curActivity and session must exist before DB_INI and the control loaders
     * use them. loadMain_Controls comes last because it triggers the first search, whose callback
     * uses txtFooter, MessageEmpty and EmptyView. Any exception here shows an error dialog, and
     * either closing it or an error in it finishes the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rabbit_errors);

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
            ErrorDialog(ex.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable th) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every subscription still held, so a search that finishes after this point does
        // not touch the destroyed views.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The session is created again on each resume, and settings are reloaded only when the
            // global session says a restart is needed.
            session = new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.NeedsRestart()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            ErrorDialog("[onResume()]" + ex.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable th) {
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
     * fromCallable runs the blocking search on the IO scheduler and delivers the list to onNext on
     * the main thread. The pager and footer are built from the page counters in
     * GLOBAL_SESSION.connection, which are read only after the call returns.
     */
    private void SearchRecords(String word, int page, boolean reload) {
        Observable.fromCallable(() -> WEBUTIL.SearchRabbitErrors(word, page, pagemax, true, reload))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<JSONObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<JSONObject> list) {
                        boolean bShow = false;
                        // The loading status is cleared before any result handling, so it is also
                        // gone if the handling below throws.
                        StatusView(false, "");
                        try {
                            // A positive TOTAL_PAGES shows a "current/total" footer and rebuilds
                            // the pager; otherwise the footer shows the record count and the pager
                            // is emptied.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                vwPager.removeAllViews();

                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.setMargins(5, 5, 5, 5);

                                // With a single page no buttons are added, so the pager stays
                                // empty after removeAllViews.
                                if ((GLOBAL_SESSION.connection.TOTAL_PAGES > 0) && (GLOBAL_SESSION.connection.TOTAL_PAGES != 1)) { //case zero and one pages, no need for pager
                                    if (page <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                        // The window is the current page plus at most one
                                        // neighbour on each side. For example, page 4 of 9 gives
                                        // << 3 [4] 5 >>, page 1 of 3 gives [1] 2 >>, and page 3 of
                                        // 3 gives << 2 [3].
                                        int leftpage = page;
                                        int rightpage = page + 2;
                                        int f;

                                        if (page > 1) {
                                            Button btncurPage0 = new Button(curActivity);
                                            btncurPage0.setLayoutParams(lp);
                                            btncurPage0.setBackground(curActivity.getDrawable(R.drawable.button_white));
                                            // Each button stores its target page in its tag; the
                                            // click handler reads the tag back, so the same
                                            // handler shape works for every button.
                                            btncurPage0.setTag(1);
                                            btncurPage0.setText("<<");
                                            btncurPage0.setHint("First Page");
                                            btncurPage0.setOnClickListener(view -> {
                                                int pg = (int) view.getTag();
                                                RefreshMethod(pg, false);
                                            });
                                            vwPager.addView(btncurPage0);
                                        }

                                        // Runs once with f = page - 1; the f > 0 check skips it on
                                        // page 1, where there is no previous page.
                                        for (f = leftpage - 1; f < page; f++) {
                                            if (f > 0) {
                                                Button b = new Button(curActivity);
                                                b.setLayoutParams(lp);
                                                b.setBackground(curActivity.getDrawable(R.drawable.button_white));
                                                b.setTag(f);
                                                b.setText(String.valueOf(f));
                                                b.setHint("Page " + f);
                                                b.setOnClickListener(view -> {
                                                    int pg = (int) view.getTag();
                                                    RefreshMethod(pg, false);
                                                });
                                                vwPager.addView(b);
                                            }
                                        }

                                        // Both branches build the same current-page button with
                                        // the button_normal background and no click listener, so
                                        // the current page stands out and cannot be clicked.
                                        if (page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btncurPage1 = new Button(curActivity);
                                            btncurPage1.setLayoutParams(lp);
                                            btncurPage1.setBackground(curActivity.getDrawable(R.drawable.button_normal));
                                            btncurPage1.setTag(page);
                                            btncurPage1.setText(String.valueOf(page));
                                            btncurPage1.setHint("Page " + page);
                                            vwPager.addView(btncurPage1);
                                        } else {
                                            Button btncurPage2 = new Button(curActivity);
                                            btncurPage2.setLayoutParams(lp);
                                            btncurPage2.setBackground(curActivity.getDrawable(R.drawable.button_normal));
                                            btncurPage2.setTag(page);
                                            btncurPage2.setText(String.valueOf(page));
                                            btncurPage2.setHint("Page " + page);
                                            vwPager.addView(btncurPage2);
                                        }

                                        // Runs once with f = page + 1 and adds that page only if
                                        // it is not past TOTAL_PAGES.
                                        for (f = page + 1; f < rightpage; f++) {
                                            if (f <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button b = new Button(curActivity);
                                                b.setLayoutParams(lp);
                                                b.setBackground(curActivity.getDrawable(R.drawable.button_white));
                                                b.setTag(f);
                                                b.setText(String.valueOf(f));
                                                b.setHint("Page " + f);
                                                b.setOnClickListener(view -> {
                                                    int pg = (int) view.getTag();
                                                    RefreshMethod(pg, false);
                                                });
                                                vwPager.addView(b);
                                            }
                                        }

                                        if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btncurPage3 = new Button(curActivity);
                                            btncurPage3.setLayoutParams(lp);
                                            btncurPage3.setBackground(curActivity.getDrawable(R.drawable.button_white));
                                            // The last-page button's tag is TOTAL_PAGES, so
                                            // clicking it loads the final page.
                                            btncurPage3.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btncurPage3.setText(">>");
                                            btncurPage3.setHint("Last Page");
                                            btncurPage3.setOnClickListener(view -> {
                                                int pg = (int) view.getTag();
                                                RefreshMethod(pg, false);
                                            });
                                            vwPager.addView(btncurPage3);
                                        }
                                    }
                                }
                            } else {
                                txtFooter.setText(Utils.fromHtml("Records <b>" + list.size() + "</b>"));
                                vwPager.removeAllViews();
                            }
                            //  create an adapter and pass your list object
                            objAdapter = new RecyclerRabbitErrorsAdapter(list);
                            listDoc.setAdapter(objAdapter);
                            // tapping a row shows its payload
                            objAdapter.setOnClickListner((view, position) -> {
                                JSONObject jsonObject = list.get(position);
                                ViewPayload(jsonObject);
                            });

                            // An empty result shows the "No Record Found" placeholder instead of
                            // the list.
                            bShow = !list.isEmpty();
                            ShowRecords(bShow);

                            // A non-empty error message from the connection is shown after the
                            // rows are displayed, so partial results stay visible behind the
                            // dialog.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty())
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                        } catch (Exception ex) {
                            // Any failure while building the pager or the list hides the list and
                            // reports the exception message.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(ex.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the search call itself throws; the status is cleared and
                        // the message is shown, and the current list is left as it was.
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
