/*
 * Shows a searchable, paged list of service records loaded over the network. The user can add or
 * rename a record and send restart, stop, start or status commands for a listed service. onCreate
 * builds the session and views, then SetupPage runs a background step whose success loads page 1
 * through RefreshMethod and SearchRecords. Every request runs in an RxJava callable on the io
 * scheduler, delivers its result on the main thread, and adds its Disposable to one shared
 * CompositeDisposable that onDestroy clears. Results arrive as a SparseArray: key 0 holds a code
 * ("0" for success), key 1 a message and, for commands, key 2 a body.
 */
package com.solrinix.genappportal.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.solrinix.genappportal.model.SysServiceMaster;
import com.solrinix.genappportal.view.widgets.RecyclerSysServiceAdapter;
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

/**
 * Relies on MyAppActivity for StatusView, ErrorDialog, SuccessDialog, publishStatus and Binding.
 * Each background request here shows a busy state with StatusView(true, ...) before it starts, and
 * each observer's onNext and onError ends it with StatusView(false, "") before doing anything
 * else.
 */
public class ServiceMasterActivity extends MyAppActivity {
    private static final String TAG = "ServiceMasterActivity";
    /**
     * Holds the subscription of every request started on this screen. onDestroy clears it, which
     * disposes pending requests so their results are not delivered to the views of a destroyed
     * activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page size sent with every list request: 12 records per page.
     */
    private final int pagemax = 12;
    //Runtime Vars
    private MyAppActivity curActivity = null;
    /**
     * Rebuilt in onCreate, in onResume and on each activity result. DB_INI reads APP_ID and
     * USERCODE from it, so it must exist before DB_INI runs.
     */
    private LOCAL_SESSION session;
    /**
     * Current search term. It starts empty, may be seeded from the launching intent's WORD extra,
     * and is replaced when the user presses Enter or Search in the search box.
     */
    private String query = "";
    /**
     * Page most recently requested through RefreshMethod; it starts at 1 and RefreshMethod clamps
     * lower values to 1, so it is never below 1. Swipe-to-refresh and a successful save both
     * reload this page.
     */
    private int last_page = 1;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shows either the page position as current/total or, when the server reports no pages, the
     * number of returned records.
     */
    TextView txtFooter;
    private RecyclerView listDoc;
    private TextInputEditText edtWords;

    /**
     * Replaced by a new adapter on every successful list load.
     */
    private RecyclerSysServiceAdapter objAdapter;
    /**
     * Empty-state panel shown in place of the list when a load returns no records or fails while
     * the page is being built.
     */
    private View EmptyView;
    private TextView MessageEmpty;
    /**
     * Container that is emptied and refilled with page buttons after each load that reports at
     * least one page.
     */
    private LinearLayout vwPager;

    /**
     * Closes the screen. Used by the header back button and by onBackPressed.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Takes an optional starting search term from the WORD extra. When GLOBAL_SESSION reports that
     * it needs a restart, it re-initialises it. This reads session.APP_ID and session.USERCODE, so
     * onCreate must build session before calling it.
     */
    void DB_INI() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("WORD")) {
                this.query = b.getString("WORD");
            }
        }
        // ini runs first with this activity and the app id; LoadLocalParameters then loads the
        // parameters for the user code.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(this.curActivity, this.session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    /**
     * Sets the bold title and wires the header buttons.
     */
    void loadHeader_Controls() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(Utils.fromHtml("Service <b>Master</b>"));
        Button btnDone = findViewById(R.id.btnDone);
        // This screen has no Done action; saving happens inside the edit dialog.
        btnDone.setVisibility(View.GONE);
        Button btnBack = findViewById(R.id.btnBack);
        // Back closes the screen without setting any result.
        btnBack.setOnClickListener(view -> {
            Out();
        });
    }

    /**
     * Finds the empty-state views used by ShowRecords and loads the image at
     * GLOBAL_SESSION.Full_IMAGE_URL_360 into it. ShowRecords touches these views, so this must run
     * before the first list result is handled.
     */
    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView img = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, img);
    }

    /**
     * Swaps between the list and the empty-state panel. show is true only when the loaded page has
     * at least one record. The empty message text is set again on every call, whichever view is
     * shown.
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
     * Wires the add button, the list, swipe refresh and the search box, then calls SetupPage,
     * which triggers the first load. onCreate calls this last, after the header, empty-state and
     * footer views are found.
     */
    void loadMain_Controls() {
        // The add button id comes from the genesis_core library's resources, not from this app's R
        // class.
        FloatingActionButton fab = findViewById(com.solrinix.genesis_core.R.id.btnAdd);
        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);

        fab.setOnClickListener(view -> {
            // Passing null opens the edit dialog in create mode.
            EditShop(null);
        });

        // Layout Managers
        listDoc.setLayoutManager(new LinearLayoutManager(this));
        // Item Animator
        listDoc.setItemAnimator(new DefaultItemAnimator());

        // The swipe spinner is stopped at once, and progress is shown through StatusView instead.
        // The current page is reloaded with forceRefresh true, unlike page buttons and searches,
        // which pass false.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page, true);
        });
        // Only the key-down event of Enter, numpad Enter or Search starts a search. Returning true
        // consumes that event; every other key returns false so normal text entry continues.
        edtWords.setOnKeyListener((view, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
                // requireNonNull throws if the field has no Editable. The term is trimmed, so
                // typing "  pump " searches for "pump".
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                // A new term always restarts at page 1, because the old page number may exceed the
                // page count of the new result.
                RefreshMethod(1, false);
                return true;
            }
            return false;
        });
        SetupPage();
    }

    /**
     * Entry point for every list load. It clamps the page to at least 1, so RefreshMethod(0, true)
     * loads page 1. It then records the page in last_page, shows the loading state and starts
     * SearchRecords with the current query. SearchRecords' observer ends the loading state.
     */
    void RefreshMethod(int CurrentPage, boolean forceRefresh) {
        if (CurrentPage <= 0) {
            CurrentPage = 1;
        }
        last_page = CurrentPage;
        StatusView(true, "Loading Records...");
        SearchRecords(query, CurrentPage, forceRefresh);
    }

    /**
     * Opens a centred dialog that creates a record (item null) or renames one (item given), and
     * saves it in the background when Submit is tapped. Any failure while building the dialog is
     * only logged, so in that case the dialog simply does not appear.
     */
    public void EditShop(SysServiceMaster item) {
        try {
            BoldDialog dialog = new BoldDialog(this, Gravity.CENTER);
            dialog.setContentView(R.layout.dlg_service_master);

            // These views are looked up in the dialog's own layout, dlg_service_master, not in the
            // activity layout.
            TextView txtTitle = dialog.findViewById(R.id.title);
            TextInputEditText edtName = dialog.findViewById(R.id.edtName);
            ImageButton btnClose = dialog.findViewById(R.id.btnClose);
            Button btnSubmit = dialog.findViewById(R.id.btnSubmit);

            btnClose.setOnClickListener(v -> {
                dialog.dismiss();
            });

            // Each tap starts a separate save request. The busy state shown here is ended by
            // onNext or onError.
            btnSubmit.setOnClickListener(v -> {
                StatusView(true, "Please Wait...");
                Observable<SparseArray<String>> observable = Observable.fromCallable(() -> {
                    // When editing, obj is the same instance held by the list row, so its
                    // SERVICE_NAME changes before the save result is known.
                    SysServiceMaster obj = item;
                    SparseArray<String> retMSG = new SparseArray<>();
                    try {
                        if (obj == null) {
                            obj = new SysServiceMaster();
                        }
                        // The name is taken exactly as typed, without trimming, unlike the search
                        // term.
                        obj.SERVICE_NAME = Objects.requireNonNull(edtName.getText()).toString();
                        retMSG = WEBUTIL.SaveServiceMaster(obj);
                    } catch (Exception w) {
                        Log.e(TAG, "error", w);
                        retMSG.put(0, "E-0006");
                        retMSG.put(1, w.getMessage());
                    }
                    return retMSG;
                });
                final Observer<SparseArray<String>> rxObserver = new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // Registering the subscription lets onDestroy cancel a save that is still
                        // running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> retMSG) {
                        StatusView(false, "");
                        try {
                            // Check for errors
                            String RET = Utils.Number_Map_String(retMSG, 0);
                            String MSG = Utils.Number_Map_String(retMSG, 1);
                            // An empty code is treated as an error. Otherwise only "0" (case
                            // ignored) means success. Any other code, such as E-0006, shows MSG as
                            // an error and leaves the dialog open for another try.
                            boolean hasError = RET.isEmpty();
                            if (hasError) {
                                ErrorDialog(MSG);
                            } else {
                                boolean success = RET.equalsIgnoreCase("0");
                                if (success) {
                                    // On success the current page is reloaded with forceRefresh
                                    // true so the new or renamed record is listed. The success
                                    // message is then shown and the dialog closed.
                                    RefreshMethod(last_page, true);
                                    SuccessDialog(MSG);
                                    dialog.dismiss();
                                } else {
                                    ErrorDialog(MSG);
                                }
                            }
                        } catch (Exception w) {
                            ErrorDialog(w.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // Unlike a failed result, an Rx error closes the dialog. In RxJava 3 this
                        // path also covers a null value returned by the callable.
                        StatusView(false, "");
                        dialog.dismiss();
                        ErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                // The callable runs on an io thread, and the observer runs on the main thread
                // because it updates views and dialogs.
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rxObserver);

            });

            // Edit mode pre-fills the name field and shows the current name in bold in the title;
            // create mode leaves the field empty.
            if (item != null) {
                edtName.setText(item.SERVICE_NAME);
                txtTitle.setText(Utils.fromHtml("Edit: <b>" + item.SERVICE_NAME + "</b>"));
            } else {
                txtTitle.setText(Utils.fromHtml("<b>New Service</b>"));
            }

            // The dialog is shown only while the activity is not finishing, so no window is
            // attached to an activity that is closing.
            if (!this.isFinishing()) {
                dialog.show();
            }
        } catch (Throwable e) {
            Log.e(TAG, "error", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order here matters. curActivity is set before LOCAL_SESSION is built from it, and
        // session is built before DB_INI reads it. The header, empty-state and footer views are
        // found before loadMain_Controls starts the first load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_master);
        try {
            // Called first with SplashActivity.class, before any session or view setup.
            Binding(SplashActivity.class);
            this.curActivity = this;
            this.session = new LOCAL_SESSION(this.curActivity);
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        } catch (Exception w) {
            // Any setup failure is logged and shown. Both dialog callbacks finish the activity, so
            // the user does not remain on a half-built screen.
            Log.e(TAG, "error", w);
            ErrorDialog(w.getMessage(), new DialogListenerCallback() {
                @Override
                public void onError(Throwable error) {
                    curActivity.finish();
                }

                @Override
                public void onClose() {
                    curActivity.finish();
                }
            });
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every pending request so that late results do not touch views of this destroyed
        // screen; clear keeps the container usable.
        disposables.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, Out finishes the activity explicitly.
        Out();
    }

    @Override
    protected void onResume() {
        // Each time the screen returns to the foreground, session is rebuilt. The shared settings
        // are reloaded when the current profile is missing or has no primary database name.
        super.onResume();
        try {
            session = new LOCAL_SESSION(curActivity);

            // The checks are chained so each field is read only after the previous one is known to
            // be non-null. A null profile, a null name and an empty name all leave isNull true.
            boolean isNull = GLOBAL_SESSION.CurrentProfile == null;
            if (!isNull) {
                isNull = GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null;
            }
            if (!isNull) {
                isNull = GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty();
            }
            if (isNull) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }
        } catch (Exception w) {
            Log.e(TAG, "error", w);
            // Handled the same way as in onCreate, with the method name prefixed to the message so
            // its source is visible.
            ErrorDialog("[onResume()]" + w.getMessage(), new DialogListenerCallback() {
                @Override
                public void onError(Throwable error) {
                    curActivity.finish();
                }

                @Override
                public void onClose() {
                    curActivity.finish();
                }
            });
        }
    }

    // Search Records
    private void SearchRecords(String searchWord, int CurrentPage, boolean forceRefresh) {

        // Fetches one page of records matching searchWord, 12 per page, on the io scheduler. On
        // the main thread the observer then rebuilds the footer, pager and list, reading page
        // counters from the shared GLOBAL_SESSION.connection rather than from the returned list.
        final Observable<List<SysServiceMaster>> observable = Observable.fromCallable(() -> WEBUTIL.GetSysServiceMasters(searchWord, CurrentPage, pagemax, true, forceRefresh));
        final Observer<List<SysServiceMaster>> rxObserver = new Observer<List<SysServiceMaster>>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<SysServiceMaster> lst) {
                // Ends the loading state started by RefreshMethod before the result is examined.
                StatusView(false, "");
                try {
                    // When the connection reports TOTAL_PAGES above 0, the footer shows
                    // PAGE_NUM/TOTAL_PAGES and the pager is rebuilt from scratch. Otherwise the
                    // footer shows the number of returned records and the pager is hidden.
                    if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                        vwPager.setVisibility(View.VISIBLE);
                        txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                        vwPager.removeAllViews();
                        // Width 200 and the margins are in pixels. One LayoutParams object is
                        // shared by all buttons of this pager.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT); // (width, height)
                        lp.setMargins(10, 5, 10, 5);
                        if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                            // No buttons are added when there is only one page or when CurrentPage
                            // is beyond TOTAL_PAGES. The pager then stays visible but empty.
                            if ((GLOBAL_SESSION.connection.TOTAL_PAGES != 1) && (CurrentPage <= GLOBAL_SESSION.connection.TOTAL_PAGES)) {

                                // Exclusive bound for the next-page loop, so at most one page
                                // after the current one gets a button. Example with TOTAL_PAGES 5:
                                // CurrentPage 3 gives << 2 3 4 >>, CurrentPage 1 gives 1 2 >>, and
                                // CurrentPage 5 gives << 4 5.
                                int LastPage = CurrentPage + 2;
                                //First Page
                                if (CurrentPage > 1) {
                                    // The << button carries tag 1. Each navigation button stores
                                    // its target page in its tag; the click handler reads it back
                                    // and loads that page with forceRefresh false.
                                    Button btnFirst = new Button(curActivity);
                                    btnFirst.setLayoutParams(lp);
                                    btnFirst.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                    btnFirst.setTag(1);
                                    btnFirst.setText("<<");
                                    btnFirst.setHint("First Page");
                                    btnFirst.setOnClickListener(v -> {
                                        int btnpage = (int) v.getTag();
                                        RefreshMethod(btnpage,  false);
                                    });
                                    vwPager.addView(btnFirst);

                                    // Previous page
                                    for (int p = CurrentPage - 1; p < CurrentPage; p++) {
                                        // The loop runs once, for CurrentPage - 1, which is at
                                        // least 1 inside this branch because CurrentPage is above
                                        // 1.
                                        if (p > 0) {
                                            Button btnDynamic = new Button(curActivity);
                                            btnDynamic.setLayoutParams(lp);
                                            btnDynamic.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));

                                            btnDynamic.setTag(p);
                                            btnDynamic.setText(String.valueOf(p));

                                            btnDynamic.setHint("Page " + p);
                                            btnDynamic.setOnClickListener(v -> {
                                                int btnpage = (int) v.getTag();
                                                RefreshMethod(btnpage,  false);
                                            });
                                            vwPager.addView(btnDynamic);
                                        }
                                    }

                                    // Both branches add the current page with the button_normal
                                    // background and no click listener, marking it as the selected
                                    // page. Tapping it does nothing.
                                    if (CurrentPage == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        Button btnDynamic = new Button(curActivity);
                                        btnDynamic.setLayoutParams(lp);
                                        btnDynamic.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));

                                        btnDynamic.setTag(CurrentPage);
                                        btnDynamic.setText(String.valueOf(CurrentPage));

                                        btnDynamic.setHint("Page " + CurrentPage);
                                        vwPager.addView(btnDynamic);
                                    } else {
                                        Button btnDynamic = new Button(curActivity);
                                        btnDynamic.setLayoutParams(lp);
                                        btnDynamic.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));

                                        btnDynamic.setTag(CurrentPage);
                                        btnDynamic.setText(String.valueOf(CurrentPage));

                                        btnDynamic.setHint("Page " + CurrentPage);
                                        vwPager.addView(btnDynamic);
                                    }
                                } else {
                                    // On page 1 there is no << or previous button, only the
                                    // current page.
                                    Button btnDynamic = new Button(curActivity);
                                    btnDynamic.setLayoutParams(lp);
                                    btnDynamic.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));

                                    btnDynamic.setTag(CurrentPage);
                                    btnDynamic.setText(String.valueOf(CurrentPage));

                                    btnDynamic.setHint("Page " + CurrentPage);
                                    vwPager.addView(btnDynamic);
                                }

                                // Next page
                                for (int p = CurrentPage + 1; p < LastPage; p++) {
                                    // A next page beyond TOTAL_PAGES gets no button, so the last
                                    // page shows nothing after itself.
                                    if (p <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        Button btnDynamic = new Button(curActivity);
                                        btnDynamic.setLayoutParams(lp);
                                        btnDynamic.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));

                                        btnDynamic.setTag(p);
                                        btnDynamic.setText(String.valueOf(p));

                                        btnDynamic.setHint("Page " + p);
                                        btnDynamic.setOnClickListener(v -> {
                                            int btnpage = (int) v.getTag();
                                            RefreshMethod(btnpage,  false);
                                        });
                                        vwPager.addView(btnDynamic);
                                    }
                                }

                                //Last Page
                                if (CurrentPage < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                    // The >> button appears only before the last page and targets
                                    // TOTAL_PAGES.
                                    Button btnLast = new Button(curActivity);
                                    btnLast.setLayoutParams(lp);
                                    btnLast.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                    btnLast.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                    btnLast.setText(">>");
                                    btnLast.setHint("Last Page");
                                    btnLast.setOnClickListener(v -> {
                                        int btnpage = (int) v.getTag();
                                        RefreshMethod(btnpage,  false);
                                    });
                                    vwPager.addView(btnLast);
                                }
                            }
                        }
                    } else {
                        txtFooter.setText(Utils.fromHtml("Records <b>" + lst.size() + "</b>"));
                        vwPager.setVisibility(View.GONE);
                    }

                    // A new adapter is bound on each load. The row handlers below index into lst,
                    // the list returned by this load, by the clicked position.
                    objAdapter = new RecyclerSysServiceAdapter(lst);
                    listDoc.setAdapter(objAdapter);
                    objAdapter.setOnClickListner(new RecyclerSysServiceAdapter.ClickListener() {
                        @Override
                        public void onItemClick01(View v, int position) {
                            // Restart command: posts *SERVICE_RESTART followed by the service
                            // name. The status, stop and start handlers below follow the same
                            // steps with their own command word.
                            SysServiceMaster obj = lst.get(position);
                            // A null row clears the busy state and shows an error instead of
                            // sending a command.
                            if (obj != null) {
                                StatusView(true, "Please Wait...");
                                Observable<SparseArray<String>> observable = Observable.fromCallable(() -> {
                                    SparseArray<String> retMSG = new SparseArray<>();
                                    try {
                                        // An empty service name is rejected locally with E-0006,
                                        // and no request is posted.
                                        if (obj.SERVICE_NAME.isEmpty()) {
                                            retMSG.put(0, "E-0006");
                                            retMSG.put(1, "No Service Name");
                                        } else {
                                            String strCMD = "*SERVICE_RESTART " + obj.SERVICE_NAME;
                                            // PostCMD is called with "V2", the current app id and
                                            // an empty string, and its SparseArray result is
                                            // passed on unchanged.
                                            retMSG = WEBUTIL.PostCMD("V2", GLOBAL_SESSION.CURRENT_APPID, "", strCMD);
                                        }
                                    } catch (Exception w) {
                                        Log.e(TAG, "error", w);
                                        retMSG.put(0, "E-0006");
                                        retMSG.put(1, w.getMessage());
                                    }
                                    return retMSG;
                                });
                                final Observer<SparseArray<String>> rxObserver = new Observer<SparseArray<String>>() {
                                    @Override
                                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> retMSG) {
                                        StatusView(false, "");
                                        try {
                                            // Check for errors
                                            String RET = Utils.Number_Map_String(retMSG, 0);
                                            String MSG = Utils.FormatHTML(Utils.Number_Map_String(retMSG, 1));
                                            String BODY = Utils.FormatHTML(Utils.Number_Map_String(retMSG, 2));
                                            // Key 2 holds the command's body. On success an empty
                                            // message becomes "Done", and a non-empty body
                                            // replaces the message inside a code block; for
                                            // example, code "0", empty message and body text show
                                            // that text as code. Any other code, including an
                                            // empty one, shows the message followed by the body in
                                            // a code block, even when the body is empty.
                                            boolean success = RET.equalsIgnoreCase("0");
                                            if (success) {
                                                if (MSG.isEmpty()) {
                                                    MSG = "Done";
                                                }
                                                if (!BODY.isEmpty()) {
                                                    MSG = "<code>" + BODY + "</code>";
                                                }
                                                SuccessDialog(MSG);
                                            } else {
                                                ErrorDialog(MSG + "<br/><br/><code>" + BODY + "</code>");
                                            }
                                        } catch (Exception w) {
                                            ErrorDialog(w.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                        // Rx errors show only their message. No list refresh
                                        // follows any command, whatever its outcome.
                                        StatusView(false, "");
                                        ErrorDialog(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                };
                                observable
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(rxObserver);
                            } else {
                                StatusView(false, "");
                                ErrorDialog("Invalid Record!!");
                            }
                        }

                        @Override
                        public void onItemClick02(View v, int position) {
                            // Stop command: same flow as the restart handler, posting
                            // *SERVICE_STOP with the service name.
                            SysServiceMaster obj = lst.get(position);
                            if (obj != null) {
                                StatusView(true, "Please Wait...");
                                Observable<SparseArray<String>> observable = Observable.fromCallable(() -> {
                                    SparseArray<String> retMSG = new SparseArray<>();
                                    try {
                                        if (obj.SERVICE_NAME.isEmpty()) {
                                            retMSG.put(0, "E-0006");
                                            retMSG.put(1, "No Service Name");
                                        } else {
                                            String strCMD = "*SERVICE_STOP " + obj.SERVICE_NAME;
                                            retMSG = WEBUTIL.PostCMD("V2", GLOBAL_SESSION.CURRENT_APPID, "", strCMD);
                                        }
                                    } catch (Exception w) {
                                        Log.e(TAG, "error", w);
                                        retMSG.put(0, "E-0006");
                                        retMSG.put(1, w.getMessage());
                                    }
                                    return retMSG;
                                });
                                final Observer<SparseArray<String>> rxObserver = new Observer<SparseArray<String>>() {
                                    @Override
                                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> retMSG) {
                                        StatusView(false, "");
                                        try {
                                            // Check for errors
                                            String RET = Utils.Number_Map_String(retMSG, 0);
                                            String MSG = Utils.FormatHTML(Utils.Number_Map_String(retMSG, 1));
                                            String BODY = Utils.FormatHTML(Utils.Number_Map_String(retMSG, 2));
                                            boolean success = RET.equalsIgnoreCase("0");
                                            if (success) {
                                                if (MSG.isEmpty()) {
                                                    MSG = "Done";
                                                }
                                                if (!BODY.isEmpty()) {
                                                    MSG = "<code>" + BODY + "</code>";
                                                }
                                                SuccessDialog(MSG);
                                            } else {
                                                ErrorDialog(MSG + "<br/><br/><code>" + BODY + "</code>");
                                            }
                                        } catch (Exception w) {
                                            ErrorDialog(w.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                        StatusView(false, "");
                                        ErrorDialog(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                };
                                observable
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(rxObserver);
                            } else {
                                StatusView(false, "");
                                ErrorDialog("Invalid Record!!");
                            }
                        }

                        @Override
                        public void onItemClick03(View v, int position) {
                            // Start command: same flow as the restart handler, posting
                            // *SERVICE_START with the service name.
                            SysServiceMaster obj = lst.get(position);
                            if (obj != null) {
                                StatusView(true, "Please Wait...");
                                Observable<SparseArray<String>> observable = Observable.fromCallable(() -> {
                                    SparseArray<String> retMSG = new SparseArray<>();
                                    try {
                                        if (obj.SERVICE_NAME.isEmpty()) {
                                            retMSG.put(0, "E-0006");
                                            retMSG.put(1, "No Service Name");
                                        } else {
                                            String strCMD = "*SERVICE_START " + obj.SERVICE_NAME;
                                            retMSG = WEBUTIL.PostCMD("V2", GLOBAL_SESSION.CURRENT_APPID, "", strCMD);
                                        }
                                    } catch (Exception w) {
                                        Log.e(TAG, "error", w);
                                        retMSG.put(0, "E-0006");
                                        retMSG.put(1, w.getMessage());
                                    }
                                    return retMSG;
                                });
                                final Observer<SparseArray<String>> rxObserver = new Observer<SparseArray<String>>() {
                                    @Override
                                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> retMSG) {
                                        StatusView(false, "");
                                        try {
                                            // Check for errors
                                            String RET = Utils.Number_Map_String(retMSG, 0);
                                            String MSG = Utils.FormatHTML(Utils.Number_Map_String(retMSG, 1));
                                            String BODY = Utils.FormatHTML(Utils.Number_Map_String(retMSG, 2));
                                            boolean success = RET.equalsIgnoreCase("0");
                                            if (success) {
                                                if (MSG.isEmpty()) {
                                                    MSG = "Done";
                                                }
                                                if (!BODY.isEmpty()) {
                                                    MSG = "<code>" + BODY + "</code>";
                                                }
                                                SuccessDialog(MSG);
                                            } else {
                                                ErrorDialog(MSG + "<br/><br/><code>" + BODY + "</code>");
                                            }
                                        } catch (Exception w) {
                                            ErrorDialog(w.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                                        StatusView(false, "");
                                        ErrorDialog(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                };
                                observable
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(rxObserver);
                            } else {
                                StatusView(false, "");
                                ErrorDialog("Invalid Record!!");
                            }
                        }

                        @Override
                        public void onItemClick04(View v, int position) {
                            // Status query: same flow, posting *SERVICE_STATUS. A non-empty body
                            // from key 2 is what the success dialog shows.
                            SysServiceMaster obj = lst.get(position);
                            if (obj != null) {
                                StatusView(true, "Please Wait...");
                                Observable<SparseArray<String>> observable = Observable.fromCallable(() -> {
                                    SparseArray<String> retMSG = new SparseArray<>();
                                    try {
                                        if (obj.SERVICE_NAME.isEmpty()) {
                                            retMSG.put(0, "E-0006");
                                            retMSG.put(1, "No Service Name");
                                        } else {
                                            String strCMD = "*SERVICE_STATUS " + obj.SERVICE_NAME;
                                            retMSG = WEBUTIL.PostCMD("V2", GLOBAL_SESSION.CURRENT_APPID, "", strCMD);
                                        }
                                    } catch (Exception w) {
                                        Log.e(TAG, "error", w);
                                        retMSG.put(0, "E-0006");
                                        retMSG.put(1, w.getMessage());
                                    }
                                    return retMSG;
                                });
                                final Observer<SparseArray<String>> rxObserver = new Observer<SparseArray<String>>() {
                                    @Override
                                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> retMSG) {
                                        StatusView(false, "");
                                        try {
                                            // Check for errors
                                            String RET = Utils.Number_Map_String(retMSG, 0);
                                            String MSG = Utils.FormatHTML(Utils.Number_Map_String(retMSG, 1));
                                            String BODY = Utils.FormatHTML(Utils.Number_Map_String(retMSG, 2));
                                            boolean success = RET.equalsIgnoreCase("0");
                                            if (success) {
                                                if (MSG.isEmpty()) {
                                                    MSG = "Done";
                                                }
                                                if (!BODY.isEmpty()) {
                                                    MSG = "<code>" + BODY + "</code>";
                                                }
                                                SuccessDialog(MSG);
                                            } else {
                                                ErrorDialog(MSG + "<br/><br/><code>" + BODY + "</code>");
                                            }
                                        } catch (Exception w) {
                                            ErrorDialog(w.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                                        StatusView(false, "");
                                        ErrorDialog(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                };
                                observable
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(rxObserver);
                            } else {
                                StatusView(false, "");
                                ErrorDialog("Invalid Record!!");
                            }
                        }

                        @Override
                        public void onItemEdit(View v, int position) {
                            // Opens the edit dialog for this row; a successful save there reloads
                            // last_page.
                            SysServiceMaster obj = lst.get(position);
                            if (obj != null) {
                                EditShop(obj);
                            } else {
                                StatusView(false, "");
                                ErrorDialog("Invalid Record!!");
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View v, int position) {
                            // Opens ServiceLogsActivity for this row's service through
                            // launchActivity, whose callback handles the returned status.
                            // Returning true consumes the long press, so no normal click follows
                            // it.
                            SysServiceMaster obj = lst.get(position);
                            if (obj != null) {
                                Intent intent = new Intent(curActivity, ServiceLogsActivity.class);
                                intent.putExtra("SERVICE_NAME", obj.SERVICE_NAME);
                                launchActivity.launch(intent);
                            } else {
                                StatusView(false, "");
                                ErrorDialog("Invalid Record!!");
                            }
                            return true;
                        }

                    });

                    // The empty-state panel is shown for an empty page. A message left in
                    // GLOBAL_SESSION.connection.ErrorMessage is shown even when records were
                    // returned.
                    ShowRecords(!lst.isEmpty());
                    if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                        ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                    }
                } catch (Exception w) {
                    // A failure while building the page hides the list, shows the empty state and
                    // reports the error.
                    ShowRecords(false);
                    StatusView(false, "");
                    ErrorDialog(w.getMessage());
                }
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                // Rx errors end the loading state and show the message, leaving the previous list
                // and pager as they were.
                StatusView(false, "");
                ErrorDialog(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxObserver);
    }

    /**
     * Registered in a field initializer, which runs during construction, so registration happens
     * before the activity is started, as the Activity Result API requires. It handles results of
     * ServiceLogsActivity. session is rebuilt first, and only a RESULT_OK result that carries data
     * is examined.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    session = new LOCAL_SESSION(curActivity);
                    if (result.getResultCode() == RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        if (data != null) {
                            Bundle b = data.getExtras();
                            String status = "";
                            String message = "";
                            if (b != null) {
                                if (b.containsKey("Status")) {
                                    status = b.getString("Status");
                                }
                                if (b.containsKey("Message")) {
                                    message = b.getString("Message");
                                }
                                // MSG is read after Message, so when both extras are present MSG
                                // wins.
                                if (b.containsKey("MSG")) {
                                    message = b.getString("MSG");
                                }
                            }
                            // Status is matched case-insensitively. x or X finishes this screen, 1
                            // shows the message as an error and 0 shows it as a success. An empty
                            // message shows nothing, and any other status is ignored.
                            switch (Objects.requireNonNull(status).toLowerCase()) {
                                case "x":
                                    //Exit
                                    curActivity.finish();
                                    break;
                                case "1":
                                    //Failed
                                    if (!Objects.requireNonNull(message).isEmpty()) {
                                        ErrorDialog(message);
                                    }
                                    break;
                                case "0":
                                    //Success
                                    if (!Objects.requireNonNull(message).isEmpty()) {
                                        SuccessDialog(message);
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
    );


    /**
     * Runs a background step that only publishes a status text and returns code 0 with "Done"; if
     * publishStatus throws, it returns E-0006 instead. On success the search box is filled with
     * query and page 1 is loaded, so this is the path of the first list load after onCreate.
     */
    private void SetupPage() {
        StatusView(true, "Please Wait...");
        Observable<SparseArray<String>> observable = Observable.fromCallable(() -> {
            SparseArray<String> retMSG = new SparseArray<>();
            try {
                publishStatus("Getting Queues...");
                retMSG.put(0, "0");
                retMSG.put(1, "Done");
            } catch (Exception w) {
                Log.e(TAG, "error", w);
                retMSG.put(0, "E-0006");
                retMSG.put(1, w.getMessage());
            }
            return retMSG;
        });
        final Observer<SparseArray<String>> rxObserver = new Observer<SparseArray<String>>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                // Registering the subscription lets onDestroy cancel it if the screen closes
                // before the step finishes.
                disposables.add(d);
            }

            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull SparseArray<String> retMSG) {
                StatusView(false, "");
                try {
                    // Check for errors
                    String RET = Utils.Number_Map_String(retMSG, 0);
                    String MSG = Utils.Number_Map_String(retMSG, 1);
                    // An empty code shows MSG as an error, and so does any code other than "0".
                    boolean hasError = RET.isEmpty();
                    if (hasError) {
                        ErrorDialog(MSG);
                    } else {
                        boolean success = RET.equalsIgnoreCase("0");
                        if (success) {
                            try {
                                // The text is set before RefreshMethod, so a WORD term from the
                                // intent appears in the box for the search it starts. Failures
                                // here are only logged.
                                edtWords.setText(query);
                                RefreshMethod(1, false);
                                edtWords.requestFocus();
                            } catch (Exception w) {
                                Log.e(TAG, "error", w);
                            }
                        } else {
                            ErrorDialog(MSG);
                        }
                    }
                } catch (Exception w) {
                    ErrorDialog(w.getMessage());
                }
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                StatusView(false, "");
                // An Rx error skips the initial load, so the list stays empty until the user
                // searches or swipes to refresh.
                ErrorDialog(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
        // Same threading as the other requests: the step runs on an io thread and its result is
        // handled on the main thread.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxObserver);
    }
}
