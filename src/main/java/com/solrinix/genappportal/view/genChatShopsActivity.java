/*
 * Shows a searchable, paged list of genChat shops and lets the user add, edit or delete a shop, or
 * open its links screen. onCreate sets up the session state and views, then SetupPage runs a
 * background step. When that step succeeds, it fills the search box with the starting query and
 * calls RefreshMethod for page 1. RefreshMethod records last_page and hands off to SearchRecords,
 * which fetches one page through WEBUTIL on an io thread and then rebuilds the pager buttons,
 * footer and adapter on the main thread. Saving, deleting and returning from the links screen all
 * end by calling RefreshMethod on last_page, and every Rx subscription goes into one
 * CompositeDisposable that onDestroy clears.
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
import com.solrinix.genappportal.model.vcGenChatShops;
import com.solrinix.genappportal.view.widgets.RecyclerGenChatShopAdapter;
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

import java.util.List;
import java.util.Objects;

/**
 * Screen activity built on MyAppActivity; it relies on the inherited StatusView, ErrorDialog,
 * SuccessDialog and publishStatus helpers for progress and messages.
 */
public class genChatShopsActivity extends MyAppActivity {
    private static final String TAG = "genChatShopsActivity";
    /**
     * Holds every subscription made by this screen (setup, search, save, delete), so onDestroy can
     * clear them all and no callback touches views after the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    TextView txtFooter;
    private TextView MessageEmpty;
    private View EmptyView;
    /**
     * Page size passed to WEBUTIL.GetGenChatShops on every search.
     */
    private final int pagemax = 12;
    private LOCAL_SESSION session;
    private RecyclerView listDoc;
    private TextInputEditText edtWords;
    /**
     * Set to this activity in onCreate; click handlers, dialogs and the result callback use it as
     * the Context and for finish(), so it must be assigned before any of them can run.
     */
    private MyAppActivity curActivity = null;
    /**
     * Current search text. DB_INI sets it from the WORD extra, pressing Enter or Search in
     * edtWords replaces it, and every refresh reuses it, so paging and post-save reloads keep the
     * same filter.
     */
    private String query = "";
    private LinearLayout vwPager;
    private RecyclerGenChatShopAdapter objAdapter;
    /**
     * Page most recently requested through RefreshMethod; saves, deletes, swipe refresh and
     * returning from the links screen reload this page rather than going back to page 1.
     */
    private int last_page = 1;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Closes the screen; the header back button and the back key both call it.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Must run before loadMain_Controls, because SetupPage, started at the end of it, copies query
     * into the search box and loads the first page with it. A WORD extra from the caller becomes
     * the initial filter; without one, query stays empty.
     */
    void DB_INI() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("WORD"))
                this.query = b.getString("WORD");
        }

        // When the shared static session reports that it needs a restart, it is re-initialised
        // from the local session's app id and user code before any web call reads it.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    void loadFooter_Controls() {
        this.txtFooter = findViewById(R.id.txtFooter);
    }

    /**
     * Sets up the shared header layout: a fixed HTML title, the Done button hidden, and Back wired
     * to Out.
     */
    void loadHeader_Controls() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(Utils.fromHtml("genChat <b>Shops</b>"));
        Button btnDone = findViewById(R.id.btnDone);
        btnDone.setVisibility(View.GONE);
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> Out());
    }

    /**
     * Caches the empty-state container and its message so ShowRecords can swap them with the list,
     * and loads the shared image from GLOBAL_SESSION.Full_IMAGE_URL_360 into it.
     */
    void loadEmpty_Controls() {
        this.EmptyView = findViewById(R.id.EmptyForm);
        this.MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    /**
     * Shows the list when Exists is true and the empty-state panel otherwise; the empty message is
     * set on every call, so it is ready whenever the panel appears.
     */
    private void ShowRecords(boolean Exists) {
        this.MessageEmpty.setText(Utils.fromHtml("No Record Found!!"));

        if (Exists) {
            this.listDoc.setVisibility(View.VISIBLE);
            this.EmptyView.setVisibility(View.GONE);
        } else {
            this.listDoc.setVisibility(View.GONE);
            this.EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the list screen's controls and their handlers, then calls SetupPage last, so the first
     * load starts only once listDoc, edtWords, vwPager and the swipe layout are all assigned.
     */
    void loadMain_Controls() {
        FloatingActionButton btnAdd = findViewById(com.solrinix.genesis_core.R.id.btnAdd);
        this.edtWords = findViewById(R.id.edtWords);
        this.listDoc = findViewById(R.id.lstEvents);
        this.swipeRefreshLayout = findViewById(R.id.swiperefresh);
        this.vwPager = findViewById(R.id.pagePager);

        // The floating add button opens the edit dialog with no record, which makes the dialog
        // create a new shop.
        btnAdd.setOnClickListener(view -> {
            EditShop(null);
        });

        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());
        // The built-in spinner is stopped at once, and the StatusView shown by RefreshMethod
        // displays progress instead; the reload forces a refresh of the current page.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });

        // Only key-down events are handled, so one key press triggers one search, not one for down
        // and another for up. Enter, numpad Enter and the Search key start a new search from page
        // 1; other keys return false so the text field still receives them.
        edtWords.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                switch (keyCode) {
                    case KeyEvent.KEYCODE_SEARCH:
                    case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        // The field's text must be non-null; the trimmed text replaces query, so
                        // leading and trailing spaces never reach the search.
                        query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                        RefreshMethod(1, false);
                        return true;
                    default:
                        break;
                }
            return false;
        });
        SetupPage();
    }

    /**
     * Raises the page to at least 1 (0 or a negative value becomes 1), stores it in last_page,
     * shows the loading status and starts the asynchronous search with the current query.
     * force_refresh goes to WEBUTIL unchanged: callers pass true after a save, delete or swipe,
     * and false for plain navigation.
     */
    void RefreshMethod(int pageNum, boolean force_refresh) {
        if (pageNum <= 0) {
            pageNum = 1;
        }
        last_page = pageNum;

        // The status overlay stays up until SearchRecords' onNext or onError clears it.
        StatusView(true, "Loading Records...");
        SearchRecords(query, pageNum, force_refresh);
    }

    /**
     * Opens a dialog that creates a shop when record is null and edits it otherwise; only the code
     * and name fields are used. Any failure while building the dialog is logged, and no dialog
     * appears.
     */
    public void EditShop(vcGenChatShops record) {
        try {
            BoldDialog dialog = new BoldDialog(this, Gravity.CENTER);
            dialog.setContentView(R.layout.dlg_edit_s2smaster);
            TextView title = dialog.findViewById(R.id.title);
            TextInputEditText edtCode = dialog.findViewById(R.id.edtCode);
            TextInputEditText edtTitle = dialog.findViewById(R.id.edtTitle);
            TextInputEditText edtCustNo = dialog.findViewById(R.id.edtCustNo);
            TextInputEditText edtCO = dialog.findViewById(R.id.edtCO);
            TextInputEditText edtBRANCH = dialog.findViewById(R.id.edtBRANCH);
            // The shared dialog layout also carries customer, company and branch fields, which
            // this screen hides.
            edtCustNo.setVisibility(View.GONE);
            edtCO.setVisibility(View.GONE);
            edtBRANCH.setVisibility(View.GONE);
            ImageButton btnClose = dialog.findViewById(R.id.btnClose);
            Button btnSubmit = dialog.findViewById(R.id.btnSubmit);

            btnClose.setOnClickListener(v -> dialog.dismiss());

            // Submit saves on an io thread and handles the result on the main thread; the dialog
            // stays open after an error result, so the user can correct the input.
            btnSubmit.setOnClickListener(v -> {
                StatusView(true, "Please Wait...");

                Observable.fromCallable(() -> {
                            // When editing, the passed record's own fields are overwritten, so the
                            // object in the current list changes before the server call returns;
                            // for a new shop, a fresh object is created.
                            vcGenChatShops doc = record;
                            SparseArray<String> retArray = new SparseArray<>();
                            try {
                                if (doc == null) {
                                    doc = new vcGenChatShops();
                                }
                                doc.CODE = Objects.requireNonNull(edtCode.getText()).toString();
                                doc.NAME = Objects.requireNonNull(edtTitle.getText()).toString();
                                // The save result is a SparseArray: key 0 holds a status code,
                                // with "0" treated as success below, and key 1 holds the message
                                // to show.
                                return WEBUTIL.SaveGenChatShop(doc);
                            } catch (Exception ex) {
                                Log.e(TAG, "error", ex);
                                retArray.put(0, "E-0006");
                                retArray.put(1, ex.getMessage());
                                return retArray;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SparseArray<String>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(@NonNull SparseArray<String> Result) {
                                StatusView(false, "");
                                try {
                                    final String ret_key = Utils.Number_Map_String(Result, 0);
                                    final String ret_msg = Utils.Number_Map_String(Result, 1);
                                    // On success, the current page is reloaded with a forced
                                    // refresh, the message is shown and the dialog is closed; any
                                    // other code shows the message as an error.
                                    if (ret_key.equalsIgnoreCase("0")) {
                                        RefreshMethod(last_page, true);
                                        SuccessDialog(ret_msg);
                                        dialog.dismiss();
                                    } else {
                                        ErrorDialog(ret_msg);
                                    }
                                } catch (Exception ex) {
                                    ErrorDialog(ex.getMessage());
                                }
                            }

                            // Unlike an error result, a stream error also closes the dialog.
                            @Override
                            public void onError(@NonNull Throwable e) {
                                StatusView(false, "");
                                dialog.dismiss();
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            });

            // Fields are pre-filled only when editing; the title shows either the record's code or
            // "New Shop".
            if (record != null) {
                edtCode.setText(record.CODE);
                edtTitle.setText(record.NAME);
                title.setText(Utils.fromHtml("Edit: <b>" + record.CODE + "</b>"));
            } else {
                title.setText(Utils.fromHtml("<b>New Shop</b>"));
            }
            // The dialog is not shown if the activity is already finishing.
            if (!this.isFinishing()) {
                dialog.show();
            }
        } catch (Throwable throwable) {
            Log.e(TAG, "error", throwable);
        }

    }


    /**
     * Builds the screen in this order: layout, binding, session, intent data, header, empty state,
     * footer and finally the main controls, whose last step starts the first load. Any exception
     * shows an error dialog that finishes the activity when it is closed or fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_chat_shops);

        try {
            this.Binding(SplashActivity.class);
            curActivity = this;
            session = new LOCAL_SESSION(this);
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            this.ErrorDialog(ex.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable error) {
                    curActivity.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the composite disposes any pending web calls, so their callbacks no longer
        // update the views of a destroyed activity.
        disposables.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Out();
    }


    /**
     * Rebuilds the local session each time the screen returns to the front. Shared settings are
     * reloaded only when there is no current profile, or when its primary database name is null or
     * empty; errors finish the activity after the dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            session = new LOCAL_SESSION(curActivity);
            if (GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            this.ErrorDialog("[onResume()]" + ex.getMessage(), new DialogListenerCallback() {
                @Override
                public void onClose() {
                    curActivity.finish();
                }

                @Override
                public void onError(Throwable error) {
                    curActivity.finish();
                }
            });
        }

    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * AndroidX requires for registerForActivityResult; it receives the result of
     * genChatShopLinksActivity opened from a row.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult o) {
                    session = new LOCAL_SESSION(curActivity);
                    if (o.getResultCode() == Activity.RESULT_OK) {
                        Intent data = o.getData();
                        if (data != null) {
                            String
                                    ret_Status = "",
                                    ret_msg = "";
                            // Missing extras leave Status empty, which matches none of the cases
                            // below.
                            Bundle b = data.getExtras();
                            if (b != null) {
                                if (b.containsKey("Status"))
                                    ret_Status = b.getString("Status");
                                if (b.containsKey("Message"))
                                    ret_msg = b.getString("Message");
                                // MSG is read after Message, so when both extras are present MSG
                                // wins.
                                if (b.containsKey("MSG"))
                                    ret_msg = b.getString("MSG");
                            }

                            // Status "x" (in either case) closes this screen too; "0" shows the
                            // optional message as a success; "1" shows it as an error; any other
                            // value does nothing here.
                            switch (Objects.requireNonNull(ret_Status).toLowerCase()) {
                                case "x":
                                    curActivity.finish();
                                    break;
                                case "0":
                                    if (!Objects.requireNonNull(ret_msg).isEmpty()) {
                                        SuccessDialog(ret_msg);
                                    }
                                    RefreshMethod(last_page, false);
                                    break;
                                case "1":
                                    if (!Objects.requireNonNull(ret_msg).isEmpty()) {
                                        ErrorDialog(ret_msg);
                                    }
                                    break;
                            }
                        }
                    }
                    // Runs for every result, including a cancelled one or one without data, so any
                    // return from the child screen reloads the current page without a forced
                    // refresh.
                    RefreshMethod(last_page, false);
                }
            });

    /**
     * Fetches one page of shops matching query on an io thread. On the main thread it then
     * rebuilds the pager, footer text and adapter, and switches between the list and the empty
     * view. Page totals come from the shared GLOBAL_SESSION.connection, read in onNext, not from
     * the returned list.
     */
    private void SearchRecords(String query, int pageNum, boolean force_refresh) {
        Observable.fromCallable(() -> WEBUTIL.GetGenChatShops(query, pageNum, pagemax, true, force_refresh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<vcGenChatShops>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<vcGenChatShops> result) {
                        // Progress is cleared before any view work, so it also disappears if
                        // building the page fails below.
                        StatusView(false, "");

                        try {
                            // —— Pager bar ——
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                vwPager.setVisibility(View.VISIBLE);
                                txtFooter.setText(Utils.fromHtml(
                                        "<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" +
                                                GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                // Old buttons are removed first, so each load draws a fresh row;
                                // every button is 200 px wide with small margins.
                                vwPager.removeAllViews();
                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                                param.setMargins(10, 5, 10, 5);

                                // Buttons are drawn only when there is more than one page and the
                                // requested page is within range; a single page leaves the row
                                // visible but empty, with only the footer text. Example: with
                                // TOTAL_PAGES 5 and pageNum 3, the row is "<<", 2, 3 (highlighted,
                                // not clickable), 4, ">>".
                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1 && pageNum <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                    // pageEnd = pageNum + 2 is exclusive, so at most one page
                                    // after the current one gets a numbered button.
                                    final int pageEnd = pageNum + 2, currentPage0 = pageNum;

                                    // Past page 1, a "<<" button jumps to page 1, and the loop
                                    // adds only the page just before the current one (i runs from
                                    // currentPage0 - 1 up to, but not including, currentPage0).
                                    // Each button stores its target page in its tag, and the click
                                    // listener reads it back.
                                    if (currentPage0 > 1) {
                                        Button btnPager0 = new Button(curActivity);
                                        btnPager0.setLayoutParams(param);
                                        btnPager0.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                        btnPager0.setTag(1);
                                        btnPager0.setText("<<");
                                        btnPager0.setHint("First Page");
                                        btnPager0.setOnClickListener(v -> RefreshMethod((int) v.getTag(), false));
                                        vwPager.addView(btnPager0);

                                        for (int i = currentPage0 - 1; i < currentPage0; i++) {
                                            if (i > 0) {
                                                Button btnPager = new Button(curActivity);
                                                btnPager.setLayoutParams(param);
                                                btnPager.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                btnPager.setTag(i);
                                                btnPager.setText(String.valueOf(i));
                                                btnPager.setHint("Page " + i);
                                                btnPager.setOnClickListener(v -> RefreshMethod((int) v.getTag(), false));
                                                vwPager.addView(btnPager);
                                            }
                                        }

                                        // The current page gets the button_normal background and
                                        // no click listener, so it marks the position instead of
                                        // reloading.
                                        if (currentPage0 == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnPager1 = new Button(curActivity);
                                            btnPager1.setLayoutParams(param);
                                            btnPager1.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btnPager1.setTag(pageNum);
                                            btnPager1.setText(String.valueOf(pageNum));
                                            btnPager1.setHint("Page " + pageNum);
                                            vwPager.addView(btnPager1);
                                        } else {
                                            Button btnPager1 = new Button(curActivity);
                                            btnPager1.setLayoutParams(param);
                                            btnPager1.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                            btnPager1.setTag(pageNum);
                                            btnPager1.setText(String.valueOf(pageNum));
                                            btnPager1.setHint("Page " + pageNum);
                                            vwPager.addView(btnPager1);
                                        }
                                    } else {
                                        // On page 1, only the highlighted current-page button is
                                        // added before the following pages.
                                        Button btnPager0 = new Button(curActivity);
                                        btnPager0.setLayoutParams(param);
                                        btnPager0.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                        btnPager0.setTag(pageNum);
                                        btnPager0.setText(String.valueOf(pageNum));
                                        btnPager0.setHint("Page " + pageNum);
                                        vwPager.addView(btnPager0);
                                    }

                                    // Adds the pages after the current one up to pageEnd, skipping
                                    // any beyond TOTAL_PAGES; on the last page, nothing is added.
                                    for (int i = pageNum + 1; i < pageEnd; i++) {
                                        if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnPager = new Button(curActivity);
                                            btnPager.setLayoutParams(param);
                                            btnPager.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                            btnPager.setTag(i);
                                            btnPager.setText(String.valueOf(i));
                                            btnPager.setHint("Page " + i);
                                            btnPager.setOnClickListener(v -> RefreshMethod((int) v.getTag(), false));
                                            vwPager.addView(btnPager);
                                        }
                                    }

                                    // ">>" appears only before the last page, and its tag holds
                                    // TOTAL_PAGES, so a click loads the last page.
                                    if (pageNum < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        Button btnPager9 = new Button(curActivity);
                                        btnPager9.setLayoutParams(param);
                                        btnPager9.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                        btnPager9.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                        btnPager9.setText(">>");
                                        btnPager9.setHint("Last Page");
                                        btnPager9.setOnClickListener(v -> RefreshMethod((int) v.getTag(), false));
                                        vwPager.addView(btnPager9);
                                    }
                                }
                            } else {
                                // Unpaged result: the footer shows how many records came back.
                                txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                                vwPager.setVisibility(View.GONE);
                            }

                            // —— Adapter + clicks ——
                            objAdapter = new RecyclerGenChatShopAdapter(false,false, result);
                            // Each load creates a new adapter; the listener below captures this
                            // load's result list, so positions index the page currently shown.
                            listDoc.setAdapter(objAdapter);
                            objAdapter.setOnClickListner(new RecyclerGenChatShopAdapter.ClickListener() {
                                @Override
                                public void onItemEdit(View v, int position) {
                                    // Edit opens the dialog with the row's record; a null entry
                                    // shows an error instead.
                                    vcGenChatShops doc = result.get(position);
                                    if (doc != null) {
                                        EditShop(doc);
                                    } else {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                    }
                                }

                                @Override
                                public void onItemClick01(View v, int position) { // Links
                                    vcGenChatShops doc = result.get(position);
                                    // Rows whose record is null or has an empty code are rejected
                                    // before opening links; CODE is expected to be non-null here.
                                    if (doc == null || doc.CODE.isEmpty()) {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                        return;
                                    }

                                    // The record goes to the links screen as the GENCHAT extra
                                    // through launchActivity, so its result comes back to the
                                    // callback above and triggers a reload.
                                    Intent intent = new Intent(curActivity, genChatShopLinksActivity.class);
                                    intent.putExtra("GENCHAT", doc);
                                    launchActivity.launch(intent);
                                }

                                @Override
                                public void onItemClick02(View v, int position) { // Delete
                                    vcGenChatShops doc = result.get(position);
                                    // The same null and empty-code check guards deletion, which is
                                    // keyed only by the record's code.
                                    if (doc == null || doc.CODE.isEmpty()) {
                                        StatusView(false, "");
                                        ErrorDialog("Invalid Record!!");
                                        return;
                                    }

                                    // This progress display is cleared in onNext or onError of the
                                    // delete call.
                                    StatusView(true, "Please Wait...");
                                    // Deletion runs on an io thread; as in the save path, an
                                    // exception becomes an E-0006 result with the exception
                                    // message.
                                    Observable.fromCallable(() -> {
                                                SparseArray<String> retArray = new SparseArray<>();
                                                try {
                                                    return WEBUTIL.RemoveGenChatShop(doc.CODE);
                                                } catch (Exception ex) {
                                                    Log.e(TAG, "error", ex);
                                                    retArray.put(0, "E-0006");
                                                    retArray.put(1, ex.getMessage());
                                                    return retArray;
                                                }
                                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<SparseArray<String>>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {
                                                    disposables.add(d);
                                                }

                                                @Override
                                                public void onNext(@NonNull SparseArray<String> Result) {
                                                    StatusView(false, "");
                                                    try {
                                                        String ret_key = Utils.Number_Map_String(Result, 0);
                                                        String ret_msg = Utils.Number_Map_String(Result, 1);
                                                        // Success reloads the remembered page with a forced
                                                        // refresh and shows the message; the row only
                                                        // disappears once that reload arrives.
                                                        if (ret_key.equalsIgnoreCase("0")) {
                                                            RefreshMethod(last_page, true);
                                                            SuccessDialog(ret_msg);
                                                        } else {
                                                            ErrorDialog(ret_msg);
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

                                // The adapter's third and fourth actions do nothing on this
                                // screen.
                                @Override
                                public void onItemClick03(View v, int position) {
                                }

                                @Override
                                public void onItemClick04(View v, int position) {
                                }
                            });

                            // Shows the list or the empty view depending on whether this page
                            // returned any records.
                            ShowRecords(!result.isEmpty());

                            // A message left in the shared connection's ErrorMessage is shown even
                            // when records were loaded.
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }
                        } catch (Exception ex) {
                            // Any failure while building the pager or adapter falls back to the
                            // empty view with the exception message.
                            ShowRecords(false);
                            StatusView(false, "");
                            ErrorDialog(ex.getMessage());
                        }
                    }

                    // A stream error keeps whatever list and pager were already shown and only
                    // reports the message.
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
     * Runs a background step whose result code is "0" unless publishStatus throws. On that
     * success, it puts the starting query in the search box, loads page 1 and focuses the box.
     */
    private void SetupPage() {
        StatusView(true, "Please Wait...");

        Observable.fromCallable(() -> {
                    SparseArray<String> retArray = new SparseArray<>();
                    try {
                        publishStatus("Getting Periods...");
                        retArray.put(0, "0");
                        retArray.put(1, "Done");
                    } catch (Exception ex) {
                        Log.e(TAG, "error", ex);
                        retArray.put(0, "E-0006");
                        retArray.put(1, ex.getMessage());
                    }
                    return retArray;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SparseArray<String> Result) {
                        StatusView(false, "");
                        try {
                            String ret_key = Utils.Number_Map_String(Result, 0);
                            String ret_msg = Utils.Number_Map_String(Result, 1);
                            // An empty code and any code other than "0" both show ret_msg as an
                            // error and skip the first load.
                            if (!ret_key.isEmpty()) {
                                if (ret_key.equalsIgnoreCase("0")) {
                                    try {
                                        // Filling the box before loading keeps the visible text in
                                        // step with query; failures here are only logged.
                                        edtWords.setText(query);
                                        RefreshMethod(1, false);
                                        edtWords.requestFocus();
                                    } catch (Exception ex) {
                                        Log.e(TAG, "error", ex);
                                    }
                                } else {
                                    ErrorDialog(ret_msg);
                                }
                            } else {
                                ErrorDialog(ret_msg);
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
