/*
 * Lists the links between one shop and shops of the other kind, and lets the user add or remove
 * them. The launch intent supplies a genChat shop (GENCHAT), a Shop2Shop master (S2SMST), or both,
 * plus an optional search word. GENCHAT takes precedence, and the screen then lists linked
 * Shop2Shop masters; otherwise it lists linked genChat shops. onCreate reads the extras and binds
 * the controls, and SetupPage makes the first load through RefreshMethod, which every later reload
 * (search, swipe, pager button, picker result, removal) also goes through. Each fetch, save or
 * removal runs on an RxJava io thread, reports on the main thread, and registers its subscription
 * in one CompositeDisposable that onDestroy clears.
 */
package com.solrinix.genappportal.view;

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
import com.solrinix.genappportal.model.vcGenChatShops;
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genappportal.view.widgets.RecyclerGenChatShopAdapter;
import com.solrinix.genappportal.view.widgets.RecyclerS2SMasterAdapter;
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

public class genChatShopLinksActivity extends MyAppActivity {

    private static final String TAG = "genChatShopLinksActivity";
    /**
     * Holds the subscription of every background job started here (setup, list fetch, save,
     * removal), so that onDestroy can dispose all of them in one call and none of their callbacks
     * reach the views afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Records requested per page. It is passed unchanged to both list fetches, so it sets how many
     * rows one page of the list shows.
     */
    private final int pagemax = 12;
    private RecyclerGenChatShopAdapter obj_genChatAdapter;
    private RecyclerS2SMasterAdapter obj_s2sAdapter;
    private View EmptyView;
    private TextView MessageEmpty;
    /**
     * Set to this in onCreate. It is the Context for intents, sessions and the page buttons built
     * after each fetch, and the target of finish().
     */
    private MyAppActivity curActivity = null;
    private LOCAL_SESSION session;
    /**
     * Shop from the S2SMST extra. When it is the only shop given, the list shows the genChat shops
     * linked to it, and new links are picked in SelectGenChatActivity.
     */
    private vcS2SMaster S2S_SHOP;
    /**
     * Shop from the GENCHAT extra. When non-null it decides the mode everywhere (header, add
     * button, RefreshMethod): the list shows linked Shop2Shop masters, and new links are picked in
     * SelectS2SMasterActivity.
     */
    private vcGenChatShops GENCHAT_SHOP;
    /**
     * Search text sent with every fetch. It starts from the WORD extra and is replaced only when
     * the user submits edtWords, so pager clicks and refreshes keep the current filter.
     */
    private String query = "";
    /**
     * Page most recently requested, always 1 or more because RefreshMethod clamps it. Refreshes
     * after a save, removal, swipe or picker return reuse it to stay on the same page.
     */
    private int last_page = 1;
    private RecyclerView listDoc;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextInputEditText edtWords;
    /**
     * Shows "PAGE_NUM/TOTAL_PAGES" when the fetch reported paging, and otherwise "Records N".
     */
    TextView txtFooter;
    /**
     * Row of page buttons. It is emptied and rebuilt after every paged fetch.
     */
    private LinearLayout vwPager;
    /**
     * Handles the return from a picker. In a RESULT_OK intent, Status selects the case ("0" saved,
     * "1" error, "x" close), and the message comes from MSG when present, otherwise from Message.
     * The handler is registered in a field initializer because the AndroidX contract must be
     * registered before the activity is started. Whatever the outcome, the last statement reloads
     * last_page.
     */
    protected ActivityResultLauncher<Intent> launchActivity = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // The local session is recreated on every return, as onResume does.
        session = new LOCAL_SESSION(curActivity);
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Bundle b = intent.getExtras();
                String StatusResult = "", R_Message = "";
                if (b != null) {
                    // Both strings default to "" when the result has no extras or lacks the key,
                    // so the switch and the isEmpty checks below get a value.
                    StatusResult = b.containsKey("Status") ? b.getString("Status") : "";
                    R_Message = b.containsKey("Message") ? b.getString("Message") : "";
                    // If both keys are present, MSG overrides Message.
                    R_Message = b.containsKey("MSG") ? b.getString("MSG") : R_Message;
                }
                // Matching ignores case, so "X" also closes. Arrow cases do not fall through. Any
                // other status, including "", skips all three cases.
                switch (Objects.requireNonNull(StatusResult).toLowerCase()) {
                    case "0" -> {//SAVE
                        if (!Objects.requireNonNull(R_Message).isEmpty()) {
                            SuccessDialog(R_Message);
                        }
                        // Reloads without forcing. When a link is then saved successfully, onNext
                        // reloads again with forcing so that the new row shows.
                        RefreshMethod(last_page, false);
                        // Case for genChat mode: the Shop2Shop master picked in
                        // SelectS2SMasterActivity is linked to GENCHAT_SHOP. Nothing is saved when
                        // GENCHAT_SHOP is null, because the call needs both codes.
                        if (b != null && b.containsKey("S2SMST")) {
                            vcS2SMaster currS2SMST = (vcS2SMaster) b.get("S2SMST");
                            if (currS2SMST != null && GENCHAT_SHOP != null) {
                                StatusView(true, "Please Wait...");
                                // A normal return passes on the SparseArray produced by
                                // SaveGenChatShopLink. An exception is turned into status "E-0006"
                                // with the exception text, so the failure reaches onNext as an
                                // error dialog and not onError.
                                Observable.fromCallable(() -> {
                                            final SparseArray<String> params = new SparseArray<>();
                                            try {
                                                return WEBUTIL.SaveGenChatShopLink(currS2SMST.SHOPCODE, GENCHAT_SHOP.CODE);
                                            } catch (Exception e) {
                                                Log.e(TAG, "error", e);
                                                params.put(0, "E-0006");
                                                params.put(1, e.getMessage());
                                            }
                                            return params;
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<SparseArray<String>>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                // Tracked so that onDestroy can dispose the save if
                                                // the screen closes first.
                                                disposables.add(d);
                                            }

                                            @Override
                                            public void onNext(SparseArray<String> params) {
                                                // Clears the "Please Wait..." status before any
                                                // dialog appears.
                                                StatusView(false, "");
                                                try {
                                                    // Key 0 carries the status code and key 1 the
                                                    // message. Only "0" (any case) counts as success,
                                                    // and every other code, "E-0006" included, shows the
                                                    // message as an error.
                                                    String statusCode = Utils.Number_Map_String(params, 0);
                                                    String message = Utils.Number_Map_String(params, 1);
                                                    if (statusCode.equalsIgnoreCase("0")) {
                                                        // Forced reload of the same page, so the new link
                                                        // appears before the success message.
                                                        RefreshMethod(last_page, true);
                                                        SuccessDialog(message);
                                                    } else {
                                                        ErrorDialog(message);
                                                    }
                                                } catch (Exception e) {
                                                    ErrorDialog(e.getMessage());
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // Errors raised outside the callable's own catch
                                                // still clear the status and are reported.
                                                StatusView(false, "");
                                                ErrorDialog(e.getMessage());
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }
                        }
                        // Case for S2S mode: the genChat shop picked in SelectGenChatActivity is
                        // linked to S2S_SHOP. The arguments keep the same order as above,
                        // Shop2Shop code first and genChat code second. Nothing is saved when
                        // S2S_SHOP is null.
                        if (b != null && b.containsKey("GENCHAT")) {
                            vcGenChatShops currGenChatSTS = (vcGenChatShops) b.get("GENCHAT");
                            if (currGenChatSTS != null && S2S_SHOP != null) {
                                StatusView(true, "Please Wait...");
                                Observable.fromCallable(() -> {
                                            final SparseArray<String> params = new SparseArray<>();
                                            try {
                                                // Same error convention as the save above: an
                                                // exception becomes "E-0006" plus its message.
                                                return WEBUTIL.SaveGenChatShopLink(S2S_SHOP.SHOPCODE, currGenChatSTS.CODE);
                                            } catch (Exception e) {
                                                Log.e(TAG, "error", e);
                                                params.put(0, "E-0006");
                                                params.put(1, e.getMessage());
                                            }
                                            return params;
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<SparseArray<String>>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                disposables.add(d);
                                            }

                                            @Override
                                            public void onNext(SparseArray<String> params) {
                                                StatusView(false, "");
                                                try {
                                                    String statusCode = Utils.Number_Map_String(params, 0);
                                                    String message = Utils.Number_Map_String(params, 1);
                                                    if (statusCode.equalsIgnoreCase("0")) {
                                                        // Reloads with forcing on success, so the list
                                                        // reflects the new link on the current page.
                                                        RefreshMethod(last_page, true);
                                                        SuccessDialog(message);
                                                    } else {
                                                        ErrorDialog(message);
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
                        }
                    }
                    case "1" -> {//ERROR
                        // An error status without a message shows no dialog, but the reload at the
                        // end still runs.
                        if (!Objects.requireNonNull(R_Message).isEmpty()) {
                            ErrorDialog(R_Message);
                        }
                    }
                    case "x" -> {
                        // A picker can close this screen too by returning status "x".
                        curActivity.finish();
                    }
                }
            }
        }
        // Runs for every result: cancelled pickers, results without data and each case above. It
        // reloads last_page without forcing.
        RefreshMethod(last_page, false);
    });

    /**
     * Common exit, used by the back button, the back key and RefreshMethod when no shop was
     * supplied.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Copies the launch extras into query, S2S_SHOP and GENCHAT_SHOP, then reinitialises the
     * global session when it asks for a restart. It reads session, so session must be created
     * before this runs. The header and main controls must be set up after it, because they branch
     * on the two shop fields.
     */
    void DB_INI() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("WORD"))
                query = b.getString("WORD");
            if (b.containsKey("S2SMST"))
                S2S_SHOP = (vcS2SMaster) b.get("S2SMST");
            if (b.containsKey("GENCHAT"))
                GENCHAT_SHOP = (vcGenChatShops) b.get("GENCHAT");
        }
        // Uses the app ID and user code stored in the local session for the reinitialisation.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    void loadFooter_Controls() {
        // Must be bound before the first fetch completes, since both fetch callbacks write the
        // footer text.
        txtFooter = findViewById(R.id.txtFooter);
    }

    void loadHeader_Controls() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        // The title names the kind of shop being listed, which is the opposite of the shop passed
        // in. When neither shop is set no title is set; RefreshMethod then closes the screen.
        if (GENCHAT_SHOP != null)
            txtHeader.setText(Utils.fromHtml("Shop2Shop <b>Stores</b>"));
        else if (S2S_SHOP != null)
            txtHeader.setText(Utils.fromHtml("genChat <b>Stores</b>"));
        Button btnDone = findViewById(R.id.btnDone);
        // The done button is hidden. Leaving goes through Out, or through a picker result of "x".
        btnDone.setVisibility(View.GONE);
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> Out());
    }

    void loadEmpty_Controls() {
        // These views replace the list when a fetch returns no rows or rendering fails.
        // ShowRecords relies on them being bound first.
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        // Loads the empty-state image from GLOBAL_SESSION.Full_IMAGE_URL_360.
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    /**
     * After each call exactly one of the list and the empty view is visible. The empty-state text
     * is set again on every call, whatever the outcome.
     */
    private void ShowRecords(boolean hasRecords) {
        MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));
        if (hasRecords) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    void loadMain_Controls() {
        // The add button comes from the shared core library's resources, not this app's R.
        FloatingActionButton btnAdd = findViewById(com.solrinix.genesis_core.R.id.btnAdd);
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);

        // Opens the picker for the opposite kind of shop. launchActivity later reads the choice
        // from the result's S2SMST or GENCHAT extra and saves the link. With neither shop set, a
        // tap does nothing.
        btnAdd.setOnClickListener(v -> {
            if (GENCHAT_SHOP != null){
                Intent in = new Intent(curActivity, SelectS2SMasterActivity.class);
                launchActivity.launch(in);
            } else if (S2S_SHOP != null) {
                Intent in = new Intent(curActivity, SelectGenChatActivity.class);
                launchActivity.launch(in);
            }
        });

        // A vertical linear list. Its adapter is replaced on every fetch.
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());
        // The swipe spinner is stopped at once, because RefreshMethod shows its own "Loading
        // Records..." status. The reload keeps the page and forces a refresh.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });

        edtWords.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Enter, numpad Enter or Search submits, so one press starts one
            // search. The event is consumed in that case only; returning false for every other
            // event leaves normal typing untouched.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
                // Trims the text, so "  shoe " searches for "shoe". A new search always restarts
                // at page 1.
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                RefreshMethod(1, false);
                return true;
            }
            return false;
        });
        // Called last, after every control that the first load writes to has been bound.
        SetupPage();
    }

    /**
     * Central reload used by every path. Page numbers of 0 or below become 1, so RefreshMethod(0,
     * false) loads page 1. The page is stored in last_page before the fetch starts, and
     * refreshRecords is passed on as the fetch's force-reload flag. The mode is chosen by which
     * shop field is set, with GENCHAT_SHOP first.
     */
    void RefreshMethod(int pageNo, boolean refreshRecords) {
        int pgNo = pageNo;
        if (pgNo <= 0)
            pgNo = 1;
        last_page = pgNo;
        if (GENCHAT_SHOP != null) {
            // The status is shown before the async fetch; each fetch callback clears it.
            StatusView(true, "Loading Records...");
            SearchS2SRecords(query, pgNo, refreshRecords);
        } else if (S2S_SHOP != null) {
            StatusView(true, "Loading Records...");
            SearchGenChatRecords(query, pgNo, refreshRecords);
        } else {
            // No shop to list links for, so the screen closes.
            Out();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before the try, so the error dialog below can appear even if
        // control setup fails.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_chat_shop_links);
        try {
            Binding(SplashActivity.class);
            // curActivity and session must be set before DB_INI, which uses both.
            curActivity = this;
            session = new LOCAL_SESSION(curActivity);
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            // Any setup failure is shown once, and both closing the dialog and a dialog error
            // finish the activity, so no half-built screen stays open.
            ErrorDialog(e.getMessage(), new DialogListenerCallback() {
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
        // Disposes pending fetches, saves and removals, so their main-thread callbacks do not run
        // against this destroyed activity.
        disposables.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Out runs after the default back handling and finishes explicitly.
        Out();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The local session is refreshed on every resume, as it is after picker results.
            session = new LOCAL_SESSION(curActivity);
            // Global settings are reloaded when there is no current profile, or its primary
            // database name is null or empty.
            if ((GLOBAL_SESSION.CurrentProfile == null) || (GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null) || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty())
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            // A failed reload is reported with an "[onResume()]" prefix, and closing the dialog
            // finishes the activity.
            ErrorDialog("[onResume()]" + e.getMessage(), new DialogListenerCallback() {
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
     * Fetches one page of the genChat shops linked to S2S_SHOP on an io thread. On the main thread
     * it rebuilds the footer, pager, adapter and empty view. Page counts are read from
     * GLOBAL_SESSION.connection after the fetch, not from the returned list.
     */
    private void SearchGenChatRecords(String Qry, int pageNo, boolean Force_Reload) {
        Observable.fromCallable(() ->
                        WEBUTIL.GetGenChatShopLinks(S2S_SHOP.SHOPCODE, Qry, pageNo, pagemax, true, Force_Reload))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<vcGenChatShops> result) {
                        StatusView(false, "");
                        try {
                            // TOTAL_PAGES above 0 means a paged result: the footer shows
                            // PAGE_NUM/TOTAL_PAGES and the pager is rebuilt. Zero or less shows
                            // the row count and hides the pager.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                vwPager.setVisibility(View.VISIBLE);
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                // Buttons from the previous page are dropped before new ones are
                                // added, so buttons never pile up across fetches.
                                vwPager.removeAllViews();
                                // Each page button is 200 pixels wide with small margins.
                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                                param.setMargins(10, 5, 10, 5);
                                // With exactly one page the pager stays visible but holds no
                                // buttons. A pageNo greater than TOTAL_PAGES also adds none.
                                if ((GLOBAL_SESSION.connection.TOTAL_PAGES > 0) && (GLOBAL_SESSION.connection.TOTAL_PAGES != 1)) {
                                    if ((pageNo <= GLOBAL_SESSION.connection.TOTAL_PAGES)) {
                                        // The buttons form a window: the page before pageNo,
                                        // pageNo itself and the page after it (endpage is
                                        // exclusive), framed by "<<" and ">>". For page 3 of 5
                                        // this gives << 2 [3] 4 >>, for page 1 of 5 [1] 2 >>, and
                                        // for page 5 of 5 << 4 [5].
                                        int ini = 1;
                                        int startpage = pageNo;
                                        int endpage = startpage + 2;
                                        ini = (startpage - 1);
                                        // Page 1 has no earlier page and no "<<". The page itself
                                        // is drawn with the highlighted background and no click
                                        // listener.
                                        if (ini <= 0) {
                                            ini = 1;
                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(param);
                                            btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btn.setTag(ini);
                                            btn.setText(String.valueOf(ini));
                                            btn.setHint("Page " + ini);
                                            vwPager.addView(btn);
                                        } else {
                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(param);
                                            btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            // "<<" is tagged 1, so it always jumps to the first
                                            // page.
                                            btn.setTag(1);
                                            btn.setText("<<");
                                            btn.setHint("First Page");
                                            btn.setOnClickListener(v -> {
                                                int page = (int) v.getTag();
                                                RefreshMethod(page, false);
                                            });
                                            vwPager.addView(btn);
                                            // Since ini is pageNo - 1 here, this adds a single
                                            // button for the previous page. The loop leaves
                                            // startpage equal to pageNo, which the following-pages
                                            // loop uses as its base.
                                            for (startpage = ini; startpage < pageNo; startpage++) {
                                                if (startpage > 0) {
                                                    btn = new Button(curActivity);
                                                    btn.setLayoutParams(param);
                                                    btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                    btn.setTag(startpage);
                                                    btn.setText(String.valueOf(startpage));
                                                    btn.setHint("Page " + startpage);
                                                    btn.setOnClickListener(v -> {
                                                        int page = (int) v.getTag();
                                                        RefreshMethod(page, false);
                                                    });
                                                    vwPager.addView(btn);
                                                }
                                            }
                                            // The current page is highlighted with button_normal
                                            // and gets no listener, so tapping it does not reload.
                                            if (pageNo == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btn2 = new Button(curActivity);
                                                btn2.setLayoutParams(param);
                                                btn2.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                btn2.setTag(pageNo);
                                                btn2.setText(String.valueOf(pageNo));
                                                btn2.setHint("Page " + pageNo);
                                                vwPager.addView(btn2);
                                                startpage = pageNo;
                                            } else {
                                                Button btn2 = new Button(curActivity);
                                                btn2.setLayoutParams(param);
                                                btn2.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                btn2.setTag(pageNo);
                                                btn2.setText(String.valueOf(pageNo));
                                                btn2.setHint("Page " + pageNo);
                                                vwPager.addView(btn2);
                                            }
                                        }
                                        // Adds the pages after the current one, up to endpage - 1,
                                        // which is one page. A page past TOTAL_PAGES is skipped,
                                        // so the last page gets none.
                                        for (int ctr = (startpage + 1); ctr < endpage; ctr++) {
                                            if (ctr <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btn3 = new Button(curActivity);
                                                btn3.setLayoutParams(param);
                                                btn3.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                btn3.setTag(ctr);
                                                btn3.setText(String.valueOf(ctr));
                                                btn3.setHint("Page " + ctr);
                                                // The page number travels in the button tag and is
                                                // read back on click. Pager jumps reload without
                                                // forcing.
                                                btn3.setOnClickListener(v -> {
                                                    int page = (int) v.getTag();
                                                    RefreshMethod(page, false);
                                                });
                                                vwPager.addView(btn3);
                                            }
                                        }
                                        // ">>" appears only when pages remain after pageNo. It is
                                        // tagged with TOTAL_PAGES, so it jumps straight to the
                                        // last page.
                                        if (pageNo < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btn3 = new Button(curActivity);
                                            btn3.setLayoutParams(param);
                                            btn3.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            btn3.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btn3.setText(">>");
                                            btn3.setHint("Last Page");
                                            btn3.setOnClickListener(v -> {
                                                int page = (int) v.getTag();
                                                RefreshMethod(page, false);
                                            });
                                            vwPager.addView(btn3);
                                        }
                                    }
                                }
                            } else {
                                // Without paging info the footer shows the size of the returned
                                // list, e.g. "Records 7".
                                txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                                vwPager.setVisibility(View.GONE);
                            }
                            // A new adapter is built over each returned list, and the click
                            // handlers below index into that same list by position.
                            obj_genChatAdapter = new RecyclerGenChatShopAdapter(true, true, result);
                            listDoc.setAdapter(obj_genChatAdapter);
                            obj_genChatAdapter.setOnClickListner(new RecyclerGenChatShopAdapter.ClickListener() {
                                @Override
                                public void onItemClick04(View view, int position) {
                                }

                                @Override
                                public void onItemClick01(View view, int position) {
                                }

                                @Override
                                public void onItemClick02(View view, int position) {
                                    // onItemClick02 removes the link between S2S_SHOP and this
                                    // row's genChat shop. A row with an empty CODE is rejected
                                    // with "Invalid Record!!" and nothing is sent.
                                    vcGenChatShops currObj = result.get(position);
                                    if ((currObj != null) && (!currObj.CODE.isEmpty())) {
                                        StatusView(true, "Please Wait...");
                                        Observable.fromCallable(() -> {
                                                    final SparseArray<String> params = new SparseArray<>();
                                                    try {
                                                        // Exceptions from the removal become status "E-0006"
                                                        // with their message, as with the save.
                                                        return WEBUTIL.RemoveGenChatShopLink(S2S_SHOP.SHOPCODE, currObj.CODE);
                                                    } catch (Exception e) {
                                                        Log.e(TAG, "error", e);
                                                        params.put(0, "E-0006");
                                                        params.put(1, e.getMessage());
                                                    }
                                                    return params;
                                                })
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<SparseArray<String>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        disposables.add(d);
                                                    }

                                                    @Override
                                                    public void onNext(SparseArray<String> params) {
                                                        StatusView(false, "");
                                                        try {
                                                            String statusCode = Utils.Number_Map_String(params, 0);
                                                            String message = Utils.Number_Map_String(params, 1);
                                                            if (statusCode.equalsIgnoreCase("0")) {
                                                                // After a successful removal the same page is
                                                                // reloaded with forcing, then the message is shown.
                                                                RefreshMethod(last_page, true);
                                                                SuccessDialog(message);
                                                            } else
                                                                ErrorDialog(message);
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
                                    } else {
                                        // The status is cleared here although this branch never
                                        // set it, so the screen is left in the same state as after
                                        // a finished call.
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }

                                @Override
                                public void onItemClick03(View view, int position) {
                                }

                                @Override
                                public void onItemEdit(View view, int position) {
                                }
                            });
                            // Shows the empty view when the page has no rows. A non-empty
                            // connection ErrorMessage is then shown as a dialog, even when rows
                            // came back.
                            ShowRecords(!result.isEmpty());
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty())
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                        } catch (Exception e) {
                            // A failure while building the pager or adapter hides the list, clears
                            // the status and reports the exception.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown by the fetch itself arrive here through fromCallable.
                        StatusView(false, "");
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Counterpart of SearchGenChatRecords for genChat mode. It fetches the Shop2Shop masters
     * linked to GENCHAT_SHOP and builds the same footer, pager and empty view. It differs only in
     * the adapter type and in how a row is checked before removal.
     */
    private void SearchS2SRecords(String Qry, int pageNo, boolean Force_Reload) {
        Observable.fromCallable(() -> WEBUTIL.GetS2SMastersLinks(GENCHAT_SHOP.CODE, Qry, pageNo, pagemax, true, Force_Reload))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that onDestroy can dispose a fetch still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<vcS2SMaster> result) {
                        StatusView(false, "");
                        try {
                            // Same paging rules as the genChat list. For example, page 2 of 5
                            // gives << 1 [2] 3 >>, with 1 and 3 reloading unforced and >> tagged
                            // 5.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                vwPager.setVisibility(View.VISIBLE);
                                txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                // Old buttons are cleared before the window is rebuilt.
                                vwPager.removeAllViews();
                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                                param.setMargins(10, 5, 10, 5);
                                if ((GLOBAL_SESSION.connection.TOTAL_PAGES > 0) && (GLOBAL_SESSION.connection.TOTAL_PAGES != 1)) {
                                    if ((pageNo <= GLOBAL_SESSION.connection.TOTAL_PAGES)) {
                                        int ini = 1;
                                        int startpage = pageNo;
                                        // endpage is exclusive, so with pageNo 2 the loop below
                                        // tries only page 3.
                                        int endpage = startpage + 2;
                                        ini = (startpage - 1);
                                        // Page 1 draws only itself, highlighted and without a
                                        // listener. The first page has no "<<".
                                        if (ini <= 0) {
                                            ini = 1;
                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(param);
                                            btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btn.setTag(ini);
                                            btn.setText(String.valueOf(ini));
                                            btn.setHint("Page " + ini);
                                            vwPager.addView(btn);
                                        } else {
                                            Button btn = new Button(curActivity);
                                            btn.setLayoutParams(param);
                                            btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            btn.setTag(1);
                                            btn.setText("<<");
                                            btn.setHint("First Page");
                                            btn.setOnClickListener(v -> {
                                                int page = (int) v.getTag();
                                                RefreshMethod(page, false);
                                            });
                                            vwPager.addView(btn);
                                            // Adds the one page before pageNo (ini is pageNo - 1).
                                            // On exit startpage equals pageNo.
                                            for (startpage = ini; startpage < pageNo; startpage++) {
                                                if (startpage > 0) {
                                                    btn = new Button(curActivity);
                                                    btn.setLayoutParams(param);
                                                    btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                    btn.setTag(startpage);
                                                    btn.setText(String.valueOf(startpage));
                                                    btn.setHint("Page " + startpage);
                                                    btn.setOnClickListener(v -> {
                                                        int page = (int) v.getTag();
                                                        RefreshMethod(page, false);
                                                    });
                                                    vwPager.addView(btn);
                                                }
                                            }
                                            // On the last page no buttons follow the current one:
                                            // ctr starts above TOTAL_PAGES and pageNo is not below
                                            // it, so ">>" is skipped too.
                                            if (pageNo == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btn2 = new Button(curActivity);
                                                btn2.setLayoutParams(param);
                                                btn2.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                btn2.setTag(pageNo);
                                                btn2.setText(String.valueOf(pageNo));
                                                btn2.setHint("Page " + pageNo);
                                                vwPager.addView(btn2);
                                                startpage = pageNo;
                                            } else {
                                                Button btn2 = new Button(curActivity);
                                                btn2.setLayoutParams(param);
                                                btn2.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                btn2.setTag(pageNo);
                                                btn2.setText(String.valueOf(pageNo));
                                                btn2.setHint("Page " + pageNo);
                                                vwPager.addView(btn2);
                                            }
                                        }
                                        // With TOTAL_PAGES 5 and pageNo 4 this adds page 5. With
                                        // pageNo 5 it tries 6 and skips it.
                                        for (int ctr = (startpage + 1); ctr < endpage; ctr++) {
                                            if (ctr <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                Button btn3 = new Button(curActivity);
                                                btn3.setLayoutParams(param);
                                                btn3.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                btn3.setTag(ctr);
                                                btn3.setText(String.valueOf(ctr));
                                                btn3.setHint("Page " + ctr);
                                                btn3.setOnClickListener(v -> {
                                                    int page = (int) v.getTag();
                                                    RefreshMethod(page, false);
                                                });
                                                vwPager.addView(btn3);
                                            }
                                        }
                                        // ">>" is tagged with the last page number, e.g. 5 of 5
                                        // pages.
                                        if (pageNo < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btn3 = new Button(curActivity);
                                            btn3.setLayoutParams(param);
                                            btn3.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            btn3.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                            btn3.setText(">>");
                                            btn3.setHint("Last Page");
                                            btn3.setOnClickListener(v -> {
                                                int page = (int) v.getTag();
                                                RefreshMethod(page, false);
                                            });
                                            vwPager.addView(btn3);
                                        }
                                    }
                                }
                            } else {
                                // The unpaged footer counts the rows returned, e.g. "Records 0"
                                // for an empty result.
                                txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                                vwPager.setVisibility(View.GONE);
                            }
                            // A fresh adapter is built per fetch over the returned list, which the
                            // removal handler reads by position.
                            obj_s2sAdapter = new RecyclerS2SMasterAdapter(true, true, result);
                            listDoc.setAdapter(obj_s2sAdapter);
                            obj_s2sAdapter.setOnClickListner(new RecyclerS2SMasterAdapter.ClickListener() {
                                @Override
                                public void onItemClick04(View view, int position) {
                                }

                                @Override
                                public void onItemClick01(View view, int position) {
                                }

                                @Override
                                public void onItemClick02(View view, int position) {
                                    // A row is accepted when its CUSTOMER_NUMBER is non-empty. The
                                    // removal then sends the row's SHOPCODE with
                                    // GENCHAT_SHOP.CODE, in the same order as the save.
                                    vcS2SMaster currObj = result.get(position);
                                    if ((currObj != null) && (!currObj.CUSTOMER_NUMBER.isEmpty())) {
                                        StatusView(true, "Please Wait...");
                                        Observable.fromCallable(() -> {
                                                    final SparseArray<String> params = new SparseArray<>();
                                                    try {
                                                        // Failures become "E-0006" plus the exception text
                                                        // and reach onNext, not onError.
                                                        return WEBUTIL.RemoveGenChatShopLink(currObj.SHOPCODE, GENCHAT_SHOP.CODE);
                                                    } catch (Exception e) {
                                                        Log.e(TAG, "error", e);
                                                        params.put(0, "E-0006");
                                                        params.put(1, e.getMessage());
                                                    }
                                                    return params;
                                                })
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<SparseArray<String>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        disposables.add(d);
                                                    }

                                                    @Override
                                                    public void onNext(SparseArray<String> params) {
                                                        StatusView(false, "");
                                                        try {
                                                            String statusCode = Utils.Number_Map_String(params, 0);
                                                            String message = Utils.Number_Map_String(params, 1);
                                                            if (statusCode.equalsIgnoreCase("0")) {
                                                                // A successful removal reloads the current page with
                                                                // forcing, so the removed row disappears.
                                                                RefreshMethod(last_page, true);
                                                                SuccessDialog(message);
                                                            } else
                                                                ErrorDialog(message);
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
                                    } else {
                                        // A row that fails the check gets an error dialog and
                                        // nothing is sent.
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }

                                @Override
                                public void onItemClick03(View view, int position) {
                                }

                                @Override
                                public void onItemEdit(View view, int position) {
                                }
                            });
                            // The empty view is shown for a page without rows. A non-empty
                            // connection ErrorMessage is reported afterwards regardless.
                            ShowRecords(!result.isEmpty());
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty())
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                        } catch (Exception e) {
                            // Rendering failures hide the list and report the exception.
                            ShowRecords(false);
                            StatusView(false, "");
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
     * Runs a background step that only posts a "Getting Periods..." status and returns status "0"
     * with "Done". On the main thread it then copies query into edtWords, loads page 1 without
     * forcing and focuses the search box. This is where the screen's first list load happens. An
     * empty or non-"0" status shows the message as an error instead.
     */
    private void SetupPage() {
        StatusView(true, "Please Wait...");
        Observable.fromCallable(() -> {
                    final SparseArray<String> params = new SparseArray<>();
                    try {
                        publishStatus("Getting Periods...");
                        // The step always reports success unless publishStatus throws, in which
                        // case it reports "E-0006".
                        params.put(0, "0");
                        params.put(1, "Done");
                    } catch (Exception e) {
                        Log.e(TAG, "error", e);
                        params.put(0, "E-0006");
                        params.put(1, e.getMessage());
                    }
                    return params;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> params) {
                        StatusView(false, "");
                        try {
                            String statusCode = Utils.Number_Map_String(params, 0);
                            String message = Utils.Number_Map_String(params, 1);
                            // An empty status is checked first, so a missing code is reported
                            // rather than treated as success.
                            if (statusCode.isEmpty()) {
                                ErrorDialog(message);
                            } else if (statusCode.equalsIgnoreCase("0")) {
                                try {
                                    // Shows the WORD extra in the search box, so the visible text
                                    // matches the filter used by the first load.
                                    edtWords.setText(query);
                                    RefreshMethod(1, false);
                                    edtWords.requestFocus();
                                } catch (Exception e) {
                                    Log.e(TAG, "error", e);
                                }
                            } else {
                                ErrorDialog(message);
                            }
                        } catch (Exception e) {
                            // Errors reading the status map are shown as a dialog.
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
}
