/*
 * Shows a paged, searchable list of devices for one shop, for one app, or for all devices,
 * depending on which master record the launching intent carries. onCreate reads the extras and
 * wires the header, empty view, footer and list controls, then SetupPage starts the first
 * RefreshMethod call. RefreshMethod clamps the page, reads the status spinner and hands off to
 * SearchRecords. SearchRecords fetches on an io thread, then rebuilds the footer, pager buttons
 * and adapter on the main thread from the paging totals in GLOBAL_SESSION.connection. Child
 * screens started from the Maps button or a device's option dialog all report back through
 * launchActivity, whose Status extra picks a success dialog, an error dialog or closing this
 * screen.
 */
package com.solrinix.genappportal.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.solrinix.genappportal.model.vcAPPDevice;
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genappportal.view.widgets.RecyclerAppDeviceAdapter;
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
 * StatusView, ErrorDialog, SuccessDialog, Binding and DialogListenerCallback are used here without
 * being declared in this class, so they come from the MyAppActivity hierarchy. Most methods below
 * call StatusView to show or clear a loading state around background work.
 */
public class ShopDevicesActivity extends MyAppActivity {

    /**
     * Log tag shared by each Log.e call in this activity.
     */
    private static final String TAG = "ShopDevicesActivity";

    /**
     * Holds the Disposable of every Rx subscription made here, both the setup step and each device
     * search, so that onDestroy can clear them all in one call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /* UI */
    TextView txtFooter;
    /**
     * Container shown in place of the list when a search returns no rows or rendering fails. Only
     * ShowRecords toggles it.
     */
    private View EmptyView;
    /**
     * Label inside EmptyView. ShowRecords rewrites its text on every call, so any text set
     * elsewhere is replaced at the next search.
     */
    private TextView MessageEmpty;
    /**
     * Horizontal strip that SearchRecords empties and refills with page buttons after each result.
     * It is hidden when the server reports no page count.
     */
    private LinearLayout vwPager;

    /* RecyclerView */
    private RecyclerView listDoc;
    /**
     * Rebuilt from scratch for every search result rather than updated in place, so the click
     * listener is attached again to each new adapter.
     */
    private RecyclerAppDeviceAdapter objAdapter;
    /**
     * Its pull gesture reloads last_page with recount enabled. The spinner is stopped at once, and
     * progress is shown through StatusView instead.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /* NavigationPaging */
    private final int pagemax = 12;


    /* Inputs */
    private MyAppActivity curActivity = null;
    /**
     * Shop whose devices are listed, taken from the SHOPMASTER extra. When it is set, it takes
     * priority over APPMASTER in both the header title and SearchRecords.
     */
    vcS2SMaster SHOPMASTER;
    /**
     * App whose devices are listed, taken from the APPMASTER extra. It is used only when
     * SHOPMASTER is null, and when both are null the unscoped device list is fetched.
     */
    vcAppMaster APPMASTER;
    /**
     * Current search text. It is seeded from the WORD extra and copied into edtWords by SetupPage.
     * It is re-read from edtWords only when a submit key is pressed or the spinner changes, so
     * pager buttons and pull-to-refresh reuse the stored value and ignore unsubmitted typing.
     */
    private String query = "";
    /**
     * Last page requested through RefreshMethod, already clamped to at least 1. Pull-to-refresh
     * reloads this page instead of page 1.
     */
    private int last_page = 1;


    /* Session */
    private LOCAL_SESSION session;

    /**
     * Status filter. The text of its selected item is passed as is to the device query, and
     * changing the selection restarts at page 1.
     */
    Spinner spStatus;
    /**
     * Search box. Only Enter, numpad Enter or the Search key submit its text.
     */
    private TextInputEditText edtWords;

    /**
     * One launcher is shared by the Maps header button and by the Messaging and Map options of a
     * device, so every child screen's result lands here. Only RESULT_OK with a non-null data
     * intent is inspected; any other result is ignored.
     */
    protected ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // The local session object is rebuilt each time a child screen returns, whatever its
            // result code.
            session = new LOCAL_SESSION(curActivity);
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    // Extras of the returned intent. A missing bundle leaves status empty, which
                    // matches no case in the switch below, so nothing happens.
                    Bundle bundle = data.getExtras();

                    // These defaults keep the switch and the isEmpty checks working when a key is
                    // absent from the bundle.
                    String status = "";
                    String message = "";
                    if (bundle != null) {
                        if (bundle.containsKey("Status")) {
                            status = bundle.getString("Status");
                        }
                        // MSG is read after Message, so when a child sends both keys, the MSG text
                        // is the one shown.
                        if (bundle.containsKey("Message")) {
                            message = bundle.getString("Message");
                        }
                        if (bundle.containsKey("MSG")) {
                            message = bundle.getString("MSG");
                        }
                    }
                    // Lower-casing lets "X" close the screen as well as "x". Any other status,
                    // including empty, does nothing.
                    switch (Objects.requireNonNull(status).toLowerCase()) {
                        // "0" shows the message as a success. An empty message is suppressed, so
                        // no blank dialog appears.
                        case "0":
                            if (!Objects.requireNonNull(message).isEmpty()) {
                                SuccessDialog(message);
                            }
                            break;
                        // "1" shows the message as an error, again only when there is text.
                        case "1":
                            if (!Objects.requireNonNull(message).isEmpty()) {
                                ErrorDialog(message);
                            }
                            break;
                        // "x" lets a child screen close this list as well once it returns.
                        case "x":
                            curActivity.finish();
                            break;
                    }
                }
            }
        }
    });


    /**
     * Shared exit used by the Back button and by onBackPressed; it simply finishes the activity.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Reads the launch extras into query, SHOPMASTER and APPMASTER, then rebuilds the global
     * session if needed. It must run after session is created in onCreate, because the restart
     * branch reads session.APP_ID and session.USERCODE.
     */
    void DB_INI() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Absent keys leave the field defaults: an empty query and null masters, which selects
            // the unscoped device list.
            if (bundle.containsKey("WORD")) {
                this.query = bundle.getString("WORD");
            }
            if (bundle.containsKey("SHOPMASTER")) {
                // The extra is cast directly, so the sender must store a vcS2SMaster under this
                // key, and a vcAppMaster under APPMASTER below. A different type throws
                // ClassCastException, which the onCreate catch turns into an error dialog.
                this.SHOPMASTER = (vcS2SMaster) bundle.get("SHOPMASTER");
            }
            if (bundle.containsKey("APPMASTER")) {
                this.APPMASTER = (vcAppMaster) bundle.get("APPMASTER");
            }
        }

        // When the global session reports that it needs a restart, it is set up again for this app
        // id and the user's local parameters are loaded before any search runs.
        if (GLOBAL_SESSION.NeedsRestart()) {
            GLOBAL_SESSION.ini(curActivity, session.APP_ID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, session.USERCODE);
        }
    }

    /**
     * Only looks up the footer label. SearchRecords writes its text as either "page/total" or a
     * record count.
     */
    void loadFooter_Controls() {
        txtFooter = findViewById(R.id.txtFooter);
    }

    /**
     * Sets the title from the scope and wires the Maps and Back buttons. Failures are only logged,
     * so a layout without one of these views leaves the later buttons unwired but the screen still
     * opens.
     */
    void loadHeader_Controls() {

        try {
            TextView txtHeader = findViewById(R.id.txtHeader);

            // Example: a shop named Alpha gives the title "Alpha's Devices" with "Devices" in
            // bold. The shop title is used whenever SHOPMASTER is set, even if APPMASTER is also
            // present.
            if (SHOPMASTER != null) {
                txtHeader.setText(Utils.fromHtml(SHOPMASTER.SHOPNAME + "'s <b>Devices</b>"));
            } else if (APPMASTER != null) {
                txtHeader.setText(Utils.fromHtml(APPMASTER.AppDescription + "'s <b>Devices</b>"));
            } else {
                txtHeader.setText(Utils.fromHtml("<b>Devices</b>"));
            }


            // The generic btnDone header button is reused as a Maps button, and its label and icon
            // are set here.
            Button StatusBtn = findViewById(R.id.btnDone);
            StatusBtn.setVisibility(View.VISIBLE);
            StatusBtn.setText("Maps");
            // Opens the map for all devices in the current scope. Each scope extra is added only
            // when set, so with neither set the map screen receives only ALL_DEVICES.
            StatusBtn.setOnClickListener(view -> {
                Intent intent = new Intent(curActivity, AppMapActivity.class);
                intent.putExtra("ALL_DEVICES", true);
                if (SHOPMASTER != null) {
                    intent.putExtra("SHOPMASTER", SHOPMASTER);
                }
                if (APPMASTER != null) {
                    intent.putExtra("APPMASTER", APPMASTER);
                }


                // Whatever the map screen returns is handled by the launchActivity callback.
                launchActivity.launch(intent);
            });
            // The map icon goes in the right-hand drawable slot, after the button text.
            StatusBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, Utils.getDrawable(curActivity, R.drawable.google_map_48), null);

            // Back goes through Out, the same exit path as the system back key.
            Button Back = findViewById(R.id.btnBack);
            Back.setOnClickListener(view -> Out());

        } catch (Exception e) {
            Log.e(TAG, "error", e);
        }

    }

    /**
     * Looks up the empty-state views and loads the placeholder image from the URL in
     * GLOBAL_SESSION. The message text is set later, by ShowRecords.
     */
    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
        ImageView imgEmpty = findViewById(R.id.imgEmpty);
        Utils.DisplayImage(curActivity, GLOBAL_SESSION.Full_IMAGE_URL_360, imgEmpty);
    }

    /**
     * Switches between the list and the empty view; after each call exactly one of the two is
     * visible.
     */
    private void ShowRecords(boolean show) {
        // The empty message is reset on every call, even when the list is the one shown.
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
     * Binds the list, refresh, search, pager and status views and attaches their listeners, then
     * calls SetupPage to start the first load. It must run after DB_INI, so that query already
     * holds the WORD extra when SetupPage copies it into edtWords.
     */
    void loadMain_Controls() {


        edtWords = findViewById(R.id.edtWords);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        vwPager = findViewById(R.id.pagePager);
        spStatus = findViewById(R.id.spStatus);


        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        // A pull does not re-read edtWords, so it repeats the last submitted search on the last
        // requested page.
        swipeRefreshLayout.setOnRefreshListener(() -> {

            // Indicate that refreshing is complete
            swipeRefreshLayout.setRefreshing(false);
            // This is the only call that passes Recount as true; typing, the spinner, pager
            // buttons and the first load all pass false.
            RefreshMethod(last_page, true);
        });


        // Returning true consumes the submit keys, so the edit text never handles that Enter
        // itself. Other keys and key-up events return false and pass through normally.
        edtWords.setOnKeyListener((v, keyCode, event) -> {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_SEARCH:

                        // A new search always restarts from page 1, because the old page number
                        // may not exist in the new result set.
                        query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                        RefreshMethod(1, false);
                        return true;
                }
            }
            return false;
        });

        // Preselects the second spinner entry as the default status filter before the selection
        // listener is attached.
        spStatus.setSelection(1);
        spStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Re-reads the search text, so a status change also applies whatever is currently
                // typed. The search then restarts at page 1.
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                RefreshMethod(1, false);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        SetupPage();
    }

    /**
     * Entry point for every device load. It normalises the page, remembers it for pull-to-refresh,
     * reads the status filter and shows the loading state, then SearchRecords starts the request.
     * Recount is forwarded unchanged as the query's count flag.
     */
    void RefreshMethod(int curpage, boolean Recount) {

        // Example: a requested page of 0 or -3 becomes 1, so the query never asks for a page below
        // one.
        if (curpage <= 0) { // minimum 1
            curpage = 1;
        }
        last_page = curpage;
        // The spinner item's toString text is used as the filter. With no selection, the filter is
        // the empty string.
        String Status = spStatus.getSelectedItem() != null ? spStatus.getSelectedItem().toString() : "";

        // Each SearchRecords observer clears this loading state in onNext or onError.
        StatusView(true, "Loading Records...");
        SearchRecords(query, Status, curpage, Recount);

    }


    /**
     * Loads the layout and runs the setup steps in a fixed order. curActivity and session come
     * first because the later steps use them, then the extras, then the views. loadMain_Controls
     * runs last because it starts the first search.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_devices);

        try {

            Binding(SplashActivity.class);

            // curActivity must be set before the steps below, because DB_INI, the header and the
            // dialogs all pass it as the Context.
            curActivity = this;
            session = new LOCAL_SESSION(this);

            // Extras are read before any view is set up, because the header title and the first
            // search depend on SHOPMASTER, APPMASTER and query.
            DB_INI();
            loadHeader_Controls();
            loadEmpty_Controls();
            loadFooter_Controls();
            loadMain_Controls();


        } catch (Exception e) {
            Log.e(TAG, "error", e);
            // Both callbacks finish the activity, so if setup throws, the screen closes after its
            // error dialog.
            ErrorDialog(e.getMessage(), new DialogListenerCallback() {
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
        disposables.clear();// do not send event after activity has been destroyed
    }

    /**
     * Out finishes the activity explicitly after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Out();
    }

    /**
     * Runs on every return to the screen, including after child activities. It reloads the global
     * settings when the current profile or its primary database name is missing.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {

            // The session is rebuilt on every resume before ReloadSettings receives it.
            session = new LOCAL_SESSION(curActivity);

            // The checks run in order: CurrentProfile is null-checked before its Primary_DB_NAME
            // is read, and the name is null-checked before isEmpty.
            if (GLOBAL_SESSION.CurrentProfile == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME == null || GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME.isEmpty()) {
                GLOBAL_SESSION.ReloadSettings(curActivity, session);
            }

        } catch (Exception e) {
            Log.e(TAG, "error", e);
            // The "[onResume()]" prefix shows in the dialog which lifecycle step failed. As in
            // onCreate, closing the dialog finishes the activity.
            ErrorDialog("[onResume()]" + e.getMessage(), new DialogListenerCallback() {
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
     * Fetches one page of devices for the active scope and renders it. The three branches differ
     * only in which WEBUTIL call they make; each asks for pages of pagemax (12) rows. Each branch
     * then reads PAGE_NUM, TOTAL_PAGES and ErrorMessage from GLOBAL_SESSION.connection on the main
     * thread to draw the footer and pager.
     */
    private void SearchRecords(String word, String status, int page_number, boolean count) {

        try {

            // Shop scope: devices are queried by the shop's SHOPCODE.
            if (SHOPMASTER != null) {
                // fromCallable runs the blocking WEBUTIL call on the io scheduler. Its list is
                // delivered to onNext on the main thread, and anything it throws goes to onError
                // instead.
                Observable.fromCallable(() -> WEBUTIL.GetAppDevices_ByShop(SHOPMASTER.SHOPCODE, status, word, page_number, pagemax, true, count))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<vcAPPDevice>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                // Registered so that onDestroy can cancel this request along with
                                // the others.
                                disposables.add(d);
                            }
                            @Override
                            public void onNext(@NonNull List<vcAPPDevice> result) {
                                // The loading state is cleared before rendering, so it disappears
                                // even if rendering throws below.
                                StatusView(false, "");
                                try {
                                    // A positive TOTAL_PAGES means paging information came back.
                                    // Zero or less falls through to the plain record count in the
                                    // else branch.
                                    if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                        vwPager.setVisibility(View.VISIBLE);
                                        // Example: PAGE_NUM 3 and TOTAL_PAGES 7 show a bold "3/7"
                                        // in the footer.
                                        txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));

                                        Button btn;
                                        int i = 0;
                                        int page_limit = 0;

                                        // The previous page's buttons are removed first, so rows
                                        // of buttons do not stack up across searches.
                                        vwPager.removeAllViews();

                                        // Every page button is 200 wide with small margins.
                                        // LayoutParams sizes are raw pixels, so the width does not
                                        // scale with screen density.
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params.setMargins(10, 5, 10, 5);

                                        // A single page gets no buttons: the pager stays visible
                                        // but empty next to a "1/1" footer.
                                        if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1) {

                                            // A requested page beyond the total also draws no
                                            // buttons.
                                            if (page_number <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                                // Exclusive upper bound of the next-page loop, so at
                                                // most one page after the current one is offered.
                                                // Example with 5 pages: page 3 gives "<<" 2 3 4
                                                // ">>", page 1 gives 1 2 ">>", and page 5 gives "<<"
                                                // 4 5.
                                                page_limit = page_number + 2;

                                                // From page 2 onward, the row starts with a "<<"
                                                // button to page 1 and a button for the page before
                                                // the current one.
                                                if (page_number > 1) {

                                                    btn = new Button(curActivity);
                                                    btn.setLayoutParams(params);
                                                    btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                    // Tags hold the target page as an Integer. Each
                                                    // click handler casts the tag back and reloads that
                                                    // page without a recount, keeping the current query
                                                    // and status.
                                                    btn.setTag(1);
                                                    btn.setText("<<");
                                                    btn.setHint("First Page");
                                                    btn.setOnClickListener(pageButton -> {
                                                        int targetPage = (int) pageButton.getTag();
                                                        RefreshMethod(targetPage, false);

                                                    });
                                                    vwPager.addView(btn);

                                                    // previous page
                                                    for (i = page_number - 1; i < page_number; i++) {

                                                        // The loop covers only the page just before the
                                                        // current one, and it leaves i equal to page_number.
                                                        if (i <= 0) {
                                                            continue;
                                                        }

                                                        btn = new Button(curActivity);
                                                        btn.setLayoutParams(params);
                                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                        btn.setTag(i);
                                                        btn.setText(String.valueOf(i));
                                                        btn.setHint("Page " + i);
                                                        btn.setOnClickListener(pageButton -> {
                                                            int targetPage = (int) pageButton.getTag();
                                                            RefreshMethod(targetPage, false);

                                                        });
                                                        vwPager.addView(btn);
                                                    }

                                                    // current page
                                                    if (i == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                        // The current page uses the normal style and has no
                                                        // click listener, so tapping it does nothing.
                                                        btn = new Button(curActivity);
                                                        btn.setLayoutParams(params);
                                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                        btn.setTag(page_number);
                                                        btn.setText(String.valueOf(page_number));
                                                        btn.setHint("Page " + page_number);
                                                        vwPager.addView(btn);

                                                    } else {
                                                        btn = new Button(curActivity);
                                                        btn.setLayoutParams(params);
                                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                        btn.setTag(page_number);
                                                        btn.setText(String.valueOf(page_number));
                                                        btn.setHint("Page " + page_number);
                                                        vwPager.addView(btn);
                                                    }

                                                } else {

                                                    // On page 1 the row starts with the current-page
                                                    // button, with no "<<" or previous page.
                                                    btn = new Button(curActivity);
                                                    btn.setLayoutParams(params);
                                                    btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                    btn.setTag(page_number);
                                                    btn.setText(String.valueOf(page_number));
                                                    btn.setHint("Page " + page_number);
                                                    vwPager.addView(btn);
                                                } // first button


                                                // next buttons
                                                for (i = page_number + 1; i < page_limit; i++) {
                                                    // Keeps the next-page button within the total, so
                                                    // nothing is added on the last page.
                                                    if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                                        btn = new Button(curActivity);
                                                        btn.setLayoutParams(params);
                                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                        btn.setTag(i);
                                                        btn.setText(String.valueOf(i));
                                                        btn.setHint("Page " + i);
                                                        btn.setOnClickListener(pageButton -> {
                                                            int targetPage = (int) pageButton.getTag();
                                                            RefreshMethod(targetPage, false);

                                                        });
                                                        vwPager.addView(btn);

                                                    }

                                                }

                                                // ">>" appears on every page except the last, and
                                                // its tag jumps straight to TOTAL_PAGES.
                                                if (page_number < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                    btn = new Button(curActivity);
                                                    btn.setLayoutParams(params);
                                                    btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                    btn.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                                    btn.setText(">>");
                                                    btn.setHint("Last Page");
                                                    btn.setOnClickListener(pageButton -> {
                                                        int targetPage = (int) pageButton.getTag();
                                                        RefreshMethod(targetPage, false);

                                                    });
                                                    vwPager.addView(btn);
                                                }

                                            }
                                        }
                                    } else {

                                        // Without paging information, the footer shows the number
                                        // of rows received, for example "Records 12", and the
                                        // pager is hidden.
                                        txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                                        vwPager.setVisibility(View.GONE);
                                    }


                                    // The new adapter wraps the returned list, and the option
                                    // callback below indexes into that same list, so positions
                                    // match the rows on screen.
                                    objAdapter = new RecyclerAppDeviceAdapter(false, false, result);


                                    listDoc.setAdapter(objAdapter);

                                    // Only onItemOption is handled. The other callbacks are empty,
                                    // so taps on those parts of an item do nothing.
                                    objAdapter.setOnClickListner(new RecyclerAppDeviceAdapter.ClickListener() {
                                        @Override
                                        public void onItemClick01(View view, int position) {

                                        }

                                        @Override
                                        public void onItemClick02(View view, int position) {

                                        }

                                        @Override
                                        public void onItemClick03(View view, int position) {

                                        }

                                        @Override
                                        public void onItemClick04(View view, int position) {

                                        }


                                        @Override
                                        public void onItemEdit(View view, int position) {

                                        }

                                        @Override
                                        public void onItemOption(View view, int position) {

                                            // position indexes the list captured for this page. A
                                            // null entry shows "Invalid Record!!" instead of
                                            // opening the options dialog.
                                            vcAPPDevice device = result.get(position);
                                            if (device != null) {

                                                DeviceOptions(device);
                                            } else {
                                                StatusView(false, "");
                                                ErrorDialog("Invalid Record!!");
                                            }


                                        }
                                    });

                                    // An empty page switches to the empty view, which then reads
                                    // "No Record Found!!".
                                    if (result.isEmpty()) {
                                        ShowRecords(false);

                                    } else {
                                        ShowRecords(true);

                                    }

                                    // Any text left in the connection's ErrorMessage is shown
                                    // after rendering, even when rows were returned.
                                    if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                        ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                                    }

                                } catch (Exception e) {
                                    // A rendering failure hides the list, clears the loading state
                                    // and shows the exception message.
                                    ShowRecords(false);
                                    StatusView(false, "");
                                    ErrorDialog(e.getMessage());
                                }


                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // A request failure clears the loading state but leaves the
                                // previous list, footer and pager as they were.
                                StatusView(false, "");
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else if (APPMASTER != null) {
                // App scope: devices are queried by AppID. The rendering below follows the shop
                // branch step for step.
                Observable.fromCallable(() -> WEBUTIL.GetAppDevices_ByApp(APPMASTER.AppID, status, word, page_number, pagemax, true, count))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<vcAPPDevice>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                disposables.add(d);
                            }
                            @Override
                            public void onNext(@NonNull List<vcAPPDevice> result) {
                                StatusView(false, "");
                                try {
                                    // The same paging rules apply here: a positive TOTAL_PAGES
                                    // shows "page/total", and anything else shows a plain row
                                    // count.
                                    if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                        vwPager.setVisibility(View.VISIBLE);
                                        txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));

                                        Button btn;
                                        int i = 0;
                                        int page_limit = 0;

                                        vwPager.removeAllViews();

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params.setMargins(10, 5, 10, 5);

                                        if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1) {

                                            if (page_number <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                                // Again, at most one next-page button is offered
                                                // after the current page.
                                                page_limit = page_number + 2;

                                                if (page_number > 1) {

                                                    btn = new Button(curActivity);
                                                    btn.setLayoutParams(params);
                                                    btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                    btn.setTag(1);
                                                    btn.setText("<<");
                                                    btn.setHint("First Page");
                                                    btn.setOnClickListener(pageButton -> {
                                                        int targetPage = (int) pageButton.getTag();
                                                        RefreshMethod(targetPage, false);

                                                    });
                                                    vwPager.addView(btn);

                                                    // previous page
                                                    for (i = page_number - 1; i < page_number; i++) {

                                                        if (i <= 0) {
                                                            continue;
                                                        }

                                                        btn = new Button(curActivity);
                                                        btn.setLayoutParams(params);
                                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                        btn.setTag(i);
                                                        btn.setText(String.valueOf(i));
                                                        btn.setHint("Page " + i);
                                                        btn.setOnClickListener(pageButton -> {
                                                            int targetPage = (int) pageButton.getTag();
                                                            RefreshMethod(targetPage, false);

                                                        });
                                                        vwPager.addView(btn);
                                                    }

                                                    // current page
                                                    if (i == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                        btn = new Button(curActivity);
                                                        btn.setLayoutParams(params);
                                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                        btn.setTag(page_number);
                                                        btn.setText(String.valueOf(page_number));
                                                        btn.setHint("Page " + page_number);
                                                        vwPager.addView(btn);

                                                    } else {
                                                        btn = new Button(curActivity);
                                                        btn.setLayoutParams(params);
                                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                        btn.setTag(page_number);
                                                        btn.setText(String.valueOf(page_number));
                                                        btn.setHint("Page " + page_number);
                                                        vwPager.addView(btn);
                                                    }

                                                } else {

                                                    btn = new Button(curActivity);
                                                    btn.setLayoutParams(params);
                                                    btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                    btn.setTag(page_number);
                                                    btn.setText(String.valueOf(page_number));
                                                    btn.setHint("Page " + page_number);
                                                    vwPager.addView(btn);


                                                } // first button


                                                // next buttons
                                                for (i = page_number + 1; i < page_limit; i++) {
                                                    if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                                        btn = new Button(curActivity);
                                                        btn.setLayoutParams(params);
                                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                        btn.setTag(i);
                                                        btn.setText(String.valueOf(i));
                                                        btn.setHint("Page " + i);
                                                        btn.setOnClickListener(pageButton -> {
                                                            int targetPage = (int) pageButton.getTag();
                                                            RefreshMethod(targetPage, false);

                                                        });
                                                        vwPager.addView(btn);

                                                    }

                                                }

                                                // ">>" is added only before the last page, and it
                                                // targets TOTAL_PAGES.
                                                if (page_number < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                    btn = new Button(curActivity);
                                                    btn.setLayoutParams(params);
                                                    btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                    btn.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                                    btn.setText(">>");
                                                    btn.setHint("Last Page");
                                                    btn.setOnClickListener(pageButton -> {
                                                        int targetPage = (int) pageButton.getTag();
                                                        RefreshMethod(targetPage, false);

                                                    });
                                                    vwPager.addView(btn);
                                                }

                                            }
                                        }
                                    } else {

                                        txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                                        vwPager.setVisibility(View.GONE);
                                    }


                                    // A new adapter is built over this branch's result list, and
                                    // the option callback reads from that same list.
                                    objAdapter = new RecyclerAppDeviceAdapter(false, false, result);


                                    listDoc.setAdapter(objAdapter);

                                    objAdapter.setOnClickListner(new RecyclerAppDeviceAdapter.ClickListener() {
                                        @Override
                                        public void onItemClick01(View view, int position) {

                                        }

                                        @Override
                                        public void onItemClick02(View view, int position) {

                                        }

                                        @Override
                                        public void onItemClick03(View view, int position) {

                                        }

                                        @Override
                                        public void onItemClick04(View view, int position) {

                                        }


                                        @Override
                                        public void onItemEdit(View view, int position) {

                                        }

                                        @Override
                                        public void onItemOption(View view, int position) {

                                            vcAPPDevice device = result.get(position);
                                            if (device != null) {

                                                DeviceOptions(device);
                                            } else {
                                                StatusView(false, "");
                                                ErrorDialog("Invalid Record!!");
                                            }


                                        }
                                    });

                                    if (result.isEmpty()) {
                                        ShowRecords(false);

                                    } else {
                                        ShowRecords(true);

                                    }

                                    // ErrorMessage text is shown after rendering in this branch
                                    // too.
                                    if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                        ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                                    }

                                } catch (Exception e) {
                                    ShowRecords(false);
                                    StatusView(false, "");
                                    ErrorDialog(e.getMessage());
                                }


                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // A request failure leaves the last rendered page in place.
                                StatusView(false, "");
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else {
                // Unscoped: all devices are listed, with the same rendering as the two branches
                // above.
                Observable.fromCallable(() -> WEBUTIL.GetAppDevices(status, word, page_number, pagemax, true, count))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<vcAPPDevice>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                disposables.add(d);
                            }
                            @Override
                            public void onNext(@NonNull List<vcAPPDevice> result) {
                                StatusView(false, "");
                                try {
                                    if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                        vwPager.setVisibility(View.VISIBLE);
                                        txtFooter.setText(Utils.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));

                                        Button btn;
                                        int i = 0;
                                        int page_limit = 0;

                                        vwPager.removeAllViews();

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params.setMargins(10, 5, 10, 5);

                                        if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1) {

                                            if (page_number <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                                // One page after the current one at most, as in the
                                                // other branches.
                                                page_limit = page_number + 2;

                                                if (page_number > 1) {

                                                    btn = new Button(curActivity);
                                                    btn.setLayoutParams(params);
                                                    btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                    btn.setTag(1);
                                                    btn.setText("<<");
                                                    btn.setHint("First Page");
                                                    btn.setOnClickListener(pageButton -> {
                                                        int targetPage = (int) pageButton.getTag();
                                                        RefreshMethod(targetPage, false);

                                                    });
                                                    vwPager.addView(btn);

                                                    // previous page
                                                    for (i = page_number - 1; i < page_number; i++) {

                                                        if (i <= 0) {
                                                            continue;
                                                        }

                                                        btn = new Button(curActivity);
                                                        btn.setLayoutParams(params);
                                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                        btn.setTag(i);
                                                        btn.setText(String.valueOf(i));
                                                        btn.setHint("Page " + i);
                                                        btn.setOnClickListener(pageButton -> {
                                                            int targetPage = (int) pageButton.getTag();
                                                            RefreshMethod(targetPage, false);

                                                        });
                                                        vwPager.addView(btn);
                                                    }

                                                    // current page
                                                    if (i == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                        btn = new Button(curActivity);
                                                        btn.setLayoutParams(params);
                                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                        btn.setTag(page_number);
                                                        btn.setText(String.valueOf(page_number));
                                                        btn.setHint("Page " + page_number);
                                                        vwPager.addView(btn);

                                                    } else {
                                                        btn = new Button(curActivity);
                                                        btn.setLayoutParams(params);
                                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                        btn.setTag(page_number);
                                                        btn.setText(String.valueOf(page_number));
                                                        btn.setHint("Page " + page_number);
                                                        vwPager.addView(btn);
                                                    }

                                                } else {

                                                    btn = new Button(curActivity);
                                                    btn.setLayoutParams(params);
                                                    btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_normal));
                                                    btn.setTag(page_number);
                                                    btn.setText(String.valueOf(page_number));
                                                    btn.setHint("Page " + page_number);
                                                    vwPager.addView(btn);


                                                } // first button


                                                // next buttons
                                                for (i = page_number + 1; i < page_limit; i++) {
                                                    if (i <= GLOBAL_SESSION.connection.TOTAL_PAGES) {

                                                        btn = new Button(curActivity);
                                                        btn.setLayoutParams(params);
                                                        btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                        btn.setTag(i);
                                                        btn.setText(String.valueOf(i));
                                                        btn.setHint("Page " + i);
                                                        btn.setOnClickListener(pageButton -> {
                                                            int targetPage = (int) pageButton.getTag();
                                                            RefreshMethod(targetPage, false);

                                                        });
                                                        vwPager.addView(btn);

                                                    }

                                                }

                                                // ">>" appears on every page but the last.
                                                if (page_number < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                                    btn = new Button(curActivity);
                                                    btn.setLayoutParams(params);
                                                    btn.setBackground(getDrawable(com.solrinix.genesis_core.R.drawable.button_white));
                                                    btn.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                                    btn.setText(">>");
                                                    btn.setHint("Last Page");
                                                    btn.setOnClickListener(pageButton -> {
                                                        int targetPage = (int) pageButton.getTag();
                                                        RefreshMethod(targetPage, false);

                                                    });
                                                    vwPager.addView(btn);
                                                }

                                            }
                                        }
                                    } else {

                                        txtFooter.setText(Utils.fromHtml("Records <b>" + result.size() + "</b>"));
                                        vwPager.setVisibility(View.GONE);
                                    }


                                    // A fresh adapter over this page's list replaces the previous
                                    // one.
                                    objAdapter = new RecyclerAppDeviceAdapter(false, false, result);


                                    listDoc.setAdapter(objAdapter);

                                    objAdapter.setOnClickListner(new RecyclerAppDeviceAdapter.ClickListener() {
                                        @Override
                                        public void onItemClick01(View view, int position) {

                                        }

                                        @Override
                                        public void onItemClick02(View view, int position) {

                                        }

                                        @Override
                                        public void onItemClick03(View view, int position) {

                                        }

                                        @Override
                                        public void onItemClick04(View view, int position) {

                                        }


                                        @Override
                                        public void onItemEdit(View view, int position) {

                                        }

                                        @Override
                                        public void onItemOption(View view, int position) {

                                            vcAPPDevice device = result.get(position);
                                            if (device != null) {

                                                DeviceOptions(device);
                                            } else {
                                                StatusView(false, "");
                                                ErrorDialog("Invalid Record!!");
                                            }


                                        }
                                    });

                                    // Empty results switch to the empty view.
                                    if (result.isEmpty()) {
                                        ShowRecords(false);

                                    } else {
                                        ShowRecords(true);

                                    }

                                    if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                        ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                                    }

                                } catch (Exception e) {
                                    ShowRecords(false);
                                    StatusView(false, "");
                                    ErrorDialog(e.getMessage());
                                }


                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Errors from the unscoped query clear the loading state and show
                                // the message.
                                StatusView(false, "");
                                ErrorDialog(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

        } catch (Exception e) {
            // An exception while building or subscribing the request is only logged.
            Log.e(TAG, "error", e);
        }
    }


    /**
     * Opens a dialog of actions for one device. Of its four buttons, only Messaging and Map are
     * visible; the hidden Edit and Notification buttons would only dismiss. Each visible action
     * dismisses the dialog, then starts its screen through launchActivity with the device under
     * DEVICEMASTER.
     */
    public void DeviceOptions(vcAPPDevice DEVICE) {
        try {


            // A centred dialog built on the shared task layout, whose four buttons are repurposed
            // below.
            BoldDialog dialog = new BoldDialog(curActivity, android.view.Gravity.CENTER);

            dialog.setContentView(R.layout.dlg_profile_tasks);

            TextView txtTitle = dialog.findViewById(R.id.lblTitle);

            ImageButton btnClose = dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(view -> dialog.dismiss());

            Button btn1 = dialog.findViewById(R.id.btn1);
            Button btn2 = dialog.findViewById(R.id.btn2);
            Button btn3 = dialog.findViewById(R.id.btn3);
            Button btn4 = dialog.findViewById(R.id.btn4);

            // Visibility is set explicitly for all four buttons, so the layout's defaults do not
            // decide which actions appear.
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.VISIBLE);

            btn1.setText(Utils.fromHtml("Edit"));
            btn2.setText(Utils.fromHtml("Notification"));
            btn3.setText(Utils.fromHtml("Messaging"));
            btn4.setText(Utils.fromHtml("Map"));

            btn1.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.icons8_edit_48px), null, null);
            btn2.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.pushnotifications), null, null);
            // Messaging reuses the push-notification icon.
            btn3.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.pushnotifications), null, null);
            btn4.setCompoundDrawablesWithIntrinsicBounds(null, Utils.getDrawable(curActivity, R.drawable.google_map_48), null, null);

            btn1.setOnClickListener(view -> dialog.dismiss());

            btn2.setOnClickListener(view -> dialog.dismiss());

            btn3.setOnClickListener(view -> {

                dialog.dismiss();
                Intent intent = new Intent(curActivity, MessageBroadcastActivity.class);
                // The device travels as an Intent extra, so vcAPPDevice must be storable in an
                // Intent, either Serializable or Parcelable.
                intent.putExtra("DEVICEMASTER", DEVICE);
                launchActivity.launch(intent);

            });

            btn4.setOnClickListener(view -> {
                dialog.dismiss();
                Intent intent = new Intent(curActivity, AppMapActivity.class);
                intent.putExtra("DEVICEMASTER", DEVICE);
                launchActivity.launch(intent);

            });

            // Example: a device named Gate-1 gives the title "Device Gate-1" with "Device" in
            // bold. DEVICENAME is inserted into the HTML as is.
            txtTitle.setText(Utils.fromHtml("<b>Device</b> " + DEVICE.DEVICENAME));

            dialog.show();

        } catch (Exception e) {
            // Any failure while building the dialog shows its message as an error, and the dialog
            // is not shown.
            ErrorDialog(e.getMessage());
        }
    }

    /**
     * Runs a preparation step off the main thread. When it reports code "0", SetupPage puts query
     * into edtWords and loads page 1. The step only fills a two-entry map, with the code at key 0
     * and the message at key 1.
     */
    private void SetupPage() {

        // onNext or onError clears this loading state before RefreshMethod shows its own.
        StatusView(true, "Please Wait...");

        Observable.fromCallable(() -> {
                    SparseArray<String> map = new SparseArray<>();
                    try {
                        // Key 0 holds the result code and key 1 the message; onNext reads them
                        // back by these same keys.
                        map.put(0, "0");
                        map.put(1, "Done");
                    } catch (Exception e) {
                        Log.e(TAG, "error", e);
                        // A failure is reported as code "E-0006" with the exception text. onNext
                        // shows that text as an error and skips the first load.
                        map.put(0, "E-0006");
                        map.put(1, e.getMessage());
                    }
                    return map;
                })
                .subscribeOn(Schedulers.io()) // "work" on io thread
                .observeOn(AndroidSchedulers.mainThread()) // "listen" on UIThread
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(@NonNull SparseArray<String> result) {
                        StatusView(false, "");
                        try {
                            // The code and message are read back out of the map by the keys used
                            // above.
                            String Code = Utils.Number_Map_String(result, 0);
                            String Message = Utils.Number_Map_String(result, 1);

                            // An empty code is treated as an error: its message is shown and no
                            // load starts.
                            if (Code.isEmpty()) {
                                ErrorDialog(Message);
                                return;
                            }

                            if (Code.equalsIgnoreCase("0")) {

                                try {
                                    // Setting the text first makes the box show the WORD extra.
                                    // RefreshMethod uses query directly, so the first page matches
                                    // what the box shows.
                                    edtWords.setText(query);
                                    RefreshMethod(1, false);
                                    // Focus moves to the search box after the first load has been
                                    // started.
                                    edtWords.requestFocus();
                                } catch (Exception e) {
                                    Log.e(TAG, "error", e);
                                }
                            } else {
                                ErrorDialog(Message);
                            }

                        } catch (Exception e) {
                            // A failure while reading the result map is shown as an error dialog.
                            ErrorDialog(e.getMessage());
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
